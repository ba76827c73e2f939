/*
 * Decides whether a rewarded video may be shown, then loads and shows it and passes on the reward.
 * createController fills an instance with the activity, placement values and callbacks, and the
 * two setters return the same instance so they can be chained. showRewardVideo runs a fixed chain
 * of account, device, permission and pacing checks, and the first one that fails shows a toast and
 * returns. Otherwise it grants a mock or direct reward or, after a three-second cooldown, calls
 * loadVideoAd. loadVideoAd asks SdkAdLoader for a video and shows it by renderType, and the
 * companion's isAdLoading and lastAdShowTime are shared by every controller.
 */
package app.rewardvideo

import callback.AdLoadCallBack
import adlistener.RewardAdListener
import app.ad.AdSizeConfig
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.api2.LogApi
import app.callback.Action
import callback.Callback
import common.FileUtils
import com.dreamlin.base.ui.NavigatorActivity
import com.tencent.bugly.opengame.crashreport.CrashReport
import com.wy.ad_sdk.config.AdConfigData
import com.wy.ad_sdk.config.BaseAdRequestConfig
import com.wy.ad_sdk.loader.SdkAdLoader
import com.wy.ad_sdk.model.AdEntity
import com.wy.ad_sdk.model.CAdData
import com.wy.ad_sdk.model.video.CAdVideoData
import com.wy.hlxxx.controller.other.AdFragment
import com.wy.hlxxx.remote.model.VmConf
import app.util.KeyValueStore
import app.util.ToastUtil
import app.util.UiThreadRunner
import device.DeviceUtil
import app.network.EnvConfig
import app.weldadex.InsertAdManager
import app.net.BaseObserver
import org.cocos2dx.javascript.AppActivity
import permission.PermissionUtil
import app.config.AppConfig
import app.share.AgreementPolicy
import helper.AdPrefs
import report.ReportException
import reward.VideoRewardCallback
import tracker.ClickTracker
import tools.GpsUtil
import kotlin.random.Random

@Suppress("unused")
class VideoAdController {
    companion object {
        /** 视频加载超时，取自 VmConf */
        private val videoTimeoutMs: Long by lazy { VmConf.rememberedNN().videoTimeout }

        /** 记录上次广告展示完成的时间戳（用于冷却检测） */
        private var lastAdShowTime: Long = 0L

        /** 获取广告是否正在加载中 */
        var isAdLoading: Boolean = false
            private set

        fun setLastAdShowTime(time: Long) {
            lastAdShowTime = time
        }

        fun setAdLoading(loading: Boolean) {
            isAdLoading = loading
        }

        /**
         * Builds a controller with apply. The rewardTip default is the toast shown just before a
         * real load starts.
         */
        fun createController(
            activity: Activity,
            adPage: String, adPosition: Int,
            rewardCallback: VideoRewardCallback?,
            requestPosId: Int,
            rewardTip: String? = "观看完视频可获得奖励…"
        ): VideoAdController {
            return VideoAdController().apply {
                this@apply.activity = activity
                this@apply.adPage = adPage
                this@apply.adPosition = adPosition
                this@apply.rewardCallback = rewardCallback
                this@apply.rewardTip = rewardTip
                this@apply.requestPosId = requestPosId
            }
        }
    }

    var activity: Activity? = null
    var requestPosId: Int = 0
    /**
     * Receives the loaded ad on the UI thread before it is shown.
     */
    private var loadCallback: Callback<CAdVideoData<*>>? = null
    var adPage: String? = null
    var adPosition: Int = 0
    var rewardCallback: VideoRewardCallback? = null
    private var failCallback: Callback<String>? = null
    /**
     * Invoked only when the three-second cooldown blocks a request.
     */
    var retryCallback: Action? = null
    var rewardTip: String? = null

    fun setFailCallback(cb: Callback<String>?): VideoAdController {
        failCallback = cb
        return this
    }

    fun setLoadCallback(cb: Callback<CAdVideoData<*>>?): VideoAdController {
        loadCallback = cb
        return this
    }

    @Volatile
    private var rewarded = false

