/*
 * Receives named requests from the Cocos script layer and turns each into a native action: opening
 * a fragment or overlay, showing an ad, calling a server API, or tracking an event. onHandle moves
 * to the activity's UI thread and hands off to onHandleInner, which dispatches on the name. It
 * reports back through the optional CallbackFunction, often only after an ad finishes and a server
 * call returns. onHandleImmediately serves the few names that need a synchronous text answer,
 * building a JSON string on the caller's thread. Top-level helpers cover the version check, cache
 * clearing and logout, and the constants hold request names as text.
 */
package org.cocos2dx.javascript.bridge

import android.annotation.SuppressLint
import android.os.Bundle
import com.dreamlin.common.ClickUtils
import com.dreamlin.extension.view.dp
import com.duoyou.task.openapi.DyAdApi
import com.wy.ad_sdk.config.BaseAdRequestConfig
import com.wy.ad_sdk.loader.SdkAdLoader
import com.wy.ad_sdk.model.video.CAdVideoData
import com.wy.hlxxx.application.App
import com.wy.hlxxx.game.fragment.AboutFragment
import com.wy.hlxxx.game.fragment.FragmentFriends
import com.wy.hlxxx.game.fragment.FragmentInviteMoney
import com.wy.hlxxx.game.fragment.FragmentUnregistered
import com.wy.hlxxx.game.fragment.HomeProfile
import com.wy.hlxxx.game.fragment.active.FragmentActive
import com.wy.hlxxx.game.fragment.active.FragmentSign
import com.wy.hlxxx.game.fragment.active.OverlayYesterdayData
import com.wy.hlxxx.game.fragment.girl.FragmentGirls
import com.wy.hlxxx.game.fragment.web.WebFragment
import com.wy.hlxxx.game.model.AdReward
import com.wy.hlxxx.game.model.ResultCall
import com.wy.hlxxx.game.overlay.OverlayRedReward
import com.wy.hlxxx.game.overlay.OverlayWithdraw15
import com.wy.hlxxx.remote.model.VmConf
import com.wy.hlxxx.remote.model.VmResultString
import app.util.CachedWxCode
import app.util.JsonUtil
import utils.LogUtil
import app.util.ToastUtil
import app.analytics.EventTracker
import app.api2.AdApi
import app.api2.TaskApi
import app.weldadex.UserAgreementHelper
import app.net.BaseObserver
import app.rewardvideo.VideoAdController
import app.share.AgreementPolicy
import app.share.RestrictionHandler
import app.share.ShareHelper
import app.share.ShareParams
import app.share.ShareUrlResolver
import blackbox.BlackBoxHelper
import app.error.ApiError
import callback.AdLoadCallBack
import app.sign.SignHelper
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge.CallbackFunction
import callback.Callback
import reward.VideoRewardCallback
import tracker.ClickTracker
import kotlin.random.Random
import android.os.Environment
import app.api2.UserApi
import app.share.AppCache
import com.wy.hlxxx.game.activity.LoginActivity
import com.wy.hlxxx.remote.model.VmCheckVersion
import app.cache.FileCacheManager
import app.util.RunnableTask
import app.util.UiThreadRunner
import app.config.StorageConfig
import java.io.File
import app.user.UserUtils

/**
 * Holds no state of its own; results reach the script only through the passed callback or the
 * returned string.
 */
object EventHandler {

    /** The script's numbers arrive as 3, 3.0 or text; a missing or non-numeric value reads as null. */
    private fun Map<String, Any>?.int(key: String): Int? = this?.get(key)?.toString()?.toDoubleOrNull()?.toInt()

