/*
 * Captures one ad event as a flat record. The constructor copies the current user's anonymous and
 * region flags from AdManager's user property and reads the app version from its context. It also
 * stores the ad fields, turns each boolean into 1 or 0, and stamps the client time in
 * milliseconds.
 */
package com.wy.ad_sdk.hit;

import manager.AdManager;

import util.AppUtil;

public class HitData {
    public String os = "android";
    //app_version
    public String appVersion;
    public int anonymous;//           是否是匿名用户
    public int filterRegion;//        是否是过滤地区	 0 不是过滤地区，1，是过滤地区
    public long adId;
    public int hasCredit;
    public int adPos; //广告编号

    public String adPage;
    public int adPosition;
    public int defaultAd;// 是否是默认广告
    public int downloadAd;// 是否是下载广告
    public String adAction;
    public long timestampClient;

    /**
     * AdManager must already hold a user property, because it is dereferenced without a null
     * check. For example, hasCredit true with defaultAd false stores 1 and 0.
     */
    public HitData(String adAction, long adId, boolean hasCredit, int adPos, String adPage, int adPosition, boolean downloadAd, boolean defaultAd) {
        UserProperty property = AdManager.getInstance().getUserProperty();
        this.appVersion = AppUtil.getVersionName(AdManager.getInstance().getContext());
        this.anonymous = property.isAnonymous();
        this.filterRegion = property.isFilterRegion();
        this.adId = adId;
        this.hasCredit = hasCredit ? 1 : 0;
        this.adPos = adPos;
        this.adPage = adPage;
        this.adPosition = adPosition;
        this.defaultAd = defaultAd ? 1 : 0;
        this.downloadAd = downloadAd ? 1 : 0;
        this.adAction = adAction;
        this.timestampClient = System.currentTimeMillis();
    }
}