    /** 展示激励视频 */
    fun showRewardVideo(): VideoAdController? {
        // The checks run in this order and stop at the first failure. Each shows a toast and
        // returns this without calling failCallback, so callers get no failure signal from these
        // gates.
        if (AdPrefs.getBoolean("hasGrayApp", false)) {
            ToastUtil.show("检测到风险应用，禁止观看广告")
            return this
        }
        if (AdPrefs.getBoolean("isGray", false)) {
            ToastUtil.show("用户异常")
            return this
        }
        val grayTime = KeyValueStore.instance().get("grayEndTime")
        // Any non-empty grayEndTime blocks the request, and its stored text is shown as-is in the
        // toast.
        if (FileUtils.isNotEmpty(grayTime)) {
            ToastUtil.show("用户异常，${grayTime}后再来吧")
            return this
        }

        // Only a stored value of "true", ignoring case, counts as the daily limit being reached.
        val isLimit = KeyValueStore.instance().get("adLimit").toBoolean()
        if (isLimit) {
            ToastUtil.show("今日广告次数已达上限，明天再来吧")
            return this
        }
        if (!DeviceUtil.hasSimCard(activity)) {
            ToastUtil.show("未检测到sim卡")
            return this
        }
        if (!PermissionUtil.hasPermission(activity, "android.permission.ACCESS_COARSE_LOCATION")) { // 没有定位权限
            ToastUtil.show("请开启定位权限")
            return this
        }
        if (!GpsUtil.isGpsEnabled(activity)) {
            ToastUtil.show("请开启GPS信号")
            return this
        }
        //获取位置信息
        val lbs = AdPrefs.getString("lbs", "0.0,0.0")
        // The default "0.0,0.0" also stands for "no location saved", so a saved value of exactly
        // 0,0 is refused too.
        if (lbs == "0.0,0.0") {
            ToastUtil.show("未获取到位置信息，请关闭应用重新打开")
            return this
        }

        if (DeviceUtil.isAccessibilityEnabled(activity)) {
            ToastUtil.show("请关闭无障碍功能(已下载服务)")
            // The toast shows first, and the accessibility settings screen opens two seconds
            // later. FLAG_ACTIVITY_NEW_TASK lets the intent start even from a non-activity
            // context.
            Handler().postDelayed({
                val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity?.startActivity(intent)
            }, 2000)
            return this
        }
        if (DeviceUtil.isUsbDebugging(activity)) {
            ToastUtil.show("请关闭USB调试")
            Handler().postDelayed({ DeviceUtil.openUsbDebugSettings(activity) }, 2000)
            return this
        }
        if (AdPrefs.getBoolean("adProLimit", false)) {
            ToastUtil.show("广告行为异常，明天再来吧")
            return this
        }
        // 如果当前有视频在播放，阻止本次点击并提示用户
        if (isAdLoading) {
            ToastUtil.show("请勿频繁点击~")
            return this
        }
        // lastVideoTime is written in onAdClose as a millisecond string. Example: stored 10,000
        // and now 15,000 gives 16,000 > 15,000, so the request is blocked.
        if(KeyValueStore.instance().get("lastVideoTime") != null){
            val lastVideoTime = KeyValueStore.instance().get("lastVideoTime")!!.toLong()
            if(lastVideoTime+6*1000 > System.currentTimeMillis()){
                ToastUtil.show("广告间隔需大于5秒")
                return this
            }
        }

        // When the mock checker is enabled or the video-group switch is on, no ad runs. The reward
        // is granted at once with a random value from 10 to 99, because the upper bound is
        // exclusive.
        if (!AgreementPolicy.MockChecker.isEnabled() && !EnvConfig.isVideoGroup()) {
            // mock 视频：弹窗选择成功/失败
            if (EnvConfig.isMockVideo()) {
                // The mock dialog grants a random reward or reports "mock失败" through failCallback.
                // It never touches isAdLoading or the timestamps.
                AlertDialog.Builder(activity!! )
                    .setTitle("Mock")
                    .setMessage("视频播放中...")
                    .setPositiveButton("mock成功", object : DialogInterface.OnClickListener{
                        override fun onClick(di: DialogInterface?, i: Int) {
                            rewardCallback?.videoComplete(Random.nextInt(10, 100))
                        }
                    })
                    .setNegativeButton("mock失败", object : DialogInterface.OnClickListener{
                        override fun onClick(di: DialogInterface?, i: Int) {
                            failCallback?.back("mock失败")
                        }
                    })
                    .create().show()
            }else {
            //检查广告间隔时间是否满足条件
                val currentTime = System.currentTimeMillis()
                val lastShowTime = lastAdShowTime
                val timeDiff = currentTime - lastShowTime

                // 检查是否在指定的时间范围内
                if (lastShowTime != 0L && timeDiff <= 3000) {
                    val remainingTime = 3 - timeDiff / 1000
                    ToastUtil.show("不能频繁观看视频，请于${remainingTime}秒后重试")
                    failCallback?.back("频繁观看视频");
                    retryCallback?.perform();
                    return this
                }else{
                    ToastUtil.show(rewardTip)
                    // Returns whatever loadVideoAd returns, which is null when activity is
                    // missing.
                    return loadVideoAd(null)
                }
            }
        } else {
            rewardCallback?.videoComplete(Random.nextInt(10, 100))
        }
        return this
    }

