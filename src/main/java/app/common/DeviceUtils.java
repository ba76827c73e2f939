/*
 * Tells whether READ_PHONE_STATE is granted; checkCallingOrSelfPermission also counts a binder
 * caller that holds it, not only this app.
 */
package app.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class DeviceUtils {
    public static boolean hasPhoneStatePermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
