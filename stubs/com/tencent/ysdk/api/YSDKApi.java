// Stand-in for Tencent YSDK (guest sign-in and anti-addiction), which is not rebuilt here.
package com.tencent.ysdk.api;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

/** Signs a guest in at once (flag 0) and keeps the listeners and the reports it is given. */
public final class YSDKApi {
    public static boolean initialized;
    public static UserListener userListener;
    public static AntiRegisterWindowCloseListener windowCloseListener;
    public static AntiAddictListener antiAddictListener;
    public static boolean antiAddictLogEnabled;
    public static boolean gameStarted;
    public static AntiAddictRet lastExecuted;

    public static void init() {
        initialized = true;
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setAntiRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
        windowCloseListener = listener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static void setAntiAddictLogEnable(boolean enable) {
        antiAddictLogEnabled = enable;
    }

    public static void login(ePlatform platform) {
        UserLoginRet ret = new UserLoginRet();
        // Unlike the real YSDK, which reports after signing in with its servers, this calls the
        // listener at once, inside login, with flag -1 if init has not run.
        ret.flag = initialized ? 0 : -1;
        ret.loginType = platform == ePlatform.Guest ? 1 : 0;
        if (userListener != null) {
            userListener.OnLoginNotify(ret);
        }
    }

    public static void setAntiAddictGameStart() {
        gameStarted = true;
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
        lastExecuted = ret;
    }
}
