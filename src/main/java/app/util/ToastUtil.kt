/*
 * Shows short or long toasts on the application instance, so no activity is needed.
 */
package app.util

import android.widget.Toast
import com.android.base.application.BaseApp

object ToastUtil {
    @JvmStatic
    fun show(text: String?) {
        show(text, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showLong(text: String?) {
        show(text, Toast.LENGTH_LONG)
    }

    /**
     * Null or empty text is dropped and no toast appears.
     */
    private fun show(text: String?, duration: Int) {
        if (!text.isNullOrEmpty()) Toast.makeText(BaseApp.instance(), text, duration).show()
    }
}
