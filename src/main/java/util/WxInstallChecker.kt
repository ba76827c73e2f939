/*
 * Asks the WeChat SDK, with the app context and AuthSession's app id, whether WeChat is installed.
 */
package util

import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.wy.hlxxx.application.App
import wxauth.AuthSession

object WxInstallChecker {
    @JvmStatic
    fun isWxInstalled(): Boolean =
        WXAPIFactory.createWXAPI(App.getContext(), AuthSession.APP_ID, true).isWXAppInstalled
}
