package app.common;

import android.content.Context;

import java.util.HashMap;

/**
 * What the device registration gave back: the params it asks to be sent, and whether it runs in new-user mode.
 */
public class DeviceRegisterInfo {
    private static DeviceRegisterInfo instance;

    public final HashMap<String, String> params = new HashMap<>();
    public boolean newUserMode;

    public static synchronized DeviceRegisterInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceRegisterInfo();
        }
        return instance;
    }
}
