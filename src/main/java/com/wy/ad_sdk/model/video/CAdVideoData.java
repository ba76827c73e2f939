/*
 * The interface a loaded video ad offers callers: showing it, attaching a reward listener, and
 * reading its type, render type, platform, verify string, eCPM and network object.
 */
package com.wy.ad_sdk.model.video;

import android.app.Activity;

import adlistener.RewardAdListener;

/** A loaded video ad. */
public abstract class CAdVideoData<T> {
    public abstract int getAdType();

    public abstract int getRenderType();

    public abstract void showAd(Activity activity);

    public abstract void setRewardAdListener(RewardAdListener listener);

    public abstract T getAdEntity();

    public abstract String getPlatform();

    public abstract String getVerifyStr();

    public abstract double getEcpm();
}
