/*
 * Carries one bridge message between page script and native code: a function name, a path and a
 * parameter map. toModel parses it from JSON and toJson writes it back. action dispatches on func.
 * Only "getDeviceInfo" is handled: it builds a new message of that name, fills it with app, device
 * and user fields, and passes its JSON to the callback. Any other or empty function name returns
 * without calling the callback.
 */
package com.wy.ad_sdk.js;

import android.app.Activity;
import android.os.Build;

import com.wy.ad_sdk.hit.UserProperty;
import com.wy.ad_sdk.view.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

import manager.AdManager;

import util.StringUtil;
import util.GsonUtil;

public class JsBridgeData {

    public String func;
    public String path;
    public Map<String,Object> params;

    /**
     * Returns without replying when the ad manager has no user property, so the page gets no
     * callback in that case. gps is joined as "lon,lat", e.g. 116.4 and 39.9 give "116.4,39.9".
     * env is "debug" or "release", from AdManager.isDebug.
     */
    private void getUserDeviceInfo(CallBackFunction function){

        UserProperty userProperty = AdManager.getInstance().getUserProperty();
        if (userProperty == null) return;
        JsBridgeData jsBridgeData = new JsBridgeData("getDeviceInfo")
                .put("app_name", AdManager.getInstance().getAppName())
                .put("bundle",userProperty.getVestPackage())
                .put("version", userProperty.getAppVersion())
                .put("accessKey",AdManager.getInstance().getAccessKey())
                .put("ipv4",userProperty.getIp())
                .put("gps",userProperty.getLon()+","+userProperty.getLat())
                .put("network",userProperty.getNetwork_type())
                .put("imei",userProperty.getImei())
                .put("channelId",userProperty.getActiveChannel())
                .put("device", Build.MODEL)
                .put("appId",userProperty.getAppid())
                .put("brand",Build.BRAND)
                .put("romVersion",Build.VERSION.SDK_INT)
                .put("osVersion",Build.VERSION.RELEASE)
                .put("deviceId",userProperty.getDevice_id())
                .put("env",AdManager.getInstance().isDebug()?"debug":"release")
                .put("uid",userProperty.getUserid());
        // The callback receives an empty string if Gson fails to serialize the message.
        function.onCallBack(jsBridgeData.toJson());

    }

    public JsBridgeData(String func){
        this.func = func;
    }

    public JsBridgeData(){

    }

    /**
     * On a parse error this returns an empty instance rather than null, so a following action call
     * returns at once because func is empty.
     */
    public static JsBridgeData toModel(String json) {
        try {
            return GsonUtil.getGson().fromJson(json, JsBridgeData.class);
        } catch (Exception e) {
            return new JsBridgeData();
        }
    }

    /**
     * Unlike the single-argument form, this returns null on a parse error, so callers must check
     * the result.
     */
    public static <M>M toModel(String json,Class<M> type) {
        try {
            return GsonUtil.getGson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public <F extends Activity> void  action(F activity, CallBackFunction okFunction, JsBridgeData jsBridgeData,boolean result){

        // An empty func stops dispatch before the switch is reached.
        if (StringUtil.isEmpty(func))return;
        switch (func) {
            case "getDeviceInfo":
                getUserDeviceInfo(okFunction);
                break;
            default:

                break;

        }

    }


    /**
     * Returns null both when no parameter was ever put and when the key is absent.
     */
    public Object getParam(String key){

        return params != null?params.get(key):null;

    }

    /**
     * Creates the map on the first put and returns this, so calls chain as in getUserDeviceInfo. A
     * repeated key overwrites its earlier value.
     */
    public JsBridgeData put(String key,Object value){
        if (params == null)params = new HashMap<>();
        params.put(key,value);
        return this;
    }


    /**
     * Serializes func, path and params together, and returns "" if Gson throws.
     */
    public String toJson() {
        try {
             return GsonUtil.getGson().toJson(this);
        } catch (Exception e) {
            return "";
        }
    }

}
