package org.cocos2dx.javascript.bridge

import android.os.Bundle
import android.os.Environment
import app.api2.UserApi
import app.net.BaseObserver
import app.share.AppCache
import com.wy.hlxxx.application.App
import com.wy.hlxxx.game.activity.LoginActivity
import com.wy.hlxxx.remote.model.VmCheckVersion
import app.cache.FileCacheManager
import app.util.RunnableTask
import app.util.ToastUtil
import app.util.UiThreadRunner
import app.config.StorageConfig
import java.io.File
import app.analytics.EventTracker
import org.cocos2dx.javascript.AppActivity
import app.user.UserUtils

fun checkVersion(app: AppActivity) {
    UserApi.getInstance()//检测升级回来
        .checkVersion(object : BaseObserver<VmCheckVersion>(app.disposable) {
            override fun onSuccess(vm: VmCheckVersion) {
                // A force value of -1 means already up to date; every other value, whatever its
                // sign, shows the upgrade overlay.
                if (vm.force == -1) {
                    ToastUtil.show("已经是最新版本！")
                } else {
                    vm.renderUpgradeOverlay(app)
                }
            }
        })
}

fun clearCache() {
    // The app cache is cleared right away. The external cache directory is deleted in a posted
    // task, so the toast and tracking below may run before that deletion.
    FileCacheManager.getInstance().clear()
    UiThreadRunner.post(object : RunnableTask() {
        override fun execute() {
            FileCacheManager.getInstance()
                .deleteFolder(Environment.getExternalStorageDirectory().toString() + File.separator + StorageConfig.APP_DIR, false)
        }
    })
    // Clear comes before reset, so the reset starts from an emptied cache.
    AppCache.clearCache()
    AppCache.clearData()
    ToastUtil.show("清除成功")
    EventTracker.trackClick("设置", "清除缓存")
}

fun logout(activity: AppActivity) {
    // Anonymous users go straight to login and no user is cleared. Signed-in users are cleared
    // only inside the LoginChecker callback, and only they get re_login=true.
    if (App.isAnonymous()) {
        activity.open(LoginActivity::class.java)
    } else {
        UserUtils.initLoginOut(activity) {
            App.clearUser()
            val bundle = Bundle()
            bundle.putBoolean("re_login", true)
            activity.open(LoginActivity::class.java, bundle)
        }
    }
    // The click is tracked in both branches, even if the LoginChecker callback never runs.
    EventTracker.trackClick("设置", "登出")
}

/**
 * Matching uses these string values, not the constant names. Some differ from their names;
 * ENCRYPT_DATA, for example, is "getSign".
 */
const val ONLINE_SERVICE: String = "onlineService"
const val HIDE_LOADING: String = "hideLoading"
const val LOGOUT: String = "logout"
const val CLEAR_CACHE: String = "clearCache"
const val CHECK_UPDATE: String = "checkUpdate"

const val NAVIGATE_PROFIT: String = "navigateProfit"
const val NAVIGATE_EXCHANGE_RECORD: String = "navigateExchangeRecord"
const val NAVIGATE_WITHDRAW: String = "navigateWithdraw"
const val NAVIGATE_YESTERDAY_WITHDRAW: String = "navigateYesterdayWithdraw"

const val NAVIGATE_RANK: String = "navigateRank"
const val NAVIGATE_PROFILE: String = "navigateProfile"
const val NAVIGATE_PUNCH: String = "navigatePunch"
const val NAVIGATE_ACTIVE_WELFARE: String = "navigateActiveWelfare"
const val NAVIGATE_INVITE_MONEY: String = "navigateInviteMoney"
const val NAVIGATE_AGREEMENT: String = "navigateAgreement"
const val NAVIGATE_PRIVACY: String = "navigatePrivacy"
const val NAVIGATE_ABOUT: String = "navigateAbout"
const val NAVIGATE_LOTTERY: String = "navigateLottery"
const val COPY_QQ: String = "copyQQToClipboard"
const val NAVIGATE_UNREGISTERED: String = "navigateUnregistered"
const val HIT_PAGE: String = "hitPage"
const val HIT_CLICK: String = "hitClick"
const val REPORT_WITHDRAW: String = "withdrawReport"
const val BLACK_BOX: String = "getBlackBox"
const val TOKEN_EXPIRED: String = "tokenExpired"
const val ENCRYPT_DATA: String = "getSign"
const val GAME_RESTART: String = "gameRestart"
const val GAME_RELOAD: String = "gameReload"
const val DEVICE_INFO: String = "listDeviceInfo"
const val GAME_VOICE_TOGGLE: String = "gameVoiceToggle"
const val ON_BACK_PRESSED: String = "onBackPressed"
const val CALL_NATIVE_VIDEO: String = "callNativeVideo"
const val CALL_NATIVE_VIDEO_WITH_ECPM: String = "callNativeVideoWithEcpm"
const val CALL_NATIVE_SHARE: String = "callNativeShare"
const val CALL_NATIVE_SHARE_MOMENTS: String = "callNativeShareMoments"
const val VIDEO_REWARD: String = "videoReward"
const val ALERT_INSERT: String = "alertInsertAd"
const val ALERT_STATIC: String = "alertStaticAd"
const val ALERT_INSERT_NOW: String = "alertInsertAdNow"
const val CLOSE_STATIC: String = "closeStaticAd"
const val CALL_VIDEO_TASK: String = "callVideoTask"
