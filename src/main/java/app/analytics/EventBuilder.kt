/*
 * Builds one analytics event as a JSON property object and hands it to the SensorsDataAPI tracker.
 * Callers get a builder from the shared Factory, chain putLong and putString to add event
 * properties, then call send, which posts track(false) through UiThreadRunner. track drops the
 * event entirely unless AgreementPolicy reports acceptance. It then merges the common device,
 * location and user properties into the same params object before tracking. Each builder owns its
 * own params, and a later put on the same key overwrites the earlier one, so common properties
 * such as channel replace any caller value with that key.
 */
package app.analytics

import app.config.AppConfig
import app.device.AppInfo
import app.share.AgreementPolicy
import app.share.ServerConfig
import app.util.UiThreadRunner
import com.android.base.application.BaseApp
import com.android.base.broadcast.BatteryReceiver
import com.android.base.helper.Pref
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.wy.hlxxx.application.App
import org.json.JSONException
import org.json.JSONObject

/**
 * Instances come only from Factory.create; eventName goes unchanged to SensorsDataAPI.track, even
 * when null.
 */
class EventBuilder private constructor(private val eventName: String?) {

    private val params = JSONObject()

    /**
     * Any JSONException is only printed, and the builder is returned either way, so a chain of
     * calls keeps going.
     */
    fun putLong(key: String, value: Long): EventBuilder {
        try {
            params.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return this
    }

    /**
     * A null value removes the key from the JSONObject rather than storing a null entry.
     */
    fun putString(key: String, value: String?): EventBuilder {
        try {
            params.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return this
    }

    /**
     * track calls this just before tracking, so the values reflect device and location state at
     * send time, not at creation. A second call only rewrites the same keys.
     */
    fun addCommonParams(): EventBuilder {
        try {
            params.put("userId", App.userId())
            params.put("channel", AppInfo.channel)
            params.put("imei", AppInfo.imei)
            params.put("is_charging", BatteryReceiver.isCharging)
            params.put("battery_level", BatteryReceiver.batteryLevel)
            params.put("is_anonymity", if (App.isAnonymous()) 1 else 0)

            // area is 2 only when both coordinates are exactly 0.0. Otherwise it is 1 or 0 from
            // App.isRestricted().
            if (ServerConfig.location.lon() == 0.0 && ServerConfig.location.lat() == 0.0) {
                params.put("area", 2)
            } else {
                params.put("area", if (App.isRestricted()) 1 else 0)
            }
            params.put("lat", ServerConfig.location.lat())
            params.put("lon", ServerConfig.location.lon())
            params.put("product", AppConfig.instance().product())

            params.put("oaid", Pref.getString("oaid", ""))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return this
    }

    /**
     * Returns immediately. The agreement check and tracking run later through UiThreadRunner.post,
     * and this path never flushes.
     */
    fun send() {
        UiThreadRunner.post {
            track(false)
        }
    }

    /**
     * With flush true, the SDK is asked to upload its queued events right after this one is
     * recorded. send always passes false, which leaves upload timing to the SDK.
     */
    fun track(flush: Boolean) {
        // Without an accepted agreement, nothing is added or tracked, and the event is lost rather
        // than kept for later.
        if (!AgreementPolicy.isAccepted()) {
            return
        }

        addCommonParams()
        val sensorsAPI = SensorsDataAPI.sharedInstance(BaseApp.instance())

        // If sharedInstance returns null, the event is dropped without any report.
        if (sensorsAPI != null) {
            sensorsAPI.track(eventName, params)

            if (flush) {
                sensorsAPI.flush()
            }
        }
    }

    companion object {
        /**
         * A single Factory shared by all callers; it holds no state.
         */
        val factory = Factory()
    }

    class Factory {
        fun create(name: String?): EventBuilder {
            return EventBuilder(name)
        }
    }
}
