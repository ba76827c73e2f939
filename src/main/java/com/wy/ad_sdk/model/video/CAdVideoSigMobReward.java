/*
 * Loads and plays a Sigmob WindRewardedVideoAd, turning its listener events into CAdVideoBase
 * callbacks, hit reports and a reward signal. The constructor stores the activity and the load
 * callback and immediately runs loadAd. loadAd creates adEntity, attaches a single listener for
 * load and playback, and starts the load. Load success is posted to the activity's UI thread
 * before adCallBack is called, while load errors are reported directly. A reward is granted only
 * when the close event reports a completed view, and show and click are reported once per instance
 * through the inherited isExposure and isClick flags.
 */
package com.wy.ad_sdk.model.video;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.wy.ad_sdk.config.BaseAdRequestConfig;

import java.util.HashMap;

import manager.AdManager;

import callback.AdLoadCallBack;

import app.common.LogUtils;

/**
 * Sigmob激励视频
 */
public class CAdVideoSigMobReward extends CAdVideoBase<WindRewardedVideoAd> {
    /**
     * Needed to construct the ad object and to post the load result onto the UI thread.
     */
    public Activity activity;
    public AdLoadCallBack adCallBack;

    public CAdVideoSigMobReward(Activity context, BaseAdRequestConfig config, AdLoadCallBack adCallBack) {
        super(null, config);
        this.activity = context;
        this.adCallBack = adCallBack;
        this.source = "sigmob激励";
        loadAd();
    }

    @Override
    public int getAdType() {
        // Codes above 10000 drop their last digit by integer division, e.g. 20031 becomes 2003;
        // 10000 and below are returned unchanged.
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
        // String concatenation turns the user id into the request's user string; the placement id
        // is used as is.
        WindRewardAdRequest rewardedVideoAdRequest = new WindRewardAdRequest(config.getPosId(), AdManager.getInstance().getUserProperty().getUserid() + "", null);
        adEntity = new WindRewardedVideoAd(activity, rewardedVideoAdRequest);
        // The listener is set before adEntity.loadAd so that no load or playback event is missed.
        adEntity.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdLoadSuccess(final String placementId) {
                // onAdLoad is re-posted with runOnUiThread so the caller receives it on the main
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adCallBack != null) {
                            adCallBack.onAdLoad(CAdVideoSigMobReward.this);
                        }
                    }
                });
            }

            @Override
            public void onVideoAdPreLoadSuccess(String placementId) {
                // Preload success is only logged and changes no state.
                LogUtils.log("sigmob onVideoAdPreLoadSuccess");
            }

            @Override
            public void onVideoAdPreLoadFail(String placementId) {

            }

            @Override
            public void onVideoAdPlayStart(String placementId) {
                // The exposure hit fires on the first play start only; onAdShow is forwarded on
                // every start.
                if (!isExposure) {
                    isExposure = true;
                    hit("exposure", false);
                }
                if (rewardVideoAdListener != null)
                    rewardVideoAdListener.onAdShow();
            }

            @Override
            public void onVideoAdPlayEnd(String placementId) {
                // Play end is only forwarded with no hit; the reward decision waits for the close
                // event.
                if (rewardVideoAdListener != null)
                    rewardVideoAdListener.onVideoComplete();
            }

            @Override
            public void onVideoAdPlayError(WindAdError windAdError, String placementId) {

            }

            @Override
            public void onVideoAdClicked(String placementId) {
                // hit reports only the first click on this instance, while the client listener
                // sees every click.
                if (!isClick) {
                    isClick = true;
                    hit("click", false);
                }
                if (rewardVideoAdListener != null)
                    rewardVideoAdListener.onAdClick(null);
            }

            @Override
            public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
                // A view watched to the end earns the reward; every close is forwarded.
                if (windRewardInfo.isComplete() && rewardVideoAdListener != null) {
                    rewardVideoAdListener.onReward();
                }
                if (rewardVideoAdListener != null)
                    rewardVideoAdListener.onAdClose();
            }

            @Override
            public void onVideoAdLoadError(WindAdError windAdError, String placementId) {
                // Without a load callback the error is neither logged nor reported.
                if (adCallBack != null) {
                    LogUtils.log("sigmob onVideoAdLoadError" + windAdError.getMessage());
                    adCallBack.onAdFail(windAdError.getMessage());
                }
            }
        });
        adEntity.loadAd();
    }

    @Override
    public void showAd(Fragment fragment) {
        // A detached fragment or one without an activity makes this a no-op.
        if (fragment == null || fragment.getActivity() == null) return;
        showAd(fragment.getActivity());
    }

    @Override
    public void showAd(Activity context) {
        // Shows with an empty options map and without checking load state.
        adEntity.show(context, new HashMap<>());
    }
}
