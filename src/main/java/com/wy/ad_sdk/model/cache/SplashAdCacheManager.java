package com.wy.ad_sdk.model.cache;

import com.wy.ad_sdk.config.BaseAdRequestConfig;
import com.wy.ad_sdk.model.splash.CAdSplashData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import callback.CacheAdCallBack;

/** Splash ads loaded ahead of time, one per network position id. */
public class SplashAdCacheManager {
    private static final SplashAdCacheManager INSTANCE = new SplashAdCacheManager();
    private final Map<String, CAdSplashData> cache = new ConcurrentHashMap<>();

    public static SplashAdCacheManager getInstance() {
        return INSTANCE;
    }

    public void put(CAdSplashData data) {
        cache.put(data.getConfig().getPosId(), data);
    }

    /** take: hand the ad over and drop it from the cache. */
    public void getSplashAd(BaseAdRequestConfig config, boolean take, CacheAdCallBack<CAdSplashData> callBack) {
        CAdSplashData data = take ? cache.remove(config.getPosId()) : cache.get(config.getPosId());
        if (data == null) {
            callBack.noCache();
        } else {
            data.isCache = true;
            callBack.loaded(data);
        }
    }
}
