// Stand-in for the GroMore mediation SDK's (v1) config-loaded callback.
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
    void configLoad();
}
