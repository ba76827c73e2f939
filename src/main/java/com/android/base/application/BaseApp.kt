package com.android.base.application

import android.app.Application

/**
 * Base of the app's Application: the process-wide instance and the difference between the
 * server's clock and this device's, which request timestamps add.
 */
open class BaseApp : Application() {
    var diffTime: Long = 0

    override fun onCreate() {
        super.onCreate()
        app = this
    }

    companion object {
        private lateinit var app: BaseApp

        @JvmStatic
        fun instance(): BaseApp = app
    }
}
