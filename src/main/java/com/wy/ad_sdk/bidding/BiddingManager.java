package com.wy.ad_sdk.bidding;

/** Keeps the eCPM of the last loaded video, the price later bids are weighed against. */
public class BiddingManager {
    private static final BiddingManager INSTANCE = new BiddingManager();
    public double lastVideoEcpm;

    public static BiddingManager getInstance() {
        return INSTANCE;
    }

    public void sendVideoResult(double ecpm) {
        lastVideoEcpm = ecpm;
    }
}
