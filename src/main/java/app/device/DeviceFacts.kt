/*
 * fill runs its steps in order, each writing static fields of app.device.AppInfo. It sets the
 * identifiers first, then the OAID, then the manifest channel, and last a client id kept in Pref.
 * imei, deviceId and ocpcDeviceId all end up with the same value.
 */
package app.device

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.common.DeviceInfo
import app.common.OaidProvider
import com.android.base.helper.Pref
import java.util.UUID

/**
 * Fills AppInfo from the device and the build, once the agreement allows it. The phone's id is
 * read where READ_PHONE_STATE is granted; without it the Android id stands for the device.
 */
object DeviceFacts {
    fun fill(context: Context) {
        AppInfo.androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // phoneId gives null without the permission, without a TelephonyManager or on a
        // SecurityException. On Android O and later it reads the imei getter, and on older
        // versions deviceId.
        AppInfo.imei = phoneId(context) ?: AppInfo.androidId
        AppInfo.deviceId = AppInfo.imei
        AppInfo.ocpcDeviceId = AppInfo.imei
        AppInfo.mac = DeviceInfo.getMacAddress(context)
        oaid(context)?.let {
            AppInfo.oaid = it
            // Only a non-empty OAID is stored; otherwise AppInfo.oaid and the Pref value keep
            // whatever they held before.
            Pref.edit().putString("oaid", it).apply()
        }
        // metaData is null when the manifest declares none, and then channel and channelCode stay
        // null.
        val build = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        AppInfo.channel = build?.getString("CHANNEL")
        AppInfo.channelCode = AppInfo.channel
        // The first run generates a random UUID and saves it, so later runs reuse the same
        // clientId.
        AppInfo.clientId = Pref.getString("clientId", null)
            ?: UUID.randomUUID().toString().also { Pref.edit().putString("clientId", it).apply() }
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    private fun phoneId(context: Context): String? {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return null
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return null
        return try {
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) telephony.imei else telephony.deviceId
        } catch (e: SecurityException) {
            null
        }
    }

    /** The OAID through the system's id provider, where the device has one. */
    private fun oaid(context: Context): String? = if (!OaidProvider.isAvailable()) null else
        runCatching { OaidProvider.oaidMethod.invoke(OaidProvider.oaidService, context) as? String }.getOrNull()?.takeIf { it.isNotEmpty() }
}
