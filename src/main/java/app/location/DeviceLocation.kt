package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.share.ServerConfig
import com.android.base.helper.Pref

/**
 * The device's fix from LocationManager, kept where the app reads it: ServerConfig.location and
 * Pref "lbs" ("lat,lon", as CommonParams' gps).
 */
object DeviceLocation {
    const val REQUEST_CODE = 101

    /** Asks for the location permission, or reads the fix at once where it is already granted. */
    fun request(activity: Activity) {
        if (granted(activity)) {
            read(activity)
        } else {
            ActivityCompat.requestPermissions(activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_CODE)
        }
    }

    /** A last known fix of an enabled provider, else one update; nothing without the permission. */
    @SuppressLint("MissingPermission")
    fun read(context: Context) {
        if (!granted(context)) return
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        val providers = manager.getProviders(true)
        val last = providers.firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
        if (last != null) {
            store(last)
        } else if (providers.isNotEmpty()) {
            @Suppress("DEPRECATION")
            manager.requestSingleUpdate(providers.first(), { store(it) }, Looper.getMainLooper())
        }
    }

    private fun granted(context: Context) = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    private fun store(fix: Location) {
        ServerConfig.location.latitude = fix.latitude
        ServerConfig.location.longitude = fix.longitude
        Pref.edit().putString("lbs", "${fix.latitude},${fix.longitude}").apply()
    }
}
