package app.share

import com.wy.hlxxx.application.App
import org.cocos2dx.javascript.AppActivityObserver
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

    /** After a re-login the running game restarts, so it loads the new account. */
    @JvmStatic
    fun onReLogin() = AppActivityObserver.cocosActivity?.recreate()

    /** The server's restriction for this user changed: the running game restarts to apply it. */
    @JvmStatic
    fun onRestrictionChanged() = AppActivityObserver.cocosActivity?.recreate()

    /** Asks the game to open its withdraw page. */
    @JvmStatic
    fun toWithdraw() = NativeCallCocosBridge.CallbackFunction("navigateWithdraw").callback("")
}
