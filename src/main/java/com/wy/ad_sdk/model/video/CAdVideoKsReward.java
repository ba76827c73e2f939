/*
 * Loads and plays one rewarded video ad through the KsAdSDK load manager, adapting its callbacks
 * to the CAdVideoBase listener and hit reporting. Construction stores the load callback and starts
 * loadAd at once. A successful load keeps the first returned ad in adEntity and hands this object
 * to callBack. showAd installs an interaction listener that forwards show, click, skip,
 * completion, close and reward-verify events to rewardVideoAdListener. Click and exposure are
 * reported once per instance through the inherited flags. getEcpm returns the constant 5.
 */
package com.wy.ad_sdk.model.video;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.wy.ad_sdk.config.BaseAdRequestConfig;

import java.util.HashMap;
import java.util.List;

import callback.AdLoadCallBack;

public class CAdVideoKsReward extends CAdVideoBase<KsRewardVideoAd> {

    /**
     * Receives the single load outcome; loadAd's manager-null branch reads it, so it is set before
     * loading starts.
     */
    public AdLoadCallBack<CAdVideoData> callBack;

    public CAdVideoKsReward(BaseAdRequestConfig config, AdLoadCallBack<CAdVideoData> callBack) {
        super(null, config);
        this.callBack = callBack;
        this.source = "快手激励";
        // Loading begins only after callBack and source are set, so an immediate failure still
        // reaches the caller.
        loadAd();
    }

    @Override
    public int getAdType() {
        return 1018;
    }

    @Override
    public int getRenderType() {
        return 1;
    }


    @Override
    public double getEcpm() {
        // Constant value, independent of the config and of the loaded ad.
        return 5;
    }

    @Override
    public void loadAd() {
        if (KsAdSDK.getLoadManager() == null) {
            if (callBack != null) {
                callBack.onAdFail("ks manager null");
            }
            return;
        }
        // The map stays empty; it is passed as the scene's reward callback extra data.
        HashMap<String, String> map = new HashMap<String, String>();
        // The position id must parse as a decimal long; otherwise Long.parseLong throws
        // NumberFormatException out of loadAd and out of the constructor.
        KsScene scene = new KsScene.Builder(Long.parseLong(config.getPosId()))
                .rewardCallbackExtraData(map).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                callBack.onAdFail(msg);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // Only the first ad of a non-empty list is kept; a null or empty list is reported
                // as a failure.
                if (list != null && list.size() > 0) {
                    adEntity = list.get(0);
                    callBack.onAdLoad(CAdVideoKsReward.this);
                } else {
                    callBack.onAdFail("ks no ad");
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

            }
        });
    }

    @Override
    public void showAd(Fragment fragment) {
        // A detached fragment or one without an activity makes this a no-op.
        if (fragment == null || fragment.getActivity() == null) return;
        showAd(fragment.getActivity());
    }


    @Override
    public void showAd(Activity activity) {
        // An ad that is not loaded or not enabled is skipped silently; the listener is set before
        // showing so that events from this show are caught.
        if (adEntity != null && adEntity.isAdEnable()) {
            adEntity.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (rewardVideoAdListener != null)
                        rewardVideoAdListener.onAdClick(null);
                    // The client listener sees every click, while hit reports only the first click
                    // on this instance.
                    if (!isClick) {
                        isClick = true;
                        hit("click", false);
                    }
                }

                @Override
                public void onPageDismiss() {
                    if (rewardVideoAdListener != null)
                        rewardVideoAdListener.onAdClose();
                    hit("close", false);
                }

                @Override
                public void onVideoPlayError(int code, int extra) {

                }

                @Override
                public void onVideoPlayEnd() {
                    if (rewardVideoAdListener != null)
                        rewardVideoAdListener.onVideoComplete();
                    hit("video_end", false);
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    // A skip to the end is forwarded as onSkipped but, unlike onVideoPlayEnd,
                    // sends no hit.
                    if (rewardVideoAdListener != null)
                        rewardVideoAdListener.onSkipped();
                }

                @Override
                public void onVideoPlayStart() {
                    if (rewardVideoAdListener != null)
                        rewardVideoAdListener.onAdShow();
                    if (!isExposure) {
                        isExposure = true;
                        hit("exposure", false);
                    }
                }

                @Override
                public void onRewardVerify() {
                    // The client's reward depends solely on this SDK verification callback, not on
                    // play end or close.
                    if (rewardVideoAdListener != null)
                        rewardVideoAdListener.onReward();
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {

                }
            });
            // With a null activity the listener is still attached but nothing is shown.
            if (activity != null)
                adEntity.showRewardVideoAd(activity, null);
        }
    }
}
