/*
 * Splash ad base that adds the request config, whose posId SplashAdCacheManager uses as the cache
 * key, and the listener that receives the ad's four events.
 */
package com.wy.ad_sdk.model.splash;

import com.wy.ad_sdk.config.BaseAdRequestConfig;
import com.wy.ad_sdk.model.CAdData;

/** A loaded splash ad. */
public abstract class CAdSplashData<T> extends CAdData<T> {
    public BaseAdRequestConfig config;
    public SplashListener splashAdListener;

    public BaseAdRequestConfig getConfig() {
        return config;
    }

    public void setSplashAdListener(SplashListener splashAdListener) {
        this.splashAdListener = splashAdListener;
    }

    public interface SplashListener {
        void onAdClicked();

        void onAdShow();

        void onAdTimeOver();

        void onAdSkip();
    }
}
