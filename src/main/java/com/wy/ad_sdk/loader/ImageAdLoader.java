/*
 * Tries a list of ad ids one at a time until one gives an image ad, and reports through call.
 * start posts LOAD. Each load looks up the strategy for the id at loadPos, builds a request config
 * marked as a default ad, and asks either the image cache or AdManager.loadAd. A failure or cache
 * miss calls next, which advances loadPos and posts LOAD again, so each attempt runs as a new
 * message on the constructing thread's looper. Success or running out of ids reports once, and
 * release clears the state so no further callbacks go out.
 */
package com.wy.ad_sdk.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.wy.ad_sdk.config.BaseAdRequestConfig;
import com.wy.ad_sdk.model.AdEntity;
import com.wy.ad_sdk.model.CAdData;
import com.wy.ad_sdk.model.cache.ImageAdCacheManager;

import java.util.List;

import manager.AdManager;

import callback.AdLoadCallBack;
import callback.CacheAdCallBack;

import app.common.LogUtils;
import core.AdStrategyManager;

import util.FileListUtils;
import util.GsonUtil;

public class ImageAdLoader {
    public AdLoadCallBack call;
    public BaseAdRequestConfig baseAdRequestConfig;
    public Activity activity;
    public List<Integer> ids;
    public AdEntity adEntity;
    /**
     * Message code that the handler answers by calling load.
     */
    public final int LOAD = 1;
    public int loadCount;
    public int loadPos;
    public int allCount;
    public boolean isUseCache;
    public Handler handler;

    /**
     * allCount is fixed from ids.size() here. release later clears this same list, so callers pass
     * their own copy.
     */
    public ImageAdLoader(Activity activity, AdLoadCallBack call, AdEntity adEntity, List<Integer> ids, BaseAdRequestConfig baseAdRequestConfig, boolean isUseCache) {
        this.activity = activity;
        this.call = call;
        this.ids = ids;
        this.allCount = ids.size();
        this.adEntity = adEntity;
        this.baseAdRequestConfig = baseAdRequestConfig;
        this.isUseCache = isUseCache;
        initHandler();
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == LOAD) {
                    load();
                }
                return false;
            }
        });
    }


    private void load() {
        // An empty list, such as the empty first half of a one-id type, reports failure and
        // releases at once.
        if (FileListUtils.isEmpty(ids)) {
            if (call != null) {
                call.onAdFail("ids is null");
                release();
            }
            return;
        }
        AdEntity.AdInfo inf = AdStrategyManager.getInstance().getAdInfo(adEntity, ids.get(loadPos));
        // A missing strategy reports failure without releasing or advancing, so this chain ends
        // without trying the remaining ids.
        if (inf == null) {
            LogUtils.log("adSdk **** 打底广告策略为空 inf == null");
            call.onAdFail("load fail");
            return;
        }
        // Builds a per-id config from the strategy and the base config. setDefaultAd(true) marks
        // the request as a default ad.
        BaseAdRequestConfig baseAdRequestConfig = SdkAdLoader.imageBuildConfig(inf, this.baseAdRequestConfig);
        baseAdRequestConfig.setDefaultAd(true);
        if (isUseCache) {
            ImageAdCacheManager.getInstance().getAd(activity, baseAdRequestConfig, new CacheAdCallBack<CAdData>() {
                @Override
                public void noCache() {
                    // After release ids is null, so a late cache miss is ignored.
                    if (ids == null || ids.size() == 0) return;
                    next();

                }

                @Override
                public void loaded(CAdData cAdData) {
                    // call is null after release, so only the first result is delivered.
                    if (call != null) {
                        LogUtils.log("adSdk **** image load" + (cAdData.isCache() ? " cache " : " ") + inf.type);
                        call.onAdLoad(cAdData);
                        release();
                    }
                }

                @Override
                public void loadMore(int count) {

                }

                @Override
                public void noConfig() {

                }
            });
        } else {
            AdManager.getInstance().loadAd(activity, baseAdRequestConfig, new AdLoadCallBack<CAdData>() {
                @Override
                public void onAdFail(String s) {
                    // A failure arriving after release finds ids null and is dropped.
                    if (ids == null || ids.size() == 0) return;
                    LogUtils.log("adSdk **** load fail " + inf.type + ":" + s);
                    next();
                }

                @Override
                public void onAdLoad(CAdData cAdData) {
                    if (call != null) {
                        LogUtils.log("adSdk **** image load suc " + inf.type);
                        call.onAdLoad(cAdData);
                        release();
                    }
                }
            });
        }
    }

    /**
     * With allCount 3, failures at positions 0 and 1 move on to 1 and 2. A failure at 2 makes
     * index 3, which is at least 3, so the failure is reported with the ids as JSON.
     */
    private void next() {
        int index = ++loadPos;
        if (index >= allCount) {
            if (call != null) {
                call.onAdFail("fail:" + GsonUtil.getGson().toJson(ids));
                release();
            }
            return;
        }
        // After release handler is null, so no further attempt is queued.
        if (handler != null) handler.sendEmptyMessage(LOAD);

    }

    /**
     * removeCallbacksAndMessages(null) drops any pending LOAD message, and clearing ids makes late
     * callbacks bail out.
     */
    public void release() {
        call = null;
        activity = null;
        if (ids != null) {
            ids.clear();
            ids = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Must run before release, because release sets handler to null.
     */
    public void start() {
        handler.sendEmptyMessage(LOAD);
    }
}
