// Stand-in for the Kuaishou ad SDK entry: hands out a load manager that fills through AdPlayer.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Collections;

import standin.AdPlayer;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager() {
        @Override
        public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
            AdPlayer.load(scene.posId(), () -> {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new Splash());
            }, () -> listener.onError(40003, "no ad"));
        }

        @Override
        public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
            AdPlayer.load(scene.posId(), () -> listener.onFullScreenVideoAdLoad(Collections.singletonList(new FullScreen())),
                    () -> listener.onError(40003, "no ad"));
        }

        @Override
        public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
            AdPlayer.load(scene.posId(), () -> listener.onRewardVideoAdLoad(Collections.singletonList(new Reward())),
                    () -> listener.onError(40003, "no ad"));
        }
    };

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    /** Shows itself once attached; a tap is a click and the show ends after 5 s. */
    static class Splash implements KsSplashScreenAd {
        @Override
        public View getView(Context context, final SplashScreenAdInteractionListener listener) {
            View view = new View(context);
            view.setOnClickListener(v -> listener.onAdClicked());
            // Show start is posted as soon as the view is made, before it is attached, while the
            // SDK reports it once the ad is on screen.
            AdPlayer.post(listener::onAdShowStart, 0);
            AdPlayer.post(listener::onAdShowEnd, 5000);
            return view;
        }
    }

    static class FullScreen implements KsFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;
        private boolean shown;

        @Override
        public boolean isAdEnable() {
            return !shown;
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, Object playConfig) {
            shown = true;
            AdPlayer.play(() -> listener.onVideoPlayStart(), () -> listener.onAdClicked(), () -> listener.onSkippedVideo(),
                    () -> listener.onVideoPlayEnd(), () -> listener.onPageDismiss());
        }
    }

    static class Reward implements KsRewardVideoAd {
        private RewardAdInteractionListener listener;
        private boolean shown;

        @Override
        public boolean isAdEnable() {
            return !shown;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity, Object playConfig) {
            shown = true;
            AdPlayer.play(() -> listener.onVideoPlayStart(), () -> listener.onAdClicked(),
                    () -> listener.onVideoSkipToEnd(5000), () -> {
                        listener.onVideoPlayEnd();
                        listener.onRewardVerify();
                    }, () -> listener.onPageDismiss());
        }

        /** 1: the ad advertises an app to download. */
        @Override
        public int getInteractionType() {
            return 1;
        }
    }
}
