// Stand-in for the GroMore mediation SDK's (v2) config-loaded callback.
package com.bytedance.msdk.api.v2;

import com.bytedance.msdk.api.TTSettingConfigCallback;

public interface GMSettingConfigCallback extends TTSettingConfigCallback {
}
