// Stand-in for the Sigmob SDK's rewarded video: fills and plays through AdPlayer.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;

import standin.AdPlayer;

public class WindRewardedVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardedVideoAdListener listener;
    private boolean complete;

    public WindRewardedVideoAd(Activity activity, WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * A failed fill always reports code 600100, and onVideoAdPreLoadFail and onVideoAdPlayError
     * never fire, unlike Sigmob, which reports each failure's own cause.
     */
    public void loadAd() {
        final String id = request.placementId;
        AdPlayer.load(id, () -> {
            listener.onVideoAdPreLoadSuccess(id);
            listener.onVideoAdLoadSuccess(id);
        }, () -> listener.onVideoAdLoadError(new WindAdError(600100, "no ad"), id));
    }

    public void show(Activity activity, HashMap<String, Object> options) {
        final String id = request.placementId;
        AdPlayer.play(() -> listener.onVideoAdPlayStart(id), () -> listener.onVideoAdClicked(id), null, () -> {
            complete = true;
            listener.onVideoAdPlayEnd(id);
        }, () -> listener.onVideoAdClosed(new WindRewardInfo(complete), id));
    }
}
