/*
 * Wraps one Sigmob splash ad behind CAdSplashBase. The constructor builds a WindSplashAD with a
 * configured request and listener and loads it without showing it. renderSplash later shows it in
 * the given container. Load success and failure go to the AdLoadCallBack. Exposure, click and
 * close go to hit() and splashAdListener.
 */
package com.wy.ad_sdk.model.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.wy.ad_sdk.config.BaseAdRequestConfig;

import manager.AdManager;

import callback.AdLoadCallBack;

public class CAdDataSigMobSplash extends CAdSplashBase<WindSplashAD> {

    /**
     * Null is allowed; load results are then silently dropped.
     */
    public final AdLoadCallBack<CAdSplashData> mCallBack;

    public CAdDataSigMobSplash(Activity activity, BaseAdRequestConfig config, AdLoadCallBack<CAdSplashData> callback) {
        super(null, config);
        mCallBack = callback;

        //开始加载
        loadAd(activity, config);

    }

    private void loadAd(Activity activity, BaseAdRequestConfig config) {
        // Appending "" turns the user id into a String whatever its type. The third request
        // argument is left null.
        final WindSplashAdRequest request = new WindSplashAdRequest(config.getPosId(), AdManager.getInstance().getUserProperty().getUserid() + "", null);
        // The request disables automatic hiding, uses a fetch delay of 5 and sends an empty app
        // title and description.
        request.setDisableAutoHideAd(true);
        request.setFetchDelay(5);
        request.setAppTitle("");
        request.setAppDesc("");
        // adEntity is assigned right away, before the load finishes. The listener fires later.
        adEntity = new WindSplashAD(activity, request, new WindSplashADListener() {
            @Override
            public void onSplashAdSuccessLoad() {
                if (mCallBack != null) {
                    mCallBack.onAdLoad(CAdDataSigMobSplash.this);
                }
            }

            @Override
            public void onSplashAdFailToLoad(WindAdError error, String placementId) {
                if (mCallBack != null) {
                    // The failure text joins message, code and placement with commas. For example,
                    // "no fill", 1 and "p1" give "no fill,1,p1".
                    mCallBack.onAdFail(error.getMessage() + "," + error.getErrorCode() + "," + placementId);
                }
            }

            @Override
            public void onSplashAdSuccessPresent() {
                hit("exposure", false);
                if (splashAdListener != null) {
                    splashAdListener.onAdShow();
                }
            }

            @Override
            public void onSplashAdClicked() {
                hit("click", false);
                if (splashAdListener != null) {
                    splashAdListener.onAdClicked();
                }
            }

            @Override
            public void onSplashClosed() {
                if (splashAdListener != null) {
                    splashAdListener.onAdTimeOver();
                }
            }

        });
        adEntity.loadAdOnly();
    }

    @Override
    public void renderSplash(Activity activity, ViewGroup viewGroup) {
        super.renderSplash(activity, viewGroup);
        // This shows whatever loadAdOnly fetched. It assumes the load has succeeded.
        adEntity.showAd(viewGroup);
    }


    @Override
    public int getAdType() {
        return 1070;
    }
}