    /** 加载并展示視频广告 */
    fun loadVideoAd(adContainer: ViewGroup?): VideoAdController? {
        // 保护：activity 为空时不加载
        val act = activity ?: return null
        // Built from the instance fields, so the placement values must be set before this call.
        val config = BaseAdRequestConfig.Builder()
            .setRequestPosId(requestPosId)
            .setGoldPosition(false)
            .setAdPage(adPage)
            .setPosition(adPosition)
            .build()
        val startTime = System.currentTimeMillis()
            // 加载中：更新锁定状态为true
        isAdLoading = true
        SdkAdLoader.loadVideo(act, config, object : AdLoadCallBack<CAdVideoData<*>> {
            override fun onAdLoad(cAdData: CAdVideoData<*>) {
                if (loadCallback != null) {
                    // Posted through UiThreadRunner, so the receiver runs on the UI thread
                    // whatever thread the loader calls back on.
                    UiThreadRunner.post(object : Runnable {
                        override fun run() {
                            loadCallback?.back(cAdData)
                        }
                    })
                }

                Log.e("AdVideo", "===== adType" + cAdData.adType)

                // renderType 1 shows the ad directly and tracks it through the listener, and
                // renderType 2 hosts it in an AdFragment. Other values show nothing.
                if (cAdData.renderType == 1) {
                    cAdData.showAd(act)
                    cAdData.setRewardAdListener(object : RewardAdListener {
                        override fun onAdShow() {
                            // Clearing the flag at show time stops a reward from an earlier ad
                            // from carrying over to this one.
                            rewarded = false
                        }

                        override fun onAdClose() {
                            Log.e("AdVideo", "==onAdClose")
                            // Clears the loading lock and stores platform and verifyStr. The
                            // reward is granted with the ad's ecpm only if onReward fired, and
                            // then lastAdShowTime and the insert-ad video count are updated.
                            isAdLoading = false
                            KeyValueStore.instance().put("platFrom", cAdData.platform)
                            KeyValueStore.instance().put("verifyStr", cAdData.verifyStr)
                            if (rewardCallback != null && rewarded) {
                                rewardCallback?.videoComplete(cAdData.ecpm.toInt())
                                lastAdShowTime = System.currentTimeMillis()
                                InsertAdManager.incrementVideoCount()
                            }
                            // Written even when no reward was earned, so the interval check
                            // applies after every close.
                            KeyValueStore.instance().put("lastVideoTime", System.currentTimeMillis().toString())
                        }

                        override fun onAdClick(v: View?) {
                            ClickTracker.trackClick()
                        }

                        override fun onReward() {
                            rewarded = true
                        }

                        override fun onVideoComplete() {
                            val config = AdConfigData.getInstance()
                            if (config.config == null) return
                            // videoEndShow works as a percentage: nextInt(100) yields 0 to 99. A
                            // value of 30 shows the end ad when the draw is below 30, about 30% of
                            // completions, while 0 never shows it and 100 or more always does.
                            if (AdConfigData.getInstance().config.videoEndShow > java.util.Random().nextInt(100)) {
                                // Uses the current top activity, since the video screen may have
                                // replaced the original one.
                                val topActivity = DeviceUtil.getTopActivity() ?: return
                                val endAdConfig = BaseAdRequestConfig.Builder()
                                    .setRequestPosId(10004)
                                    .setGoldPosition(false)
                                    .setAdPage("adPage")
                                    .setAdWidth(310)
                                    .setAdHeight(AdSizeConfig.instance.height())
                                    .setPosition(0)
                                    .build()
                                SdkAdLoader.loadAd(topActivity, endAdConfig, object : AdLoadCallBack<CAdData<*>> {
                                    override fun onAdLoad(cAdData: CAdData<*>) {
                                        cAdData.renderScreen(topActivity)
                                    }

                                    // A failed end-screen ad is ignored and does not affect the
                                    // reward.
                                    override fun onAdFail(s: String) {}
                                })
                            }
                        }

                        override fun onSkipped() {}

                        override fun onDownLoading(downloaded: Long, total: Long) {
                            Log.e("AdVideo", "==onDownLoading")
                        }

                        override fun onDownloadStart() {
                            Log.e("AdVideo", "==onDownloadStart")
                            // 内部视频（adType=1055）开始下载时上报
                            if (cAdData.adType == 1055) {
                                val ext = cAdData.adEntity as AdEntity.AdExt
                                reportInnerVideoHit(ext)
                            }
                        }

                        override fun onDownloadFinished() {
                            Log.e("AdVideo", "==onDownloadFinished")
                        }

                        override fun onInstalled() {
                            Log.e("AdVideo", "==onInstalled")
                        }
                    })
                } else if (cAdData.renderType == 2) {
                    // Opening the fragment depends on the host type, so only AppActivity and
                    // NavigatorActivity hosts show this ad. The wrapper forwards the fragment's
                    // ecpm and stamps lastAdShowTime only when a rewardCallback is set.
                    if(act is AppActivity){
                        act.open(AdFragment.newInstance(cAdData, object : VideoRewardCallback{
                            override fun videoComplete(ecpm: Int) {
                                if(rewardCallback != null){
                                    rewardCallback?.videoComplete(ecpm)
                                    lastAdShowTime = System.currentTimeMillis()
                                }
                            }
                        }))
                    }else if(act is NavigatorActivity){
                        act.open(AdFragment.newInstance(cAdData, object : VideoRewardCallback{
                            override fun videoComplete(ecpm: Int) {
                                if(rewardCallback != null){
                                    rewardCallback?.videoComplete(ecpm)
                                    lastAdShowTime = System.currentTimeMillis()
                                }
                            }
                        }))
                    }
                }
            }

            override fun onAdFail(s: String) {
                Log.e("AdVideo", "==onAdFail")
                // Every load failure goes to the crash reporter as a caught exception tagged
                // "video".
                CrashReport.postCatchedException(ReportException("video",1000, s))
                if (failCallback != null) {
                    UiThreadRunner.post(object : Runnable {
                        override fun run() {
                            failCallback?.back(s)
                        }
                    })
                }
                // Cleared after posting the failure, so a new request is allowed right away.
                isAdLoading = false
            }
        })
        return this
    }

    /**
     * 内部视频（adType=1055）：上报 INNER_VIDEO 及下载应用的包名。
     */
    private fun reportInnerVideoHit(ext: AdEntity.AdExt) {
        // Subscribing starts the request, and its result is discarded because onSuccess does
        // nothing.
        LogApi.reportChannelClick(
                "INNER_VIDEO",
                AppConfig.instance().product(),
                ext.appPkgName
            )
            .subscribe(object : BaseObserver<Any>(){
                override fun onSuccess(vm: Any) {}
            })
    }

}
