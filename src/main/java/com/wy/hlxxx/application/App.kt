package com.wy.hlxxx.application

import android.content.Context
import com.android.base.application.BaseApp
import org.cocos2dx.javascript.AppActivityObserver

/**
 * The app's Application, with the signed-in user.
 */
class App : BaseApp() {
    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(AppActivityObserver)
    }

    companion object {
        @JvmStatic
        fun getContext(): Context = instance()

        @JvmStatic
        fun currentUser(): User? = User.load()

        @JvmStatic
        fun userId(): String? = currentUser()?.userId()
    }
}
