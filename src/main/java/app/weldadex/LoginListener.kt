/*
 * Reacts to the SDK's login, wakeup and anti-addiction registration-window callbacks by sending
 * the user either to the main screen or back to login. Most failure paths end in restartLogin,
 * which clears the stored user at once. Two seconds later, on the main thread, it opens
 * LoginActivity with a re_login flag over whichever BaseActivity is current then. A successful
 * login enables anti-addiction tips and starts the SDK's game timer for login types other than 2.
 * It moves to AppActivity only when SdkManager does not already report a logged-in user.
 */
package app.weldadex

import android.os.Bundle
import android.util.Log
import app.util.ToastUtil
import com.android.base.helper.Pref
import com.dreamlin.base.ui.BaseActivity
import com.tencent.ysdk.api.YSDKApi
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener
import com.tencent.ysdk.module.user.UserListener
import com.tencent.ysdk.module.user.UserLoginRet
import com.tencent.ysdk.module.user.UserRelationRet
import com.tencent.ysdk.module.user.WakeupRet
import com.wy.hlxxx.application.App
import com.wy.hlxxx.game.activity.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.AppActivityObserver

class LoginListener : UserListener, AntiRegisterWindowCloseListener {
    override fun OnLoginNotify(ret: UserLoginRet) {
        Log.e("YSDKHelper","$ret")
        ToastUtil.show("$ret")
        when (ret.flag) {
            0 -> {

                SdkManager.setAntiAddictTip(true)
                if (ret.loginType != 2) {
                    YSDKApi.setAntiAddictGameStart()
                }
                if (!SdkManager.isLoggedIn()) {
                    returnToMainScreen()
                    Pref.edit().putBoolean("needRealName",false).apply()
                }
            }
            3105 -> {
                ToastUtil.showLong("您已退出登录，请重新登录")
                restartLogin()
            }
            3103 -> {
                // Marks the user as logged in even though real-name verification is still pending.
                SdkManager.setLoggedIn(true)
                ToastUtil.show("您的账号没有进行实名认证，请完成实名认证后重试")
            }
            else -> {
                restartLogin()
            }
        }
    }

    override fun OnRelationNotify(ret: UserRelationRet) {}

    override fun OnWakeupNotify(ret: WakeupRet) {
        when (ret.flag) {
            3301 -> {
                ToastUtil.showLong("账号异常，请重新登录!")
                restartLogin()
            }
            3302 -> {
                ToastUtil.show("Wakeup_YSDKLogining")
            }
            3303 -> {
                ToastUtil.show("Wakeup_NeedUserSelectAccount")
            }
            else -> {
                restartLogin()
            }
        }
    }

    fun returnToMainScreen() {
        val activity = AppActivityObserver.getCurrentActivity()?.get() as? BaseActivity
        activity?.let {
            // Opens the main screen, then finishes the current one so that back does not return to
            // it.
            it.open(AppActivity::class.java)
            it.finish()
        }
    }

    fun restartLogin() {
        App.clearUser()
        GlobalScope.launch(Dispatchers.Main) {
            // If no BaseActivity is current after the delay, no login screen opens, though the
            // user has already been cleared.
            delay(2000)
            val activity = AppActivityObserver.getCurrentActivity()?.get() as? BaseActivity
            activity?.let {
                val bundle = Bundle()
                bundle.putBoolean("re_login", true)
                it.open(LoginActivity::class.java, bundle)
            }
        }
    }

    override fun onWindowClose() {
        Log.e("YSDKHelper","onWindowClose")
        restartLogin()
    }
}
