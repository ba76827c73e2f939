// Stand-in for the Sigmob SDK's full-screen (interstitial) video: fills and plays through AdPlayer.
package com.sigmob.windad.interstitial;

import android.app.Activity;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;

import standin.AdPlayer;

public class WindInterstitialAd {
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;

    public WindInterstitialAd(Activity activity, WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * A failed fill always reports code 600100, and onInterstitialAdPreLoadFail and
     * onInterstitialAdPlayError never fire, unlike Sigmob, which reports each failure's own cause.
     */
    public void loadAd() {
        final String id = request.placementId;
        AdPlayer.load(id, () -> {
            listener.onInterstitialAdPreLoadSuccess(id);
            listener.onInterstitialAdLoadSuccess(id);
        }, () -> listener.onInterstitialAdLoadError(new WindAdError(600100, "no ad"), id));
    }

    public void show(Activity activity, HashMap<String, Object> options) {
        final String id = request.placementId;
        AdPlayer.play(() -> listener.onInterstitialAdPlayStart(id), () -> listener.onInterstitialAdClicked(id), null,
                () -> listener.onInterstitialAdPlayEnd(id), () -> listener.onInterstitialAdClosed(id));
    }
}
