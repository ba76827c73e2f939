/*
 * Wraps one Meishu splash ad behind CAdSplashBase. The constructor triggers the load. The loader
 * receives config's parent view as its container, so renderSplash adds nothing beyond the base
 * class. Load outcome goes to the AdLoadCallBack. Display events go to splashAdListener and to
 * hit(), each tagged with getAdType(). adEntity is never assigned here.
 */
package com.wy.ad_sdk.model.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdListener;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.wy.ad_sdk.config.BaseAdRequestConfig;

import callback.AdLoadCallBack;

import app.common.LogUtils;

public class CAdDataMsSplash extends CAdSplashBase<ISplashAd> {

    public Activity activity;

    public AdLoadCallBack<CAdSplashData> callBack;

    public CAdDataMsSplash(Activity activity, BaseAdRequestConfig config, AdLoadCallBack<CAdSplashData> callback) {
        super(null, config);
        this.activity = activity;
        this.callBack = callback;
        // The load runs during construction, after activity and callBack are set.
        getAd();
    }

    private void getAd() {
        LogUtils.log("adSdk **** splash load tt getAd ");

        // A container is required. Without one, onAdFail is called with an empty message and no
        // loader is created.
        if (config.getParentView() == null) {
            if (callBack != null) {
                callBack.onAdFail("");
            }
            return;
        }
        // The loader gets the activity, the parent view, a fixed position id string, the listener
        // and the value 4000.
        SplashAdLoader splashAdLoader = new SplashAdLoader(activity, config.getParentView(), "YOUR_MEISHU_POS_ID", new SplashAdListener() {
            @Override
            public void onAdLoaded(ISplashAd ad) {
                if (ad == null) {
                    if (callBack != null) {
                        callBack.onAdFail("");
                    }
                    return;
                }

                // With no callback the loaded ad is ignored. No interaction listener is attached,
                // so clicks are never reported.
                if (callBack == null) {
                    return;
                }
                callBack.onAdLoad(CAdDataMsSplash.this);
                // The click listener is attached only after onAdLoad has returned to the caller.
                ad.setInteractionListener(new InteractionListener() {
                    public void onAdClicked() {
                        if (splashAdListener != null) {
                            splashAdListener.onAdClicked();
                        }
                        hit("click", false, getAdType());
                    }
                });
            }

            public void onAdTick(long millisUntilFinished) {

            }

            // Errors carry no detail; the caller receives an empty message.
            public void onAdError() {
                if (callBack != null) {
                    callBack.onAdFail("");
                }
            }

            public void onAdExposure() {
                // Exposure, skip and time-over each notify splashAdListener first and then record
                // a hit tagged with the type code.
                if (splashAdListener != null) {
                    splashAdListener.onAdShow();
                }
                hit("exposure", false, getAdType());
            }

            public void onAdClosed() {

            }

            public void onAdSkip(ISplashAd ad) {
                if (splashAdListener != null) {
                    splashAdListener.onAdSkip();
                }
                hit("skip", false, getAdType());
            }

            public void onAdTimeOver(ISplashAd ad) {
                if (splashAdListener != null) {
                    splashAdListener.onAdTimeOver();
                }
                hit("timeover", false, getAdType());
            }

            public void onAdRenderFail(String message, int code) {

            }

            public void onAdPresent(ISplashAd ad) {

            }

            @Override
            public void onAdReady(ISplashAd ad) {

            }

            public void onAdPlatformError(AdPlatformError error) {

            }
        }, 4000);
        splashAdLoader.loadAd();
    }

    @Override
    public void renderSplash(Activity activity, ViewGroup viewGroup) {
        // Nothing is drawn here; display happens in the container that was handed to the loader.
        super.renderSplash(activity, viewGroup);

    }


    @Override
    public int getAdType() {
        return 1085;
    }
}
