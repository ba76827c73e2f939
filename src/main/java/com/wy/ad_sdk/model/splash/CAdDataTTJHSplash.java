/*
 * Loads a splash ad through ByteDance's mediation SDK and shows it in a caller-supplied container.
 * The load waits until the mediation config is ready. When it is not ready, a config callback runs
 * getAd later. Load results go to the raw AdLoadCallBack. renderSplash attaches listeners that
 * report clicks, exposure, skip and dismissal. On the first show, it also sends one eCPM hit with
 * a resolved network platform id.
 */
package com.wy.ad_sdk.model.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.wy.ad_sdk.config.BaseAdRequestConfig;
import com.wy.ad_sdk.hit.SdkHit;

import callback.AdLoadCallBack;

import app.common.LogUtils;

public class CAdDataTTJHSplash extends CAdSplashBase<TTSplashAd> {
    public Activity activity;
    /**
     * A raw type, unlike the other splash classes; onAdLoad receives this instance.
     */
    public AdLoadCallBack adCallBack;
    /**
     * Set on the first onAdShow, so the eCPM hit is sent at most once per instance.
     */
    public boolean isUpLoadEcpm;

    public CAdDataTTJHSplash(Activity activity, BaseAdRequestConfig config, AdLoadCallBack callback) {
        super(config);
        this.activity = activity;
        this.adCallBack = callback;

        loadAdWithCallback();
    }

    private void loadAdWithCallback() {
        if (TTMediationAdSdk.configLoadSuccess()) {
            getAd();
        } else {
            // mSettingConfigCallback is an instance field initializer, so it is already non-null
            // when registered here. Its configLoad calls getAd once the config arrives.
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * 配置加载完成后再请求广告
     */
    public TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            //重新获取广告
            getAd();
        }
    };


    /**
     * Each call creates a new TTSplashAd and replaces adEntity, so a repeated call abandons the
     * previous ad object.
     */
    public void getAd() {
        //初始化广告
        adEntity = new TTSplashAd(activity, config.getPosId());
        // The requested image size is fixed at 1080 by 1920, regardless of the device screen.
        int width = 1080, height = 1920;
        AdSlot adSlot = new AdSlot.Builder()
                .setImageAdSize(width, height)
                .build();
        adEntity.loadAd(adSlot, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                LogUtils.log("adSdk **** TTJHSplash onSplashAdLoadSuccess: ");
                if (adCallBack != null) {
                    adCallBack.onAdLoad(CAdDataTTJHSplash.this);
                }
            }

            @Override
            public void onSplashAdLoadFail(AdError error) {
                LogUtils.log("adSdk **** TTJHSplash onSplashAdLoadFail: " + error.message + ",code:" + error.code + "," + config.getPosId());
                if (adCallBack != null) {
                    adCallBack.onAdFail("tt jh error:" + error.toString());
                }
            }

            @Override
            public void onAdLoadTimeout() {
                if (adCallBack != null) {
                    adCallBack.onAdFail("tt jh timeout");
                }
            }
        }, 5000);

    }

    @Override
    public int getEcpm() {
        try {
            // A null or non-numeric pre-eCPM string throws; the exception is swallowed and 0 is
            // returned. For example, "35" gives 35, while "35.5" gives 0.
            return Integer.parseInt(adEntity.getPreEcpm());
        } catch (Exception e) {

        }

        return 0;
    }

    @Override
    public void renderSplash(Activity activity, ViewGroup viewGroup) {
        super.renderSplash(activity, viewGroup);
        adEntity.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdClicked() {

                if (splashAdListener != null) {
                    splashAdListener.onAdClicked();
                }
                hit("click", false, getAdType());
            }

            @Override
            public void onAdDismiss() {
                if (splashAdListener != null) {
                    splashAdListener.onAdTimeOver();
                }
                hit("timeover", false, getAdType());
            }

            @Override
            public void onAdShow() {
                // Guarded so that repeated onAdShow calls on the same ad report eCPM only once.
                if(!isUpLoadEcpm){
                    isUpLoadEcpm = true;

                    int platformId = adEntity.getAdNetworkPlatformId();
                    // The fallback applies only when the SDK id is -1 and a platform name exists.
                    // "293" becomes 6, "292" becomes 3, and any other name keeps -1.
                    if(platformId == -1 && adEntity.getShowEcpm()!=null && adEntity.getShowEcpm().getAdNetworkPlatformName()!=null){
                        String platformName = adEntity.getShowEcpm().getAdNetworkPlatformName();
                        if(platformName.equals("293")){
                            platformId = 6;
                        }
                        if(platformName.equals("292")){
                            platformId = 3;
                        }
                    }
                    // The raw pre-eCPM string is sent together with the resolved platform id and
                    // the type code.
                    SdkHit.hitEcpm(platformId,getAdType(),adEntity.getPreEcpm(),1);

                }

                if (splashAdListener != null) {
                    splashAdListener.onAdShow();
                }
                hit("exposure", false, getAdType());
            }

            @Override
            public void onAdShowFail(AdError error) {
                // A show failure is forwarded as a time-over so callers move on. No hit is
                // recorded.
                if (splashAdListener != null) {
                    splashAdListener.onAdTimeOver();
                }
            }

            @Override
            public void onAdSkip() {
                if (splashAdListener != null) {
                    splashAdListener.onAdSkip();
                }
                hit("skip", false, getAdType());
            }
        });
        // The listener is set before showing, so events from the start of display are caught.
        // adEntity must come from a successful getAd.
        adEntity.showAd(viewGroup);
    }


    @Override
    public int getAdType() {
        return 1063;
    }
}
