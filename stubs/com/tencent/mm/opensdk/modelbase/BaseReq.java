// Stand-in for the WeChat open SDK, which is not rebuilt here: auth requests are answered as WeChat would, through the app's .wxapi.WXEntryActivity.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
