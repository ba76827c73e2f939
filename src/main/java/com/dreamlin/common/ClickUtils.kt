package com.dreamlin.common

import android.os.SystemClock

object ClickUtils {

    private const val MIN_INTERVAL_MS = 500L
    private var lastClickTime = 0L

    /** True when called again within [MIN_INTERVAL_MS] of the last counted click. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL_MS) return true
        lastClickTime = now
        return false
    }
}
