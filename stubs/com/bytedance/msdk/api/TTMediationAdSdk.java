// Stand-in for the GroMore mediation SDK (v1) entry: the config state shared with GMMediationAdSdk.
package com.bytedance.msdk.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TTMediationAdSdk {
    static final List<TTSettingConfigCallback> CALLBACKS = new CopyOnWriteArrayList<>();
    static boolean configLoaded;

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        CALLBACKS.add(callback);
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
        CALLBACKS.remove(callback);
    }

    /** The mediation config arrived: every waiting callback runs once. */
    public static void onConfigLoaded() {
        configLoaded = true;
        for (TTSettingConfigCallback callback : CALLBACKS) {
            CALLBACKS.remove(callback);
            callback.configLoad();
        }
    }
}
