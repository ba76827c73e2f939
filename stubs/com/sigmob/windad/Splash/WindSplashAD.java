// Stand-in for the Sigmob SDK's splash ad: fills through AdPlayer, shows a tappable view for 5 s.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

import standin.AdPlayer;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;

    public WindSplashAD(Activity activity, WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        AdPlayer.load(request.placementId, listener::onSplashAdSuccessLoad,
                () -> listener.onSplashAdFailToLoad(new WindAdError(600100, "no ad"), request.placementId));
    }

    public void showAd(ViewGroup container) {
        // A blank tappable view stands in for the ad the real SDK renders; it closes itself after
        // 5 s.
        View view = new View(container.getContext());
        view.setOnClickListener(v -> listener.onSplashAdClicked());
        container.addView(view);
        AdPlayer.post(listener::onSplashAdSuccessPresent, 0);
        AdPlayer.post(() -> {
            container.removeView(view);
            listener.onSplashClosed();
        }, 5000);
    }
}
