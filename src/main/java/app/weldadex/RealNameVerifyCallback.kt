/*
 * Handles the verification overlay's result: any state other than 0, including null, opens the
 * minor tips overlay, whose action reopens verification.
 */
package app.weldadex

import app.callback.Action
import callback.Callback
import com.dreamlin.base.ui.BaseActivity
import com.wy.hlxxx.game.overlay.OverlayMinorTips

class RealNameVerifyCallback(private val activity: BaseActivity) : Callback<Int> {
    override fun back(state: Int?) {
        if (state == null || state != 0) {
            activity.open(OverlayMinorTips(object : Action {
                override fun perform() {
                    RealNameVerifier.openRealNameVerify(activity)
                }
            }))
        }
    }
}
