package app.util

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread, after what it is doing now.
 */
object UiThreadRunner {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }
}
