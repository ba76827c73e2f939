// Stand-in for the GroMore mediation SDK (v2) entry: initialize loads the mediation config.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.TTMediationAdSdk;

import standin.AdPlayer;

public class GMMediationAdSdk {
    /** The config arrives on the main thread after initialize. */
    public static void initialize(Context context, GMAdConfig config) {
        AdPlayer.post(TTMediationAdSdk::onConfigLoaded, 0);
    }

    public static boolean configLoadSuccess() {
        return TTMediationAdSdk.configLoadSuccess();
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        TTMediationAdSdk.registerConfigCallback(callback);
    }

    /** Unity banners aren't shown by this app. */
    public static void initUnityForBanner(Activity activity) {
    }
}
