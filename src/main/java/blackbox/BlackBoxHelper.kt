package blackbox

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.crypto.CryptoUtil
import com.android.base.application.BaseApp
import org.json.JSONObject

/**
 * The device-risk token: this device's facts, encrypted like the request payloads.
 */
object BlackBoxHelper {
    /** The token once worked out (login waits for it); worked out on first read. */
    @JvmStatic
    var blackBox: String? = null
        get() = field ?: getBlackBox(BaseApp.instance()).also { field = it }

    @JvmStatic
    fun getBlackBox(context: Context): String {
        val facts = JSONObject()
            .put("androidId", Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
            .put("brand", Build.BRAND)
            .put("model", Build.MODEL)
            .put("fingerprint", Build.FINGERPRINT)
            .put("pkg", context.packageName)
        return CryptoUtil.encrypt(facts.toString())
    }
}
