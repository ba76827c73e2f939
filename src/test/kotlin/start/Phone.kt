package start

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import com.wy.hlxxx.game.activity.LoginActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What a phone gives the app (ids, a SIM, GPS on with a fix), and its user's answers on the login screen. */
object Phone {
    const val ANDROID_ID = "5f3a9c0e7d214b86"
    const val IMEI = "860000000000017"
    private val app get() = RuntimeEnvironment.getApplication()

    fun at(latitude: Double, longitude: Double) {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, ANDROID_ID)
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).apply {
            setSimState(TelephonyManager.SIM_STATE_READY)
            setImei(IMEI)
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).also {
                it.latitude = latitude
                it.longitude = longitude
            })
        }
    }

    /** The user taps allow (or deny) on the permission dialog the activity asked for, last on screen. */
    fun answerPermissions(activity: Activity, allow: Boolean = true) {
        val request = shadowOf(activity).lastRequestedPermission ?: return
        if (shadowOf(app).peekNextStartedActivity()?.action == "android.content.pm.action.REQUEST_PERMISSIONS") shadowOf(app).nextStartedActivity
        if (allow) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val answer = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { answer })
    }

    /** On the login screen the user ticks the agreement, taps WeChat login and answers the location dialog. */
    fun agree(allowLocation: Boolean = true): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().also {
            it.binding!!.agreementCheckbox.isChecked = true
            it.binding!!.ivWxLogin.performClick()
            answerPermissions(it, allowLocation)
            shadowOf(Looper.getMainLooper()).idle()
        }
}
