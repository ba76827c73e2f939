/*
 * Keeps no store of its own. Each getAd loads a fresh ad through AdManager and maps the outcome to
 * the cache callback: a load becomes loaded and any failure becomes noCache. The error text is
 * dropped, so callers can't tell why no ad came back.
 */
package com.wy.ad_sdk.model.cache;

import android.app.Activity;

import com.wy.ad_sdk.config.BaseAdRequestConfig;
import com.wy.ad_sdk.model.CAdData;

import callback.AdLoadCallBack;
import callback.CacheAdCallBack;
import manager.AdManager;

/** Serves an image ad on request; an ad that can't be had is a cache miss. */
public class ImageAdCacheManager {
    private static final ImageAdCacheManager INSTANCE = new ImageAdCacheManager();

    public static ImageAdCacheManager getInstance() {
        return INSTANCE;
    }

    public void getAd(Activity activity, BaseAdRequestConfig config, final CacheAdCallBack<CAdData> callBack) {
        AdManager.getInstance().loadAd(activity, config, new AdLoadCallBack<CAdData>() {
            @Override
            public void onAdLoad(CAdData data) {
                callBack.loaded(data);
            }

            @Override
            public void onAdFail(String error) {
                callBack.noCache();
            }
        });
    }
}
