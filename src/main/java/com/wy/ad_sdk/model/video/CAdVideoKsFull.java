/*
 * Loads one full-screen video ad through the KsAdSDK load manager and plays it, turning the SDK's
 * load and playback callbacks into the callback, listener and hit calls of CAdVideoBase. The
 * constructor stores the load callback and starts loadAd at once. A successful load stores the ad
 * in adEntity and hands this object to callBack. showAd does nothing until adEntity holds an
 * enabled ad. During playback an interaction listener forwards events to rewardVideoAdListener and
 * reports them with hit, using the inherited isClick and isExposure flags so each of click and
 * exposure is reported once per instance.
 */
package com.wy.ad_sdk.model.video;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.wy.ad_sdk.config.BaseAdRequestConfig;

import java.util.List;

import callback.AdLoadCallBack;

public class CAdVideoKsFull extends CAdVideoBase<KsFullScreenVideoAd> {

    /**
     * Receives the single load outcome; it must be assigned before loadAd runs, because the
     * manager-null branch reads it.
     */
    public AdLoadCallBack<CAdVideoData> callBack;

    public CAdVideoKsFull(BaseAdRequestConfig config, AdLoadCallBack<CAdVideoData> callBack) {
        super(null, config);
        this.callBack = callBack;
        this.source = "快手全屏";
        // Loading starts only after callBack and source are assigned, so even an immediate failure
        // reaches the caller.
        loadAd();
    }

    @Override
    public int getAdType() {
        // Fixed type code returned whatever the config says, unlike the Sigmob classes, which
        // derive it from the config.
        return 1019;
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public void loadAd() {
        if (KsAdSDK.getLoadManager() == null) {
            if (callBack != null) {
                callBack.onAdFail("ks manager null");
            }
            return;
        }
        // The position id must parse as a decimal long; a value such as "abc" makes Long.parseLong
        // throw NumberFormatException out of loadAd and therefore out of the constructor.
        KsScene scene = new KsScene.Builder(Long.parseLong(config.getPosId())).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                callBack.onAdFail(msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                // Only the first ad of a non-empty list is kept and the rest are dropped; a null
                // or empty list is reported as a failure.
                if (list != null && list.size() > 0) {
                    adEntity = list.get(0);
                    callBack.onAdLoad(CAdVideoKsFull.this);
                } else {
                    callBack.onAdFail("ks no ad");
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

            }
        });
    }

    @Override
    public void showAd(Fragment fragment) {
        // A detached fragment or one without an activity makes this a no-op, so no listener is
        // attached in that case.
        if (fragment == null || fragment.getActivity() == null) return;
        showAd(fragment.getActivity());
    }

    @Override
    public void showAd(Activity activity) {
        // An ad that is not loaded or not enabled is skipped without any callback; the listener is
        // installed before showing so that events from this show are caught.
        if (adEntity != null && adEntity.isAdEnable()) {
            adEntity.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (!isClick) {
                        isClick = true;
                        hit("click", false);
                    }
                    if (rewardVideoAdListener != null)
                        rewardVideoAdListener.onAdClick(null);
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
                public void onVideoPlayStart() {
                    if (rewardVideoAdListener != null)
                        rewardVideoAdListener.onAdShow();
                    // onAdShow is forwarded on every play start, but the exposure hit is sent only
                    // on the first one for this instance.
                    if (!isExposure) {
                        hit("exposure", false);
                        isExposure = true;
                    }
                }

                @Override
                public void onSkippedVideo() {
                    if (rewardVideoAdListener != null)
                        rewardVideoAdListener.onSkipped();
                    hit("skip", false);
                }
            });
            // With a null activity the listener is still attached but nothing is shown.
            if (activity != null)
                adEntity.showFullScreenVideoAd(activity, null);
        }
    }
}
