/*
 * Loads and shows a Sigmob WindInterstitialAd as a full-screen video, adapting its listener to the
 * callbacks and hit reporting of CAdVideoBase. The constructor keeps the activity and the load
 * callback, then runs loadAd. loadAd builds the ad object in adEntity, attaches one listener for
 * both load and playback events, and starts loading. A load success is posted to the activity's UI
 * thread before it reaches adCallBack, while load errors are passed on directly from the listener.
 * showAd uses the adEntity that loadAd created.
 */
package com.wy.ad_sdk.model.video;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.wy.ad_sdk.config.BaseAdRequestConfig;

import java.util.HashMap;

import manager.AdManager;

import callback.AdLoadCallBack;

import app.common.LogUtils;

public class CAdVideoSigMobFull extends CAdVideoBase<WindInterstitialAd> {
    /**
     * Used both to create the ad object and to post the load result to the UI thread.
     */
    public Activity activity;
    public AdLoadCallBack adCallBack;

    public CAdVideoSigMobFull(Activity context, BaseAdRequestConfig config, AdLoadCallBack adCallBack) {
        super(null, config);
        this.activity = context;
        this.adCallBack = adCallBack;
        this.source = "sigmob全屏";
        loadAd();
    }

    @Override
    public int getAdType() {
        // Codes above 10000 lose their last digit by integer division, e.g. 20031 becomes 2003;
        // 10000 itself and smaller codes pass through unchanged.
        if (config.getAdType() > 10000)
            return config.getAdType() / 10;
        return config.getAdType();
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public void loadAd() {
        LogUtils.log("sigmob load  " + config.getPosId());
        // The user id is turned into a string by concatenation; the placement id is passed through
        // as a string without parsing.
        WindInterstitialAdRequest windInterstitialAdRequest = new WindInterstitialAdRequest(config.getPosId(), AdManager.getInstance().getUserProperty().getUserid() + "", null);
        adEntity = new WindInterstitialAd(activity, windInterstitialAdRequest);
        // The listener is attached before adEntity.loadAd is called, so load callbacks are not
        // missed.
        adEntity.setWindInterstitialAdListener(new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String placementId) {
                // Without a load callback the error is neither logged nor reported.
                if (adCallBack != null) {
                    LogUtils.log("sigmob onFullVideoAdLoadError" + windAdError.getMessage());
                    adCallBack.onAdFail(windAdError.getMessage());
                }
            }

            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {

            }

            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {

            }

            @Override
            public void onInterstitialAdPlayStart(String placementId) {
                // The exposure hit is sent only on the first play start, while onAdShow is
                // forwarded on every start.
                if (!isExposure) {
                    isExposure = true;
                    hit("exposure", false);
                }
                if (rewardVideoAdListener != null)
                    rewardVideoAdListener.onAdShow();
            }

            @Override
            public void onInterstitialAdPlayEnd(String placementId) {
                // Play end is only forwarded; unlike the Ks classes, no video_end hit is sent, and
                // closing likewise sends no close hit.
                if (rewardVideoAdListener != null)
                    rewardVideoAdListener.onVideoComplete();
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError windAdError, String placementId) {

            }

            @Override
            public void onInterstitialAdClicked(String placementId) {
                if (!isClick) {
                    isClick = true;
                    hit("click", false);
                }
                if (rewardVideoAdListener != null)
                    rewardVideoAdListener.onAdClick(null);
            }

            @Override
            public void onInterstitialAdClosed(String placementId) {
                if (rewardVideoAdListener != null)
                    rewardVideoAdListener.onAdClose();
            }

            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                // The success is re-posted with runOnUiThread so adCallBack.onAdLoad runs on the
                // main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adCallBack != null) {
                            adCallBack.onAdLoad(CAdVideoSigMobFull.this);
                        }
                    }
                });
            }
        });
        adEntity.loadAd();
    }

    @Override
    public void showAd(Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null) return;
        showAd(fragment.getActivity());
    }

    @Override
    public void showAd(Activity activity) {
        // Passes an empty options map; the activity given here hosts the ad, not the one stored at
        // construction.
        adEntity.show(activity, new HashMap<>());
    }
}
