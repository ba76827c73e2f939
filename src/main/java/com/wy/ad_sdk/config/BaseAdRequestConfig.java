/*
 * Carries one ad request's settings from the app through the loaders. The Builder fills in the
 * app's side of the request, and SdkAdLoader.buildConfig copies that result and sets posId, adType
 * and adid for each network ad it tries. Every field is public and mutable, so all holders of one
 * instance see any write; copy gives each attempt an instance of its own.
 */
package com.wy.ad_sdk.config;

import android.view.ViewGroup;

/** One ad request: the app's position and page, and the network id and type the strategy chose. */
public class BaseAdRequestConfig {
    /**
     * The Builder has no setter for posId, adType or adid; SdkAdLoader.buildConfig fills them from
     * the server's ad info.
     */
    public String posId;
    public int adType;
    public int adid;
    /**
     * The app position, which SdkLoaderAd.getAd sends to the server as "pos".
     */
    public int requestPosId;
    public String adPage;
    public int position;
    public boolean goldPosition;
    /**
     * Passed unchanged to SdkHit with each reported event.
     */
    public boolean defaultAd;
    public int adWidth;
    public int adHeight;
    public String appId;
    public String positionId;
    public boolean checkCache;
    public ViewGroup parentView;

    public String getPosId() {
        return posId;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdid() {
        return adid;
    }

    public int getRequestPosid() {
        return requestPosId;
    }

    public String getAdPage() {
        return adPage;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public void setDefaultAd(boolean defaultAd) {
        this.defaultAd = defaultAd;
    }

    /** A copy, so a strategy's choice doesn't change the caller's request. */
    public BaseAdRequestConfig copy() {
        // The copy is shallow, so parentView is the same view object in both configs and both
        // point at one container.
        BaseAdRequestConfig config = new BaseAdRequestConfig();
        config.posId = posId;
        config.adType = adType;
        config.adid = adid;
        config.requestPosId = requestPosId;
        config.adPage = adPage;
        config.position = position;
        config.goldPosition = goldPosition;
        config.defaultAd = defaultAd;
        config.adWidth = adWidth;
        config.adHeight = adHeight;
        config.appId = appId;
        config.positionId = positionId;
        config.checkCache = checkCache;
        config.parentView = parentView;
        return config;
    }

    /**
     * The Builder writes into a single instance, and build returns that same instance. Calling
     * build twice gives one object, and a setter called after build changes a config that is
     * already in use.
     */
    public static class Builder {
        private final BaseAdRequestConfig config = new BaseAdRequestConfig();

        public Builder setRequestPosId(int requestPosId) {
            config.requestPosId = requestPosId;
            return this;
        }

        public Builder setGoldPosition(boolean goldPosition) {
            config.goldPosition = goldPosition;
            return this;
        }

        public Builder setAdPage(String adPage) {
            config.adPage = adPage;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public Builder setAdWidth(int adWidth) {
            config.adWidth = adWidth;
            return this;
        }

        public Builder setAdHeight(int adHeight) {
            config.adHeight = adHeight;
            return this;
        }

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setPositionId(String positionId) {
            config.positionId = positionId;
            return this;
        }

        public Builder setCheckCache(boolean checkCache) {
            config.checkCache = checkCache;
            return this;
        }

        /** The container a network renders its splash into by itself (Meishu). */
        public Builder setParentView(ViewGroup parentView) {
            config.parentView = parentView;
            return this;
        }

        public BaseAdRequestConfig build() {
            return config;
        }
    }
}
