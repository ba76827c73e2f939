/*
 * Wraps one Kuaishou splash ad behind the shared CAdSplashBase contract. The constructor starts
 * the load at once. The result reaches the AdLoadCallBack as either onAdLoad with this object or
 * onAdFail with a message. Once loaded, renderSplash builds the ad's view inside the given
 * container and turns its interaction events into hit reports and splashAdListener calls. adEntity
 * is assigned only in the load callback, so rendering depends on a successful load having happened
 * first.
 */
package com.wy.ad_sdk.model.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.wy.ad_sdk.config.BaseAdRequestConfig;

import callback.AdLoadCallBack;

public class CAdDataKsSplash extends CAdSplashBase<KsSplashScreenAd> {

    /**
     * Receives the load outcome. When it is null, a loaded ad is dropped without being stored, and
     * errors go nowhere.
     */
    public final AdLoadCallBack<CAdSplashData> mCallBack;

    /**
     * Kept because renderSplash builds the view with this activity, not with the activity passed
     * to renderSplash.
     */
    public Activity mActivity;

    /**
     * Both fields are assigned before the load starts, so the SDK listeners always see them set.
     */
    public CAdDataKsSplash(Activity activity, BaseAdRequestConfig config, AdLoadCallBack<CAdSplashData> callback) {
        super(null, config);
        mCallBack = callback;
        mActivity = activity;

        //开始加载
        loadAd(activity, config);

    }

    private void loadAd(Activity activity, BaseAdRequestConfig config) {

        KsLoadManager adRequestManager = KsAdSDK.getLoadManager();
        // Without a load manager no request is sent; the caller only learns of it through
        // onAdFail.
        if (adRequestManager == null) {
            if (mCallBack != null) {
                mCallBack.onAdFail("adRequestManager is null");
            }
            return;
        }
        // The position id must be a plain decimal integer string. Long.parseLong throws
        // NumberFormatException otherwise, and that exception escapes the constructor.
        long posId = Long.parseLong(config.getPosId());
        // The scene asks for exactly one ad.
        KsScene scene = new KsScene.Builder(posId)
                .adNum(1)
                .build();
        adRequestManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (mCallBack != null) {
                    mCallBack.onAdFail(msg);
                }

            }

            // The reported ad count is ignored; success is judged only by onSplashScreenAdLoad.
            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
                // The ad is stored only when a callback exists. It is marked @Nullable, and a null
                // ad is reported as a failure.
                if (mCallBack != null) {
                    if (splashScreenAd == null) {
                        mCallBack.onAdFail("ks no ad");
                        return;
                    }
                    adEntity = splashScreenAd;
                    mCallBack.onAdLoad(CAdDataKsSplash.this);
                }
            }

        });
    }

    @Override
    public void renderSplash(Activity activity, ViewGroup viewGroup) {
        super.renderSplash(activity, viewGroup);
        // A null container skips view creation entirely, although the base renderSplash has
        // already run.
        if (viewGroup != null) {
            // adEntity must already be set by a successful load, or this call dereferences null.
            View splashView = adEntity.getView(mActivity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    // Clicks are reported before the external listener is told; exposure below
                    // follows the same order.
                    hit("click", false);
                    if (splashAdListener != null) {
                        splashAdListener.onAdClicked();
                    }
                }

                @Override
                public void onAdShowError(int code, String extra) {

                }


                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }

                @Override
                public void onDownloadTipsDialogCancel() {

                }

                @Override
                public void onAdShowStart() {
                    hit("exposure", false);
                    if (splashAdListener != null) {
                        splashAdListener.onAdShow();
                    }

                }

                @Override
                public void onAdShowEnd() {
                    if (splashAdListener != null) {
                        splashAdListener.onAdTimeOver();
                    }
                }

                @Override
                public void onSkippedAd() {
                    if (splashAdListener != null) {
                        splashAdListener.onAdSkip();
                    }
                }
            });
            // Clearing the container first leaves the splash view as its only child.
            viewGroup.removeAllViews();
            viewGroup.addView(splashView);
        }
    }

    @Override
    public int getAdType() {
        return 1073;
    }
}
