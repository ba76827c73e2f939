package wxauth

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.wy.hlxxx.application.App
import java.util.UUID

/**
 * A WeChat sign-in: the request carries a fresh state, which the answer must bring back.
 */
class AuthSession private constructor() {
    fun sendAuthRequest(): Boolean {
        val request = SendAuth.Req()
        request.scope = "snsapi_userinfo"
        request.state = UUID.randomUUID().toString().also { state = it }
        val api = WXAPIFactory.createWXAPI(App.getContext(), APP_ID, true)
        api.registerApp(APP_ID)
        return api.sendReq(request)
    }

    companion object {
        /** The app's WeChat id; the code does not carry one. */
        const val APP_ID = ""

        /** The state of the last request sent. */
        @JvmStatic
        var state: String? = null
            private set

        private val session = AuthSession()

        @JvmStatic
        fun getInstance(): AuthSession = session
    }
}
