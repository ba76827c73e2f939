package app.share

import android.app.Activity
import app.api.RealNameApi
import app.net.BaseObserver
import com.wy.hlxxx.application.App
import com.wy.hlxxx.game.model.ShowRealName
import emulator.EmulatorChecker
import rootcheck.RootChecker

/**
 * Whether this install passes the device check, and the user's real-name state.
 */
object InstallChecker {
    private var pass = true

    /** The install passes unless the device is rooted or an emulator. */
    @JvmStatic
    fun check(activity: Activity?) {
        activity ?: return
        pass = !RootChecker.isRooted() && !EmulatorChecker.isEmulator(activity)
    }

    @JvmStatic
    fun isPass(): Boolean = pass

    /** With [refresh], asks the server for the real-name state and keeps whether the user is an adult. */
    @JvmStatic
    fun refreshRealNameState(activity: Activity?, refresh: Boolean) {
        if (activity == null || !refresh) return
        RealNameApi.getRealName().subscribe(object : BaseObserver<ShowRealName>() {
            override fun onSuccess(data: ShowRealName) {
                data.adultSymbol?.let { App.setAdult(it) }
            }
        })
    }
}
