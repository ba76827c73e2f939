/*
 * Sends debug and error messages to logcat under one fixed tag.
 */
package utils

import android.util.Log

object LogUtil {
    private const val TAG = "hlxxx"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }
}
