/*
 * Static checks of device state read from system services and settings, each giving false for a
 * null activity. getTopActivity reads the current activity that AppActivityObserver holds weakly,
 * so it can be null once that activity is collected or destroyed.
 */
package device

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.telephony.TelephonyManager
import org.cocos2dx.javascript.AppActivityObserver

/**
 * Device checks before a reward video: SIM card, accessibility services, USB debugging.
 */
object DeviceUtil {
    @JvmStatic
    fun hasSimCard(activity: Activity?): Boolean {
        // A null activity or a missing or mistyped service returns false rather than throwing.
        val telephony = activity?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
        // Absent and unknown SIM states both count as no SIM; ready, locked or other states count
        // as present.
        return telephony.simState != TelephonyManager.SIM_STATE_ABSENT && telephony.simState != TelephonyManager.SIM_STATE_UNKNOWN
    }

    @JvmStatic
    fun isAccessibilityEnabled(activity: Activity?): Boolean =
        activity != null && Settings.Secure.getInt(activity.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1

    @JvmStatic
    fun isUsbDebugging(activity: Activity?): Boolean =
        activity != null && Settings.Global.getInt(activity.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1

    @JvmStatic
    fun openUsbDebugSettings(activity: Activity?) {
        // A null activity makes this a no-op.
        activity?.startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun getTopActivity(): Activity? = AppActivityObserver.getCurrentActivity()?.get()
}
