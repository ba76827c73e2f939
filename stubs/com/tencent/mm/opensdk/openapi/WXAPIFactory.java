// Stand-in for the WeChat open SDK, which is not rebuilt here: auth requests are answered as WeChat would, through the app's .wxapi.WXEntryActivity.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

public final class WXAPIFactory {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // The checkSignature flag is ignored here, whereas the real SDK uses it to verify the
        // installed WeChat's signature.
        return new StandInApi(context.getApplicationContext(), appId);
    }

    /**
     * WeChat's part of an auth: when WeChat is installed, the user approves at once and WeChat starts the app's
     * .wxapi.WXEntryActivity with a fresh code and the request's state.
     */
    static final class StandInApi implements IWXAPI {
        private final Context context;
        private String appId;

        StandInApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!isWXAppInstalled() || !(req instanceof SendAuth.Req)) {
                return false;
            }
            Bundle extras = new Bundle();
            extras.putInt("_wxapi_command_type", req.getType());
            extras.putInt("_wxapi_baseresp_errcode", 0);
            extras.putString("_wxapi_baseresp_transaction", req.transaction);
            // The code is the appId, a dash and a random UUID, unlike the real SDK, whose code
            // comes from WeChat's servers.
            extras.putString("_wxapi_sendauth_resp_token", appId + "-" + UUID.randomUUID());
            extras.putString("_wxapi_sendauth_resp_state", ((SendAuth.Req) req).state);
            Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(),
                    context.getPackageName() + ".wxapi.WXEntryActivity"));
            context.startActivity(intent.putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            // Only auth responses are parsed here; the real SDK handles other commands as well.
            if (extras == null || extras.getInt("_wxapi_command_type") != SendAuth.COMMAND_SENDAUTH) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }
    }
}
