/*
 * Collects request parameters, then signs and encrypts them into a single entry. buildSignedMap
 * adds a timestamp and a unique ticket, signs the sorted parameters and replaces the whole map
 * with one encrypted "data" value. It mutates and returns the same map, so it should be called
 * once per instance.
 */
package app.network;

import androidx.collection.ArrayMap;

import com.android.base.application.BaseApp;
import com.android.base.helper.Pref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.AppConfig;
import app.device.AppInfo;
import app.crypto.CryptoUtil;
import app.crypto.SignUtil;
import common.FileUtils;

public class RequestParams {
  public final ArrayMap<String, Object> params = new ArrayMap<>();

  /**
   * A null value is ignored, and it does not remove an earlier value for that key.
   */
  public RequestParams put(String key, Object value) {
    if (value != null) {
      params.put(key, value);
    }
    return this;
  }

  public Map<String, Object> buildSignedMap() {

    long timestamp = System.currentTimeMillis() + BaseApp.instance().getDiffTime();

    params.put("timestamp", timestamp + "");
    params.put("ticket",
      UUID.randomUUID().toString() + "_" + AppInfo.clientId + "_" + System.currentTimeMillis());

    String[] keys = (new ArrayList<>(params.keySet())).toArray(new String[]{});

    // Sorting makes the signature independent of insertion order. With pkgId 7, a="x" and b=2, the
    // source reads 7!a=x!b=2!ticket=…!timestamp=… .
    Arrays.sort(keys);
    String signSource = AppConfig.instance().pkgId() + "";
    for (String key : keys) {
      if (params.get(key) != null) {
        if (params.get(key) instanceof String) {
          if (FileUtils.isNotEmpty((String) params.get(key))) {
            signSource += "!" + key + "=" + params.get(key);
          }
        } else {
          signSource += "!" + key + "=" + params.get(key);
        }
      }
    }

    params.put("_sign", SignUtil.sign(signSource).toUpperCase());

    if (params.keySet() != null && params.keySet().size() > 0) {
      String[] array = (new ArrayList<>(params.keySet())).toArray(new String[]{});
      JSONObject dataJson = new JSONObject();
      for (String tmpKey : array) {
        try {
          dataJson.put(tmpKey, params.get(tmpKey));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      // Values left out of the signature still go into the JSON, along with _sign. A key whose put
      // throws is printed and dropped.
      params.clear();
      params.put("data", CryptoUtil.encrypt(dataJson.toString()));
    }
    return params;
  }

  public static RequestParams create() {
    return new RequestParams();
  }

  public static RequestParams createCommon() {
    RequestParams params = new RequestParams();
    params.put("appId", AppConfig.instance().appId());
    params.put("pkgId", AppConfig.instance().pkgId());
    // A missing oaid is stored as an empty string rather than skipped.
    params.put("oaid", Pref.getString("oaid", ""));
    return params;
  }
}
