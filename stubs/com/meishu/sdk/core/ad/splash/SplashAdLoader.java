// Stand-in for the Meishu SDK's splash loader: fills through AdPlayer and renders into its container.
package com.meishu.sdk.core.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.loader.InteractionListener;

import standin.AdPlayer;

public class SplashAdLoader {
    private final ViewGroup container;
    private final String posId;
    private final SplashAdListener listener;
    private final int timeoutMs;

    public SplashAdLoader(Activity activity, ViewGroup container, String posId, SplashAdListener listener, int timeoutMs) {
        this.container = container;
        this.posId = posId;
        this.listener = listener;
        this.timeoutMs = timeoutMs;
    }

    /**
     * The stub keeps a blank view up for a fixed 5000 ms and never calls onAdTick or onAdSkip,
     * unlike Meishu's splash, which counts down and can be skipped.
     */
    public void loadAd() {
        if (AdPlayer.delay(posId) > timeoutMs) {
            AdPlayer.post(listener::onAdError, timeoutMs);
            return;
        }
        AdPlayer.load(posId, () -> {
            final Ad ad = new Ad();
            listener.onAdLoaded(ad);
            listener.onAdReady(ad);
            View view = new View(container.getContext());
            view.setOnClickListener(v -> {
                if (ad.interactionListener != null) ad.interactionListener.onAdClicked();
            });
            container.addView(view);
            listener.onAdPresent(ad);
            listener.onAdExposure();
            AdPlayer.post(() -> {
                container.removeView(view);
                listener.onAdTimeOver(ad);
                listener.onAdClosed();
            }, 5000);
        }, listener::onAdError);
    }

    static class Ad implements ISplashAd {
        InteractionListener interactionListener;

        @Override
        public void setInteractionListener(InteractionListener listener) {
            interactionListener = listener;
        }
    }
}
