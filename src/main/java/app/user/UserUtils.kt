package app.user

import android.app.Activity
import android.app.AlertDialog

object UserUtils {
    /** Asks the user to confirm logging out, then runs [onLogout]. */
    @JvmStatic
    fun initLoginOut(activity: Activity?, onLogout: () -> Unit) {
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage("确定要退出登录吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> onLogout() }
            .show()
    }
}