    /**
     * Runs on the UI thread via onHandle. A name that matches no branch returns without touching
     * callback, so the script gets no reply for it.
     */
    @SuppressLint("CheckResult")
    private fun onHandleInner(
        app: AppActivity,
        function: String,
        params: Map<String, Any>?,
        callback: CallbackFunction?
    ) {

        // Navigation requests arriving during a fast repeated click are dropped
        if (function.startsWith("navigate")) {
            // isFastClick is checked only for names starting with navigate, so ad, share and
            // tracking requests are not throttled by this check.
            if (ClickUtils.isFastClick()) {
                return
            }
        }

        when (function) {
            "checkUpdate" -> {
                checkVersion(
                    app)
            }
            "logout" -> {
                logout(
                    app)
            }
            "hideLoading" -> {
            }
            "navigateActiveWelfare" -> {
                app.open(FragmentActive())
            }
            "navigateAbout" -> {
                app.open(AboutFragment())
            }
            "hitPage" -> {
                // toString on a missing key yields the text "null", which is then tracked as the
                // page name; hitClick below behaves the same way.
                val pageName = params?.get("pageName").toString()
                EventTracker.trackPageView(pageName)
            }
            "hitClick" -> {
                val elementPage = params?.get("elementPage").toString()
                val elementName = params?.get("elementName").toString()
                EventTracker.trackClick(elementPage, elementName)
            }
            "callVideoTask" -> {

                // Without a numeric taskId the request ends here, like one without a reward-video
                // setting below.
                val taskId = params.int("taskId") ?: return
                // taskType and origin are passed on as text; a missing one becomes "null" rather
                // than stopping the request.
                val taskType = params?.get("taskType").toString()
                val origin = params?.get("origin").toString()
                // from selects the completion call below: 1, the default, reports an ad-video
                // task, while any other number, e.g. 2, calls finishTask(taskId, taskType)
                // instead.
                val from = params.int("from") ?: 1

                // The reward-video value from VmConf goes to the controller as its ecpm argument;
                // without it the request ends here and the callback never fires.
                val ecpm = VmConf.adConf?.rewardVideo?.toInt() ?: return
                VideoAdController.createController(app,
                    origin, 0, object : VideoRewardCallback {
                        // Only a completed video reaches the server; price is used for tracking
                        // and is not sent on.
                        override fun videoComplete(price: Int) {
                            ClickTracker.trackVideoComplete(price, origin)
                            val complete = if (from == 1) {
                                TaskApi.reportAdVideoTask(taskId, taskType)
                            } else {
                                TaskApi.finishTask(taskId, taskType)
                            }
                            // The observer is given app.disposable, the activity's container used
                            // by every server call in this file.
                            complete.subscribe(object : BaseObserver<VmResultString>(app.disposable) {
                                override fun onSuccess(vm: VmResultString) {
                                    // The reply is not unwrapped: a refusal comes here with its code.
                                    if (vm.isSuccess) callback?.callSuccess() else callback?.callFail()
                                }

                                override fun onFailure(error: ApiError) {
                                    super.onFailure(error)
                                    // A network or server error also maps to callFail, so the
                                    // script sees one failure path for refusals and errors alike.
                                    callback?.callFail()
                                }
                            })
                        }
                    }, ecpm).apply {
                    // This covers the ad side: if the video fails, the script gets callFail
                    // without any server call.
                    setFailCallback {
                        callback?.callFail()
                    }
                }.showRewardVideo()
            }
            "navigateBeautyGirl" -> {
                app.open(FragmentGirls())
            }
            "copyQQToClipboard" -> {
                CachedWxCode.copyToClipboard(params?.get("qq")?.toString() ?: "")
                ToastUtil.show("官方QQ号已复制")
            }
            "callNativeVideo", "callNativeVideoWithEcpm" -> {
                val origin = params?.get("origin").toString()
                // toast defaults to a fixed hint text when absent; unlike origin it never becomes
                // "null".
                val toast = params?.get("toast")?.toString() ?: "观看完视频可获得奖励…"
                val ecpm = VmConf.adConf?.rewardVideo?.toInt() ?: return
                VideoAdController.createController(app,
                    origin, 0, object : VideoRewardCallback {
                        // This ecpm parameter shadows the configured value above, so the
                        // ResultCall carries the price reported by the finished video, not
                        // VmConf's setting.
                        override fun videoComplete(ecpm: Int) {
                            // Asks the server for the reward for this price and origin; success
                            // returns ResultCall("success", vm.reward, ecpm).
                            AdApi.fetchAdReward(ecpm, origin)
                                .subscribe(object : BaseObserver<AdReward>(app.disposable) {

                                    override fun onFailure(error: ApiError) {
                                        super.onFailure(error)
                                        // Failures use the same shape as ad failures below: status
                                        // fail, no reward, price 0.
                                        callback?.callback(ResultCall("fail", null, 0))
                                    }

                                    override fun onSuccess(vm: AdReward) {
                                        callback?.callback(
                                            ResultCall(
                                                "success",
                                                vm.reward,
                                                ecpm
                                            )
                                        )
                                    }
                                })
                        }
                    }, ecpm, toast).apply {
                    setFailCallback {
                        callback?.callback(ResultCall("fail", null, 0))
                    }
                }.showRewardVideo()
            }
            "callNativeGetAward" -> {
                // Missing or non-numeric reward or rewardType values default to 1.
                val reward = params.int("reward") ?: 1
                val rewardType = params.int("rewardType") ?: 1
                // The overlay reports an Int? back; only exactly 0 counts as success, so null, 1
                // or -1 all reach callFail.
                app.open(OverlayRedReward(rewardType, reward, object : Callback<Int?> {
                    override fun back(t: Int?) {
                        if (t == null || t != 0) {
                            callback?.callFail()
                        } else {
                            callback?.callSuccess()
                        }
                    }
                }))
            }
            "navigateYesterdayWithdraw" -> {
                app.open(OverlayYesterdayData())
            }
            "callNativeShare", "callNativeShareMoments" -> {
                // The share target is chosen by request name: callNativeShare goes to wechat,
                // callNativeShareMoments to moment.
                ShareHelper.requestShareUrl(
                    app,
                    if (function == "callNativeShare") "wechat" else "moment"
                )
                // Success is reported as soon as the share request is issued, without waiting for
                // the share to finish.
                callback?.callSuccess()
            }

            "navigateInviteMoney" -> {
                app.open(FragmentInviteMoney())
            }
            "closeStaticAd" -> {
                app.closeStaticAd()
            }
            "tokenExpired" -> {
                RestrictionHandler.handle("TOKEN_EXPIRED")
            }
            "clearCache" -> {
                clearCache()
            }
            "alertStaticAd" -> {
                // origin defaults to an empty string here rather than the text "null".
                val origin = params?.get("origin")?.toString() ?: ""
                app.showStaticAd(312.dp.toInt(), -2, origin)
            }
            "alertInsertAd" -> {
                LogUtil.log("insert:random=${Random.nextInt(0, 100)}")
                // The first argument is the only difference from alertInsertAdNow, which passes
                // true.
                app.showInsertAd(false, 1)
            }
            "alertInsertAdNow" -> {
                app.showInsertAd(true, 1)
            }
            "navigateProfile" -> {
                app.open(HomeProfile())
            }
            "navigateFriendList" -> {
                app.open(FragmentFriends.newInstance())
            }
            "onlineService" -> {
                UserAgreementHelper.openOnlineService(app)
            }
            "withdrawReport" -> {
                SdkAdLoader.loadVideo(
                    app,
                    BaseAdRequestConfig.Builder().setRequestPosId(10006)
                        .setAppId("YOUR_AD_APP_ID").setPositionId("10006")
                        .setGoldPosition(false).setAdPage("全屏广告").setPosition(1)
                        .setCheckCache(true).build(),
                    object : AdLoadCallBack<CAdVideoData<*>> {
                        override fun onAdLoad(data: CAdVideoData<*>) {
                            data.showAd(app)
                        }

                        override fun onAdFail(msg: String) {
                        }
                    })
            }

            "navigateFifteenNewPersonRedPack" -> {
                app.open(OverlayWithdraw15())
            }
            "navigateOpenDy" -> {
                // The user id is embedded with a fixed prefix in the identifier passed to
                // jumpAdList.
                DyAdApi.getDyAdApi().jumpAdList(app, "xxx_${App.userId()}", 0)
            }


            "navigateAgreement" -> {
                // The agreement and privacy pages resolve a short path into a full URL and load it
                // in WebFragment through the title and linkUrl arguments.
                val url = ShareUrlResolver.resolveShortUrl("agreement.html")
                app.open(WebFragment().apply {
                    arguments = Bundle().apply {
                        putString("title", "用户协议")
                        putString("linkUrl", url)
                    }
                })
            }
            "navigatePrivacy" -> {
                val url = ShareUrlResolver.resolveShortUrl("privacy.html")

                app.open(WebFragment().apply {
                    arguments = Bundle().apply {
                        putString("title", "隐私政策")
                        putString("linkUrl", url)
                    }
                })
            }
            "navigatePunch" -> {
                app.open(FragmentSign())
            }
            "navigateLottery" -> {
            }
            "navigateWithdraw" -> {
                // Both values default to the text "0" and are added as query parameters to the
                // mall.html short URL.
                val isToFiveHundred = params?.get("isToFiveHundred")?.toString() ?: "0"
                val time = params?.get("onlineTime")?.toString() ?: "0"
                val builder = ShareUrlResolver.createShortUrlBuilder("mall.html")
                builder.addParam("isToFiveHundred", isToFiveHundred)
                builder.addParam("onlineTime", time)
                val url = builder.getUrl()
                // The withdraw page opens only once the agreement policy is accepted; otherwise
                // the request is dropped without any message.
                if (AgreementPolicy.isAccepted()) {
                    app.open(WebFragment().apply {
                        arguments = Bundle().apply {
                            putString("title", "提现")
                            putString("linkUrl", url)
                        }
                    })
                }
            }
            "navigateRank" -> {

            }
            "navigateOneHundred" -> {
                // Unlike the pages above, this one resolves a full URL rather than a short path.
                val url = ShareUrlResolver.resolveUrl("http://h5.game.example/hundred.html")

                app.open(WebFragment().apply {
                    arguments = Bundle().apply {
                        putString("title", "百万红包")
                        putString("linkUrl", url)
                    }
                })
            }
            "navigateUnregistered" -> {
                // qqGroup is passed as null when absent, not as the text "null".
                app.open(FragmentUnregistered.newInstance(params?.get("qqGroup")?.toString()))
            }
        }
    }

