/*
 * Collects request fields and, when params() is called, folds them into one encrypted JSON string
 * stored under the key "data".
 */
package com.wy.ad_sdk.loader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.crypto.CryptoUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Params {
  public final HashMap<String, Object> map = new HashMap<>();

  public static Params instance() {
    return new Params();
  }

  /**
   * For example, put("a",1).put("b","x") followed by params() leaves the map as {data:
   * encrypt({"a":1,"b":"x"})}. The same map is mutated and returned, so a second call encrypts the
   * already encrypted entry. An empty map is returned unchanged.
   */
  public Map<String, Object> params() {
    if (map.keySet() != null && map.keySet().size() > 0) {
      String[] keys = new ArrayList<>(map.keySet()).toArray(new String[0]);
      JSONObject json = new JSONObject();
      for (String key : keys) {
        try {
          json.put(key, map.get(key));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      map.clear();
      map.put("data", CryptoUtil.encrypt(json.toString()));
    }
    return map;
  }

  public Params put(String key, Object value) {
    // Null values are skipped, so their keys are absent from the encrypted JSON.
    if (value==null)return this;
    map.put(key, value);
    return this;
  }
}
