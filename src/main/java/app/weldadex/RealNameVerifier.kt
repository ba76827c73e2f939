/*
 * Checks age and real-name status to enforce minor play limits. verifyMinorRestriction takes a
 * yyyyMMdd birthday from an ID number and stores the adult result in App. For minors it opens the
 * play-time notice and returns true, unless the hour is 20 and OverlayTips allows the day.
 * checkRealNameStatus fetches the status from the server and hands it to RealNameFetchSubscriber,
 * which may call openRealNameVerify.
 */
package app.weldadex

import app.api.RealNameApi
import com.dreamlin.base.ui.BaseActivity
import com.wy.hlxxx.game.overlay.OverlayTips
import com.wy.hlxxx.application.App
import com.wy.hlxxx.game.overlay.OverlayRealnameVerified
import java.util.Calendar

object RealNameVerifier {

    fun isAdultBirthday(birthday: String): Boolean {
        if (birthday.length == 8) {
            try {
                val year = birthday.substring(0, 4).toInt()
                val month = birthday.substring(4, 6).toInt()
                val day = birthday.substring(6).toInt()

                val calendar = Calendar.getInstance()
                // Calendar months start at 0
                calendar.set(year, month - 1, day)

                val referenceCalendar = Calendar.getInstance()
                referenceCalendar.add(Calendar.YEAR, -18)

                // The user is adult when the birthday falls on or before the same day 18 years
                // ago, so someone turning 18 today counts as adult.
                return !referenceCalendar.before(calendar)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Any other length, or a part that is not numeric, gives false.
        return false
    }

    fun verifyMinorRestriction(idNumber: String, baseActivity: BaseActivity): Boolean {
        // Birthday is taken from the ID number (15 or 18 digits)
        val birthday = when (idNumber.length) {
            // A 15-digit number holds a two-digit year at positions 6 to 11, so "19" is prefixed
            // to make yyyyMMdd.
            15 -> "19" + idNumber.substring(6, 12)
            18 -> idNumber.substring(6, 14)
            else -> "20000101"
        }
        App.setAdult(isAdultBirthday(birthday))

        if (!App.isAdult()) {
            val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            if (currentHour != 20) {
                baseActivity.open(
                    OverlayTips(
                        tips = "亲爱的玩家：\n由于您是未成年，仅可在周五、周六、周日和法定节假日每日20时至21时进行游戏，敬请谅解！"
                    )
                )
                return true
            } else {
                if (!OverlayTips.isPlayableDay()) {
                    baseActivity.open(
                        OverlayTips(
                            tips = "亲爱的玩家：\n由于您是未成年，仅可在周五、周六、周日和法定节假日每日20时至21时进行游戏，敬请谅解！"
                        )
                    )
                    return true
                }
            }
        }
        return false
    }

    fun openRealNameVerify(activity: BaseActivity) {
        activity.open(OverlayRealnameVerified(RealNameVerifyCallback(activity)))
    }

    fun checkRealNameStatus(activity: BaseActivity) {
        RealNameApi.getRealName()
            .subscribe(RealNameFetchSubscriber(activity, activity.disposable))
    }
}