    /**
     * Returns at once, and the work runs later on the UI thread. With a null app nothing runs and
     * the callback is never invoked.
     */
    fun onHandle(
        app: AppActivity? = null,
        function: String,
        params: Map<String, Any>?,
        callback: CallbackFunction?
    ) {
        app?.runOnUiThread { onHandleInner(app, function, params, callback) }
    }


    /**
     * Answers synchronously on the caller's thread; an unknown name returns an empty string rather
     * than JSON.
     */
    fun onHandleImmediately(
        app: AppActivity? = null,
        function: String,
        params: Map<String, Any>?
    ): String {
        // getSign signs value (default 0) and reward (default "0") and wraps the result by hand as
        // a one-field JSON object; getBlackBox does the same with the BlackBoxHelper result.
        return when (function) {
            "getSign" -> {
                "{\"sign\":\"${
                    SignHelper.sign(
                        params.int("value") ?: 0,
                        params?.get("reward")?.toString() ?: "0"
                    )
                }\"}"
            }
            "getBlackBox" -> {
                "{\"blackBox\":\"${BlackBoxHelper.getBlackBox(App.getContext())}\"}"
            }
            "listDeviceInfo" -> {
                // Collects the common share parameters and serializes the whole map with JsonUtil.
                JsonUtil.toJson(ShareParams().apply { addCommonParams() }.getParams())
            }
            else -> {
                ""
            }
        }
    }
}

