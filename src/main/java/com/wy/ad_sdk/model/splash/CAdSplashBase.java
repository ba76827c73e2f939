/*
 * Common base for the networks' splash ads. It holds the network's ad object and the request
 * config, draws through renderSplash and reports events to SdkHit with the config's position data.
 * renderScreen lets a splash take the image-ad path by adding an overlay and wrapping the listener
 * so the overlay goes away on time-over or skip. Subclasses supply getAdType and draw in
 * renderSplash; the base renderSplash does nothing and getEcpm returns 0.
 */
package com.wy.ad_sdk.model.splash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

    /**
     * As an image ad, the splash is drawn in a layer of its own over the activity's content; the
     * layer goes when the ad ends or is skipped.
     */
    @Override
    public void renderScreen(Activity activity) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final FrameLayout layer = new FrameLayout(activity);
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The listener is captured at this point, so setSplashAdListener must come before
        // renderScreen. A listener set afterwards replaces the wrapper, and the layer is then
        // never removed.
        final SplashListener listener = splashAdListener;
        splashAdListener = new SplashListener() {
            @Override
            public void onAdClicked() {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onAdShow() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onAdTimeOver() {
                content.removeView(layer);
                if (listener != null) listener.onAdTimeOver();
            }

            @Override
            public void onAdSkip() {
                content.removeView(layer);
                if (listener != null) listener.onAdSkip();
            }
        };
        renderSplash(activity, layer);
    }

    public void hit(String action, boolean downloadAd) {
        hit(action, downloadAd, getAdType());
    }

    public void hit(String action, boolean downloadAd, int adType) {
        // The adType argument lets a caller report an event under a type other than getAdType.
        SdkHit.hit(action, config.requestPosId, config.adid, config.adPage, config.position, downloadAd, config.defaultAd, false, adType);
    }
}
