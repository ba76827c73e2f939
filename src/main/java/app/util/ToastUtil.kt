package app.util

import android.widget.Toast
import com.android.base.application.BaseApp

object ToastUtil {
    @JvmStatic
    fun show(text: String?) {
        if (!text.isNullOrEmpty()) Toast.makeText(BaseApp.instance(), text, Toast.LENGTH_SHORT).show()
    }
}
