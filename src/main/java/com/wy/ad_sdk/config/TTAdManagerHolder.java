/*
 * Initializes the GMMediationAdSdk mediation SDK at most once per process, guarded by the static
 * sInit flag. init passes straight to doInit, which builds the config only on the first call.
 * buildConfig fills in the app id and name, the device id from getAndroidId, the Pangle display
 * and download options, and a privacy config that allows phone-state use. initUnitySdkBanner is a
 * separate entry that hands an Activity to the SDK for Unity banners.
 */
package com.wy.ad_sdk.config;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

/**
 * 聚合广告SDK初始化
 */
public class TTAdManagerHolder {

    /**
     * Becomes true once initialize has returned, and every later init call then does nothing. The
     * field is public, so clearing it makes the next init call initialize again.
     */
    public static boolean sInit;

    public static void init(Context context, String appId, String appName) {
        doInit(context, appId, appName);
    }

    public static void doInit(Context context, String appId, String appName) {
        if (!sInit) {
            // The flag is set only after initialize returns, so an exception thrown here leaves
            // sInit false and the next call tries again.
            GMMediationAdSdk.initialize(context, buildConfig(context, appId, appName));
            sInit = true;
        }
    }

    public static GMAdConfig buildConfig(Context context, String appId, String appName) {
        return new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName(appName)
                .setDebug(false)
                .setPublisherDid(getAndroidId(context))
                .setOpenAdnTest(false)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false) // 表示app是否是付费应用
                        .setTitleBarTheme(1)// 设置落地页topbar的主题
                        .setAllowShowNotify(true) //是否允许sdk展示通知栏提示
                        .setAllowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .setDirectDownloadNetworkType(4, 3, //允许直接下载的网络状态集合
                                5)
                        .setIsUseTextureView(true)  //是否使用textureView播放视频
                        .setNeedClearTaskReset()//清除sdk上次遗留的任务缓存
                        .setKeywords("")
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {
                    // Reporting true tells the SDK it may read phone state for every request made
                    // under this config.
                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }
                })
                .build();
    }

    /**
     * Returns null when the lookup throws, and buildConfig then passes that null to
     * setPublisherDid.
     */
    public static String getAndroidId(Context context) {
        String code = null;
        try {
            code = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    public static void initUnitySdkBanner(Activity activity) {
        GMMediationAdSdk.initUnityForBanner(activity);
    }

}
