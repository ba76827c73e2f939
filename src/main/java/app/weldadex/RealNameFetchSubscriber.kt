/*
 * Handles the server's real-name status. It opens the verification overlay when the status asks
 * for it, and otherwise shows the minor play-time notice when the user is flagged as not adult.
 */
package app.weldadex

import app.disposable.ApiRequestHolder
import app.error.ApiError
import app.net.BaseObserver
import com.dreamlin.base.ui.BaseActivity
import com.wy.hlxxx.game.overlay.OverlayTips
import com.wy.hlxxx.game.model.ShowRealName

class RealNameFetchSubscriber(
    private val activity: BaseActivity,
    holder: ApiRequestHolder
) : BaseObserver<ShowRealName>(holder) {

    override fun onSuccess(result: ShowRealName?) {
        result?.apply {
            if (this.isShow) {
                RealNameVerifier.openRealNameVerify(activity)
            } else if (this.adultSymbol?.not() == true) {
                activity.open(
                    OverlayTips(
                        tips = "亲爱的玩家：\n由于您是未成年，仅可在周五、周六、周日和法定节假日每日20时至21时进行游戏，敬请谅解！"
                    )
                )
            }
        }
    }

    override fun onFailure(error: ApiError) {
        super.onFailure(error)
    }
}
