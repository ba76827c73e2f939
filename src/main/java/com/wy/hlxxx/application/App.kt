package com.wy.hlxxx.application

import android.content.Context
import com.android.base.application.BaseApp

/**
 * The app's Application, with the signed-in user.
 */
class App : BaseApp() {
    companion object {
        @JvmStatic
        fun getContext(): Context = instance()

        @JvmStatic
        fun currentUser(): User? = User.load()

        @JvmStatic
        fun userId(): String? = currentUser()?.userId()
    }
}
