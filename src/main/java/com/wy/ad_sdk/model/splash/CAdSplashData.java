package com.wy.ad_sdk.model.splash;

import com.wy.ad_sdk.config.BaseAdRequestConfig;
import com.wy.ad_sdk.model.CAdData;

/** A loaded splash ad. */
public abstract class CAdSplashData<T> extends CAdData<T> {
    public BaseAdRequestConfig config;
    public SplashAdListener splashAdListener;

    public BaseAdRequestConfig getConfig() {
        return config;
    }

    public void setSplashAdListener(SplashAdListener splashAdListener) {
        this.splashAdListener = splashAdListener;
    }

    public interface SplashAdListener {
        void onAdClicked();

        void onAdShow();

        void onAdTimeOver();

        void onAdSkip();
    }
}
