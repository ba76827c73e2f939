package com.wy.ad_sdk.model.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.wy.ad_sdk.config.BaseAdRequestConfig;
import com.wy.ad_sdk.hit.SdkHit;

public abstract class CAdSplashBase<T> extends CAdSplashData<T> {
    public T adEntity;

    public CAdSplashBase(T adEntity, BaseAdRequestConfig config) {
        this.adEntity = adEntity;
        this.config = config;
    }

    public CAdSplashBase(BaseAdRequestConfig config) {
        this(null, config);
    }

    public abstract int getAdType();

    public int getEcpm() {
        return 0;
    }

    public void renderSplash(Activity activity, ViewGroup viewGroup) {
    }

    /** As an image ad, the splash covers the activity's content. */
    @Override
    public void renderScreen(Activity activity) {
        renderSplash(activity, (ViewGroup) activity.findViewById(android.R.id.content));
    }

    public void hit(String action, boolean downloadAd) {
        hit(action, downloadAd, getAdType());
    }

    public void hit(String action, boolean downloadAd, int adType) {
        SdkHit.hit(action, config.requestPosId, config.adid, config.adPage, config.position, downloadAd, config.defaultAd, false, adType);
    }
}
