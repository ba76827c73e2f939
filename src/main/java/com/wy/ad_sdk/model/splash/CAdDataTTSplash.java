/*
 * Loads one Pangle splash ad and shows its view in a caller-supplied container. getAd runs in the
 * constructor. Its three outcomes (error, load, timeout) reach the AdLoadCallBack. renderSplash
 * appends the ad view and wires two listeners. A download listener uses the isClick and
 * isDownloadFinish flags to store a timestamp. An interaction listener reports click, show, skip
 * and time-over to splashAdListener and hit().
 */
package com.wy.ad_sdk.model.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.wy.ad_sdk.config.BaseAdRequestConfig;
import com.wy.ad_sdk.utils.Ui;

import manager.AdManager;

import callback.AdLoadCallBack;

import app.common.LogUtils;
import helper.AdPrefs;

public class CAdDataTTSplash extends CAdSplashBase<TTSplashAd> {

    public Activity activity;

    public AdLoadCallBack<CAdSplashData> callBack;
    /**
     * Set by the first click; read only by the download listener.
     */
    public boolean isClick;
    /**
     * Set once any download finishes, so the click timestamp is stored at most once.
     */
    public boolean isDownloadFinish;

    public CAdDataTTSplash(Activity activity, BaseAdRequestConfig config, AdLoadCallBack<CAdSplashData> callback) {
        super(null, config);
        this.activity = activity;
        this.callBack = callback;
        getAd();
    }

    private void getAd() {
        LogUtils.log("adSdk **** splash load tt getAd ");
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The accepted size is the full screen width by the screen height minus 90dp. On a
        // 1080x2340 screen where dp2px(90) is 270, this gives 1080x2070.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getPosId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(Ui.getScreenWidth(AdManager.getInstance().getContext()), Ui.getScreenHeight(AdManager.getInstance().getContext()) - Ui.dp2px(90))
                .setAdCount(1)
                .build();

        // The load is requested with the value 2000; a timeout is reported as "tt splash error :
        // timeout".
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.log("adSdk **** splash load tt getAd onError" + msg);
                if (callBack != null) {
                    callBack.onAdFail("tt splash error : " + msg);
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtils.log("adSdk **** splash load tt getAd onSplashAdLoad");
                // The ad is stored only when a callback exists; otherwise adEntity stays unset.
                if (callBack != null) {
                    adEntity = ad;
                    callBack.onAdLoad(CAdDataTTSplash.this);
                }
            }

            @Override
            public void onTimeout() {
                LogUtils.log("adSdk **** splash load tt getAd onError timeout");
                if (callBack != null) {
                    callBack.onAdFail("tt splash error : timeout");
                }
            }
        }, 2000);
    }

    @Override
    public void renderSplash(Activity activity, ViewGroup viewGroup) {
        super.renderSplash(activity, viewGroup);
        // adEntity must have been set by a successful load, or this dereferences null.
        View view = adEntity.getSplashView();
        // The view is added without clearing the container, so existing children stay in place.
        viewGroup.addView(view);
        adEntity.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long receivedBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long receivedBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long receivedBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                // Only a download that finishes after a click, and only the first one, records the
                // current time under TT_CLICK_TIME in AdPrefs.
                if (isClick && !isDownloadFinish) {
                    AdPrefs.edit().putLong("TT_CLICK_TIME", System.currentTimeMillis()).apply();
                }
                isDownloadFinish = true;
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
        adEntity.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                isClick = true;
                if (splashAdListener != null) {
                    splashAdListener.onAdClicked();
                }
                // Every hit here passes the literal 1001, the same value getAdType returns.
                hit("click", false, 1001);
            }

            @Override
            public void onAdShow(View view, int type) {
                if (splashAdListener != null) {
                    splashAdListener.onAdShow();
                }
                hit("exposure", false, 1001);
            }

            @Override
            public void onAdSkip() {
                if (splashAdListener != null) {
                    splashAdListener.onAdSkip();
                }
                hit("skip", false, 1001);
            }

            @Override
            public void onAdTimeOver() {
                if (splashAdListener != null) {
                    splashAdListener.onAdTimeOver();
                }
                hit("timeover", false, 1001);
            }
        });
    }


    @Override
    public int getAdType() {
        return 1001;
    }
}
