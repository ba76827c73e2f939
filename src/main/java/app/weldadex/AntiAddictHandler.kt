/*
 * Receives the SDK's anti-addiction login and play-time notices, and turns each result with a ret
 * code of 0 into a blocking alert on the current screen. Both listener callbacks first log and
 * toast the result, then pass it to showAntiAddictAlert. The alert's confirm action depends on the
 * result type. Every result that reaches showAntiAddictAlert is reported back to the SDK as
 * executed, with the current time, even when no alert could be shown.
 */
package app.weldadex

import android.util.Log
import app.util.ToastUtil
import com.android.base.view.Overlay
import com.dreamlin.base.ui.BaseActivity
import com.tencent.ysdk.api.YSDKApi
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet
import org.cocos2dx.javascript.AppActivityObserver

class AntiAddictHandler : AntiAddictListener {

    // Type 1 only informs the player, type 2 closes the app when confirmed.
    fun showAntiAddictAlert(ret: AntiAddictRet) {
        when (ret.type) {
            1 -> {
                // The alert needs a BaseActivity. If the tracked activity is gone or is of another
                // type, nothing is shown, but the report at the end still runs.
                val activity = AppActivityObserver.getCurrentActivity()?.get() as? BaseActivity

                activity?.let {
                    val overlay = Overlay.alert(ret.content)
                    overlay.title(ret.title)
                    // The alert cannot be cancelled, so its confirm button is the only way to
                    // dismiss it.
                    val alert = overlay.cancelable(false)
                    alert.positiveText("确定")
                    alert.onPositive(EmptyAction)

                    alert.show(it)
                }
            }
            2 -> {
                val activity = AppActivityObserver.getCurrentActivity()?.get() as? BaseActivity

                activity?.let {
                    val overlay = Overlay.alert(ret.content)
                    overlay.title(ret.title)
                    val alert = overlay.cancelable(false)
                    alert.positiveText("确定")
                    alert.onPositive(ExitAppAction(it))

                    alert.show(it)
                }
            }
            else -> {}
        }
        YSDKApi.reportAntiAddictExecute(ret,System.currentTimeMillis())
    }

    override fun onLoginLimitNotify(ret: AntiAddictRet) {
        ToastUtil.show("$ret")
        Log.e("YSDKHelper", ret.toString())
        ret.let {
            // A result with a non-zero ret is only logged and toasted, and is never shown or
            // reported.
            if (it.ret == 0) {
                // Every rule family branch is empty, so all families reach the same alert.
                when (it.ruleFamily) {
                    "xg_guset" -> {}
                    "xg_work_noplay" -> {}
                    "xg_work_tip" -> {}
                    "xg_holiday_noplay" -> {}
                    "xg_holiday_tip" -> {}
                    "xg_alltime_noplaytime" -> {}
                    else -> {}
                }
                showAntiAddictAlert(it)
            }
        }
    }

    override fun onTimeLimitNotify(ret: AntiAddictRet) {
        Log.e("YSDKHelper", ret.toString())
        ToastUtil.show("$ret")
        ret.let {
            if (it.ret == 0) {
                when (it.ruleFamily) {
                    "xg_guset" -> {}
                    "xg_work_noplay" -> {}
                    "xg_work_tip" -> {}
                    "xg_holiday_noplay" -> {}
                    "xg_holiday_tip" -> {}
                    "xg_alltime_noplaytime" -> {}
                    else -> {}
                }
                showAntiAddictAlert(it)
            }
        }
    }
}
