/*
 * Tries a list of splash ad ids one at a time, advancing loadPos after each failure, and reports
 * the first success or a final failure to the call callback. Each attempt turns the id's strategy
 * info into a request config marked as a default ad. That config is loaded from the splash cache
 * or live through AdManager, depending on isUseCache. On a live failure whose error names an id,
 * failCall is told that id before the next id is tried. load must be called once to start the
 * chain; next calls it again for each later id.
 */
package com.wy.ad_sdk.loader;

import android.app.Activity;

import com.wy.ad_sdk.config.BaseAdRequestConfig;
import com.wy.ad_sdk.model.AdEntity;
import com.wy.ad_sdk.model.cache.SplashAdCacheManager;
import com.wy.ad_sdk.model.splash.CAdSplashData;

import java.util.List;

import callback.AdLoadCallBack;
import callback.CacheAdCallBack;

import app.common.LogUtils;
import core.AdStrategyManager;

import manager.AdManager;

import utils.BackCallback;
import util.FileListUtils;
import util.GsonUtil;

public class SplashAdLoader {
    public AdLoadCallBack call;
    public final int LOAD = 1;
    public AdEntity adEntity;
    public List<Integer> ids;
    /**
     * Index into ids of the attempt in progress; it starts at 0 and only grows.
     */
    public int loadPos;//ids执行的index
    public int allCount;//ids数量
    public BaseAdRequestConfig baseAdRequestConfig;
    public BackCallback<Integer> failCall;
    public Activity activity;
    public boolean isUseCache;

    public int loadCount;

    public SplashAdLoader(Activity activity, AdLoadCallBack call, AdEntity adEntity,
                          List<Integer> ids, BaseAdRequestConfig baseAdRequestConfig, boolean isUseCache) {
        this.activity = activity;
        this.call = call;
        this.ids = ids;
        allCount = ids.size();
        this.adEntity = adEntity;
        this.baseAdRequestConfig = baseAdRequestConfig;
        this.isUseCache = isUseCache;
    }

    private void next() {
        loadPos++;
        if (loadPos >= allCount) {
            if (call != null) {
                // Example: with ids [1203], the first failure makes loadPos 1, which equals
                // allCount, so the error reported is "fail:[1203]".
                call.onAdFail("fail:" + GsonUtil.getGson().toJson(ids));
                release();
            }
        } else {
            load();
        }
    }

    public void load() {
        if (FileListUtils.isEmpty(ids)) {
            if (call != null) {
                call.onAdFail("ids is null");
                release();
            }
            return;
        }

        AdEntity.AdInfo inf = AdStrategyManager.getInstance().getAdInfo(adEntity, ids.get(loadPos));
        if (inf == null) {
            LogUtils.log("adSdk **** 打底广告策略为空 inf == null");
            // A missing strategy ends this loader: the failure is reported without trying the
            // remaining ids and without calling release.
            call.onAdFail("load fail");
            return;
        }

        BaseAdRequestConfig config = SdkAdLoader.buildConfig(inf, baseAdRequestConfig);
        // Marks the request as a default ad before either load path uses it.
        config.setDefaultAd(true);
        if (isUseCache) {
            SplashAdCacheManager.getInstance().getSplashAd(config, true, new CacheAdCallBack<CAdSplashData>() {
                @Override
                public void loaded(CAdSplashData splash) {
                    if (call != null) {
                        call.onAdLoad(splash);
                        release();
                    }
                }

                @Override
                public void loadMore(int cacheMax) {
                }

                // Only noCache moves on to the next id; loadMore and noConfig return without
                // reporting anything.
                @Override
                public void noCache() {
                    if (ids == null || ids.size() == 0) {
                        return;
                    }
                    next();
                }

                @Override
                public void noConfig() {
                }
            });
        } else {
            AdManager.getInstance().loadSplashAd(activity, config, new AdLoadCallBack<CAdSplashData>() {
                @Override
                public void onAdLoad(CAdSplashData data) {
                    if (call != null) {
                        LogUtils.log("adSdk **** splash load suc " + inf.type);
                        call.onAdLoad(data);
                        release();
                    }
                }

                @Override
                public void onAdFail(String error) {

                    // an error of the form "message@id" reports the id that failed
                    if (failCall != null && error != null) {
                        // For "no fill@1203" the split gives two parts and 1203 is passed on. A
                        // message with no '@' or more than one gives a different part count and is
                        // skipped. A non-numeric id makes parseInt throw NumberFormatException.
                        String[] parts = error.split("@");
                        if (parts.length == 2) {
                            int id = Integer.parseInt(parts[1]);
                            failCall.back(id);
                        }
                    }
                    if (ids == null || ids.size() == 0) {
                        return;
                    }
                    LogUtils.log("adSdk **** load fail " + inf.type + ":" + error);
                    // The next id is tried whether or not failCall was told of an id.
                    next();
                }

            });
        }
    }

    public void setFailCall(BackCallback<Integer> failCall) {
        this.failCall = failCall;
    }

    public void release() {
    }

}
