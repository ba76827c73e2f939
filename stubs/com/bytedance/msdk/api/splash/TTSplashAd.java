// Stand-in for the GroMore mediation SDK's splash ad: fills through AdPlayer, shows a tappable view.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

import standin.AdPlayer;

public class TTSplashAd {
    private final String posId;
    private TTSplashAdListener listener;

    public TTSplashAd(Activity activity, String posId) {
        this.posId = posId;
    }

    public void loadAd(AdSlot slot, final TTSplashAdLoadCallback callback, int timeoutMs) {
        if (AdPlayer.delay(posId) > timeoutMs) {
            AdPlayer.post(callback::onAdLoadTimeout, timeoutMs);
            return;
        }
        AdPlayer.load(posId, callback::onSplashAdLoadSuccess, () -> callback.onSplashAdLoadFail(new AdError(20001, "no ad")));
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(final ViewGroup container) {
        final View view = new View(container.getContext());
        view.setOnClickListener(v -> listener.onAdClicked());
        container.addView(view);
        AdPlayer.post(() -> listener.onAdShow(), 0);
        AdPlayer.post(() -> {
            container.removeView(view);
            listener.onAdDismiss();
        }, 5000);
    }

    public String getPreEcpm() {
        return AdPlayer.ecpm;
    }

    /**
     * This returns the static platformId shared with GMRewardAd for every ad, where the SDK
     * reports the network that won this splash.
     */
    public int getAdNetworkPlatformId() {
        return GMRewardAd.platformId;
    }

    /**
     * The returned object reads the static GMRewardAd.platformName, not the network of this splash
     * as in the SDK.
     */
    public GMRewardAd.ShowEcpm getShowEcpm() {
        return new GMRewardAd.ShowEcpm();
    }
}
