/*
 * Shared base for the networks' video ad classes. It keeps the network's ad object, the request
 * config and the reward listener, and reports events to SdkHit with the config's position data and
 * this ad's type. Subclasses load in loadAd and show in showAd; ecpm stays 0 unless a subclass
 * sets it, and getPlatform and getVerifyStr return null unless overridden.
 */
package com.wy.ad_sdk.model.video;

import androidx.fragment.app.Fragment;

import com.wy.ad_sdk.config.BaseAdRequestConfig;
import com.wy.ad_sdk.hit.SdkHit;

import adlistener.RewardAdListener;

public abstract class CAdVideoBase<T> extends CAdVideoData<T> {
    public T adEntity;
    public BaseAdRequestConfig config;
    public String source;
    public boolean isClick;
    public boolean isExposure;
    public RewardAdListener rewardVideoAdListener;
    public int ecpm;
    public int adId;

    public CAdVideoBase(T adEntity, BaseAdRequestConfig config) {
        this.adEntity = adEntity;
        this.config = config;
        // adId is copied once at construction, so hits keep reporting this id even if config.adid
        // changes later.
        this.adId = config.adid;
    }

    public abstract void loadAd();

    public abstract void showAd(Fragment fragment);

    @Override
    public void setRewardAdListener(RewardAdListener listener) {
        this.rewardVideoAdListener = listener;
    }

    @Override
    public T getAdEntity() {
        return adEntity;
    }

    @Override
    public double getEcpm() {
        return ecpm;
    }

    @Override
    public String getPlatform() {
        return null;
    }

    @Override
    public String getVerifyStr() {
        return null;
    }

    public void destroy() {
        rewardVideoAdListener = null;
    }

    public void hit(String action, boolean downloadAd) {
        SdkHit.hit(action, config.requestPosId, adId, config.adPage, config.position, downloadAd, config.defaultAd, false, getAdType());
    }
}
