package app.share

import com.wy.hlxxx.application.App
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge

object RestrictionHandler {
    /**
     * An expired token can't be used again: the stored user is dropped, so the next start
     * registers or logs in anew.
     */
    @JvmStatic
    fun handle(reason: String) {
        if (reason == "TOKEN_EXPIRED") App.currentUser()?.clear()
    }

    /** Asks the game to open its withdraw page. */
    @JvmStatic
    fun toWithdraw() = NativeCallCocosBridge.CallbackFunction("navigateWithdraw").callback("")
}
