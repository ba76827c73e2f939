/*
 * A single-method callback that receives a string result.
 */
package com.wy.ad_sdk.view.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
