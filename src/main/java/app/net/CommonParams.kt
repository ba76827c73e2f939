/*
 * Builds the header map sent with requests. It gathers device, app, location and user fields into
 * a map, serializes them to one JSON string and encrypts it with CryptoUtil. The returned map has
 * data as its only entry. Each call starts from a new map, so the access key, location and
 * identifiers are read fresh every time. Callers may add their own entries to the returned mutable
 * map, as AdApi does with sign. init does nothing.
 */
package app.net

import android.os.Build
import androidx.collection.ArrayMap
import common.FileUtils
import app.config.AppConfig
import app.crypto.CryptoUtil
import app.device.AppInfo
import app.share.ServerConfig
import com.wy.hlxxx.application.App
import org.json.JSONException
import org.json.JSONObject

// 网络配置相关
object CommonParams {
    fun init() {
        
    }
    
    fun getCommonParams(): MutableMap<String, Any> {
        val parameters = ArrayMap<String, Any>()

        parameters["deviceId"] = AppInfo.imei

        if (!parameters.containsKey("brand")) {
            parameters["brand"] = Build.MANUFACTURER
        }

        if (!parameters.containsKey("bs")) {
            parameters["bs"] = "default"
        }

        if (!parameters.containsKey("appVersion")) {
            parameters["appVersion"] = "1.0.1"
        }

        if (!parameters.containsKey("os")) {
            parameters["os"] = "android"
        }

        if (!parameters.containsKey("channel")) {
            parameters["channel"] = AppInfo.channel
        }

        if (!parameters.containsKey("romVersion")) {
            parameters["romVersion"] = "default"
        }

        if (!parameters.containsKey("osVersion")) {
            parameters["osVersion"] = Build.VERSION.RELEASE
        }

        if (!parameters.containsKey("pkg")) {
            parameters["pkg"] = "com.wy.hlxxx"
        }

        if (!parameters.containsKey("pkgId")) {
            parameters["pkgId"] = AppConfig.instance().pkgId()
        }

        if (!parameters.containsKey("appId")) {
            parameters["appId"] = AppConfig.instance().appId()
        }

        parameters["oaid"] = AppInfo.oaid
        parameters["androidId"] = AppInfo.androidId

        parameters["mac"] = AppInfo.mac

        // The result is latitude then longitude joined by a comma, such as 0.0,0.0 when no
        // location is set.
        parameters["gps"] = ServerConfig.location.lat().toString() + "," +
            ServerConfig.location.lon().toString()

        // accessKey is added only when there is a current user and FileUtils.isNotEmpty accepts
        // the key; otherwise the entry is absent.
        if (App.currentUser() != null) {
            val accessKey = App.currentUser()?.accessKey()
            
            if (FileUtils.isNotEmpty(accessKey)) {
                parameters["accessKey"] = accessKey ?: ""
            }
        }

        parameters["repeat"] = 1

        val keySet = parameters.keys
        val keys = ArrayList(keySet)
        val elements = keys.toTypedArray()
        val json = JSONObject()

        for (k in elements) {
            try {
                json.put(k, parameters[k])
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Because the map is cleared after serialization, the individual fields are sent only
        // inside the encrypted data value, never as separate headers.
        parameters.clear()
        parameters["data"] = CryptoUtil.encrypt(json.toString())
        return parameters
    }
}
