package com.dreamlin.common

import android.app.Activity
import android.content.Context

/**
 * Screen sizes for screens with notches ("alien" screens): status bar height and the top inset.
 */
object AlienScreeUtils {

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** The larger of the status bar and a display cutout at the top. */
    @JvmStatic
    fun getTopInset(activity: Activity): Int {
        val cutout = activity.window?.decorView?.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
        return maxOf(cutout, getStatusBarHeight(activity))
    }

    /** Screen height left below the top inset. */
    @JvmStatic
    fun getScreenHeightWithSafInset(activity: Activity): Int =
        activity.resources.displayMetrics.heightPixels - getTopInset(activity)
}
