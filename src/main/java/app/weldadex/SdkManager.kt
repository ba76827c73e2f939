/*
 * Starts Tencent YSDK through initOnce, which does nothing once initialized is true. Starting
 * registers the login, anti-register-window and anti-addiction callbacks. Login state lives in
 * loggedIn: guestLogin clears it before asking YSDK for a guest login, and setLoggedIn sets it.
 */
package app.weldadex

import com.tencent.ysdk.api.YSDKApi
import com.tencent.ysdk.framework.common.ePlatform

/**
 * 腾讯 YSDK 管理器
 */
object SdkManager {
    /**
     * 是否已调用过 SDK 初始化（确保 init() + listeners 只注册一次）
     */
    @JvmField var initialized = false

    /**
     * 当前是否处于登录成功状态（游客也算）
     */
    @JvmField var loggedIn = false

    fun isLoggedIn() = loggedIn

    fun initOnce() {
        if (initialized) return
        initSdk()
        // The flag is set only after initSdk returns, so if initSdk throws, the next initOnce call
        // tries again.
        initialized = true
    }

    fun initSdk() {
        YSDKApi.init()

        // 设置用户/防沉迷回调
        val listener = LoginListener()
        // One LoginListener instance receives both the user callbacks and the anti-register-window
        // close callback.
        YSDKApi.setUserListener(listener)
        YSDKApi.setAntiRegisterWindowCloseListener(listener)
        YSDKApi.setAntiAddictListener(AntiAddictHandler())
        YSDKApi.setAntiAddictLogEnable(false)
    }

    /**
     * 游客登录，登录状态先置为 false
     */
    fun guestLogin() {
        loggedIn = false
        YSDKApi.login(ePlatform.Guest)
    }

    fun setLoggedIn(value: Boolean) {
        loggedIn = value
    }

    /**
     * 空实现
     */
    fun setAntiAddictTip(show: Boolean) {
    }
}