/**
 * A force value of -1 means no update and shows a toast, and any other value lets VmCheckVersion
 * render its own upgrade overlay. There is no onFailure override, so errors get BaseObserver's
 * default handling.
 */
fun checkVersion(app: AppActivity) {
    UserApi.checkVersion()//检测升级回来
        .subscribe(object : BaseObserver<VmCheckVersion>(app.disposable) {
            override fun onSuccess(vm: VmCheckVersion) {
                if (vm.force == -1) {
                    ToastUtil.show("已经是最新版本！")
                } else {
                    vm.renderUpgradeOverlay(app)
                }
            }
        })
}

/**
 * Clears FileCacheManager's contents, the app folder on external storage, and AppCache's cache and
 * data. The folder deletion is handed to UiThreadRunner rather than run inline, so the success
 * toast and tracking can come before it runs.
 */
fun clearCache() {
    FileCacheManager.getInstance().clear()
    UiThreadRunner.post(object : RunnableTask() {
        override fun execute() {
            FileCacheManager.getInstance()
                .deleteFolder(Environment.getExternalStorageDirectory().toString() + File.separator + StorageConfig.APP_DIR, false)
        }
    })
    AppCache.clearCache()
    AppCache.clearData()
    ToastUtil.show("清除成功")
    EventTracker.trackClick("设置", "清除缓存")
}

fun logout(activity: AppActivity) {
    // An anonymous user has no session to end and goes straight to login.
    if (App.isAnonymous()) {
        activity.open(LoginActivity::class.java)
    } else {
        // For a signed-in user, the user is cleared and login opened only inside initLoginOut's
        // callback, with re_login set true in the bundle.
        UserUtils.initLoginOut(activity) {
            App.clearUser()
            val bundle = Bundle()
            bundle.putBoolean("re_login", true)
            activity.open(LoginActivity::class.java, bundle)
        }
    }
    // Tracked on both paths, without waiting for initLoginOut's callback.
    EventTracker.trackClick("设置", "登出")
}

/**
 * Request names as text; where a branch in EventHandler matches the same name it uses a string
 * literal, so the two must be kept in step by hand.
 */
const val ONLINE_SERVICE: String = "onlineService"
const val HIDE_LOADING: String = "hideLoading"
const val LOGOUT: String = "logout"
const val CLEAR_CACHE: String = "clearCache"
const val CHECK_UPDATE: String = "checkUpdate"

/**
 * Names here begin with navigate, so any branch handling them in onHandleInner is subject to the
 * fast-click drop.
 */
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
/**
 * Both video names reach the same branch in onHandleInner and get the same ResultCall replies.
 */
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
