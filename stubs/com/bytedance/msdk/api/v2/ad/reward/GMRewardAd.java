// Stand-in for the GroMore mediation SDK's rewarded video: fills and plays through AdPlayer.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.AdPlayer;

/**
 * The network that won the mediation is platformId (1 Pangle, 3 GDT, 7 Kuaishou, 8 Sigmob, -1 a
 * network named by platformName). The won price sits in the mediation's loader, field b: its
 * waterfall (o) or bidding (p) loaders hold mCpm, and a loader's slot info (a.b.F) the request id.
 * A video watched to the end is verified by the network's server; rewardVerified is its answer.
 */
public class GMRewardAd {
    public static int platformId = 1;
    public static String platformName = "";
    public static boolean rewardVerified = true;

    private final String posId;
    private final LoadManager b = new LoadManager();
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String posId) {
        this.posId = posId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, final GMRewardedAdLoadCallback callback) {
        AdPlayer.load(posId, () -> {
            Loader loader = new Loader();
            loader.mCpm = Double.parseDouble(AdPlayer.ecpm);
            loader.a.b.F.put("request_id", UUID.randomUUID().toString());
            b.o.add(loader);
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, () -> callback.onRewardVideoLoadFail(new AdError(20001, "no ad")));
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /** Replays aren't offered by this stand-in. */
    public void setRewardPlayAgainListener(GMRewardedAdListener listener) {
    }

    public void showRewardAd(Activity activity) {
        AdPlayer.play(() -> listener.onRewardedAdShow(), () -> listener.onRewardClick(), () -> listener.onSkippedVideo(), () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(() -> rewardVerified);
        }, () -> listener.onRewardedAdClosed());
    }

    public int getAdNetworkPlatformId() {
        return platformId;
    }

    public ShowEcpm getShowEcpm() {
        return new ShowEcpm();
    }

    public String getPreEcpm() {
        return AdPlayer.ecpm;
    }

    public void destroy() {
        b.o.clear();
        b.p.clear();
    }

    public static class ShowEcpm {
        public String getAdNetworkPlatformName() {
            return platformName;
        }
    }

    static class LoadManager {
        final CopyOnWriteArrayList<Loader> o = new CopyOnWriteArrayList<>();
        final CopyOnWriteArrayList<Loader> p = new CopyOnWriteArrayList<>();
    }

    static class Loader {
        Double mCpm = 0d;
        Double mServerBiddingShowCpm = 0d;
        final SlotInfo a = new SlotInfo();
    }

    static class SlotInfo {
        final Extra b = new Extra();
    }

    static class Extra {
        final HashMap<String, String> F = new HashMap<>();
    }
}
