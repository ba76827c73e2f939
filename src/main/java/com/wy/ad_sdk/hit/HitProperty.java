/*
 * Builds one analytics event for the Sensors Data SDK. hit(page) creates a builder holding the
 * event name and an empty JSONObject. The put overloads add the caller's properties and return the
 * same instance for chaining. send then adds the shared user and device defaults before calling
 * track. The no-argument send moves all of this onto ThreadHelper and takes the flush choice from
 * HttpManager's debug flag, so the caller does not wait on tracking.
 */
package com.wy.ad_sdk.hit;

import helper.AdPrefs;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.wy.ad_sdk.hit.SdkHit.Key;
import com.wy.ad_sdk.loader.HttpManager;

import manager.AdManager;

import org.json.JSONException;
import org.json.JSONObject;

import util.ThreadHelper;

public class HitProperty {
    public String page;
    /**
     * Every put and putDefault writes into this one object, and send passes that same object to
     * track.
     */
    public JSONObject properties;

    public HitProperty(String page) {
        this.page = page;
        this.properties = new JSONObject();
    }

    public static HitProperty hit(String page) {
        return new HitProperty(page);
    }

    /**
     * Returns without adding anything when no user property exists yet, so the event is still
     * tracked with only the caller's keys. Because send runs this after the caller's puts, a
     * caller key that matches a default key, such as timestampClient, is overwritten by the
     * default.
     */
    private HitProperty putDefault() {
        UserProperty property = AdManager.getInstance().getUserProperty();
        if (property == null) {
            return this;
        }
        try {
            properties.put(Key.userId, property.getUserid());
            properties.put(Key.os, property.getOs());
            properties.put(Key.appId, property.getAppid());
            properties.put(Key.anonymous, property.isAnonymous());
            properties.put(Key.filterRegion, property.isFilterRegion());
            properties.put(Key.network_type, property.getNetwork_type());
            properties.put(Key.os_version, property.getOsVersion());
            properties.put(Key.screen_height, property.getScreen_height());
            properties.put(Key.screen_width, property.getScreen_width());
            properties.put(Key.VestPackage, property.getVestPackage());
            properties.put(Key.imei, property.getImei());
            properties.put(Key.timestampClient, System.currentTimeMillis());
            properties.put(Key.appVersion, property.getAppVersion());
            properties.put(Key.channel, property.getActiveChannel());
            properties.put(Key.product, property.getProduct());
            properties.put(Key.oaid, AdManager.getInstance().getUserProperty().getOaid());
            // Location is read from the "lbs" preference, with an empty string when it is absent.
            properties.put("loc", AdPrefs.getString("lbs", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public HitProperty put(String key, String value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Defaults are added here, at send time rather than at hit time, so the timestamp and user
     * fields reflect the moment of sending.
     */
    public void send(final boolean isDebug) {
        putDefault();
        SensorsDataAPI api = SensorsDataAPI.sharedInstance(AdManager.getInstance().getContext());
        if (api == null) {
            return;
        }
        api.track(page, properties);
        // In debug builds flush sends queued events at once instead of leaving them in the SDK's
        // queue.
        if (isDebug) {
            api.flush();
        }
    }

    public HitProperty put(String key, int value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public HitProperty put(String key, long value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * The debug check, the defaults and track all run later on the ThreadHelper executor. Values
     * put after this call returns may still be picked up if they land before the task runs.
     */
    public void send() {
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                send(HttpManager.isDebugable(AdManager.getInstance().getContext()));
            }
        });//异步发送hit point
    }

    /**
     * JSONObject has no short form, so the value widens to int and is stored as an int.
     */
    public HitProperty put(String key, short value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * JSONObject rejects NaN and infinite doubles with JSONException. That exception is caught and
     * printed, and the key is left out of the event.
     */
    public HitProperty put(String key, double value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public HitProperty put(String key, Object object) {
        try {
            properties.put(key, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

}
