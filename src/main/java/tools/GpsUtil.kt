/*
 * True only when the location service exists and its GPS provider is enabled; a null activity or a
 * missing service gives false.
 */
package tools

import android.app.Activity
import android.content.Context
import android.location.LocationManager

object GpsUtil {
    @JvmStatic
    fun isGpsEnabled(activity: Activity?): Boolean {
        val manager = activity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}
