/*
 * Flags an emulator when any build string contains a known emulator marker or the device lacks the
 * telephony feature. One hit is enough; for example, a real tablet without telephony returns true.
 */
package emulator

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object EmulatorChecker {
    /** Emulator build names, or a device without telephony. */
    @JvmStatic
    fun isEmulator(context: Context): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu") ||
            !context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
}
