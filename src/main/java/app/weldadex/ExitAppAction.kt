/*
 * Confirm action that ends the app. It finishes and removes each of the app's tasks, asks the
 * system to kill background processes of its package, then kills its own process.
 */
package app.weldadex

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import app.callback.Action
import com.dreamlin.base.ui.BaseActivity

class ExitAppAction(private val activity: BaseActivity) : Action {
    override fun perform() {
        val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (task in manager.appTasks) {
            task.finishAndRemoveTask()
        }
        manager.killBackgroundProcesses(activity.packageName)
        Process.killProcess(Process.myPid())
    }

}
