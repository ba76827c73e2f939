/*
 * Exercises the ad SDK's jobs beyond loading ads: analytics hits, the JavaScript bridge, download
 * and video reward tasks, dialogs and the scrolling text view. Each test starts from
 * AdSdkTestSupport.setUp, which sets the SDK up as user 7, and clears the recorded analytics
 * events so that assertions see only its own. Broadcasts of an installed package and clock
 * advances on the main looper play the part of the user installing and trying an app.
 */
package com.wy.ad_sdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.widget.TextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.umeng.analytics.MobclickAgent
import com.wy.ad_sdk.AdSdkTestSupport.Result
import com.wy.ad_sdk.AdSdkTestSupport.config
import com.wy.ad_sdk.AdSdkTestSupport.idle
import com.wy.ad_sdk.AdSdkTestSupport.info
import com.wy.ad_sdk.broadcast.ReceiverApps
import com.wy.ad_sdk.config.AdConfigData
import com.wy.ad_sdk.hit.HitProperty
import com.wy.ad_sdk.hit.SdkHit
import com.wy.ad_sdk.js.JsBridgeData
import com.wy.ad_sdk.model.task.AdConfig
import com.wy.ad_sdk.model.task.DownLoadTask
import com.wy.ad_sdk.model.video.CAdVideoData
import com.wy.ad_sdk.model.video.CAdVideoKsReward
import com.wy.ad_sdk.view.CashVideoClickDialog
import com.wy.ad_sdk.view.DownLoadTaskDialog
import com.wy.ad_sdk.view.EncourageVideoDialog
import com.wy.ad_sdk.view.ReadTaskDialog
import com.wy.ad_sdk.view.ScrollTextView
import com.wy.ad_sdk.view.RewardDialog
import com.wy.ad_sdk.view.TaskStateDialog
import com.wy.ad_sdk.view.TaskWallDialog
import com.wy.ad_sdk.view.TwoButtonDialog
import helper.AdPrefs
import manager.AdManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AdPlayer

@RunWith(RobolectricTestRunner::class)
class AdSdkJobsTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = AdSdkTestSupport.setUp()
        MobclickAgent.events.clear()
        // Both the pending queue and the sent list are cleared, since events() reads them
        // together.
        SensorsDataAPI.sharedInstance(activity).apply { queue.clear(); sent.clear() }
    }

    private fun events(): List<SensorsDataAPI.Event> {
        val api = SensorsDataAPI.sharedInstance(activity)
        // Waits up to 50 rounds of 20 ms while nothing is queued, then returns queued and sent
        // events together, so an event counts whether or not it has been sent yet.
        repeat(50) { if (api.queue.isEmpty()) Thread.sleep(20) }
        return api.queue + api.sent
    }

    @Test
    fun hitsReachSensorsDataWithTheUserDefaults() {
        HitProperty.hit("AppClick").put("element_page", "home").send()
        SdkHit.appCrash("boom", 1018)
        // Two hits are sent, so this waits until both show up or the 50 rounds run out.
        repeat(50) { if (events().size < 2) Thread.sleep(20) }
        val sent = events()
        val click = sent.first { it.name == "AppClick" }.properties
        assertEquals("home", click.getString("element_page"))
        // User id 7 and product hlxxx are never put on the hit; they come from the user property
        // built in AdSdkTestSupport.setUp.
        assertEquals(7L, click.getLong("app_userId"))
        assertEquals("hlxxx", click.getString("product"))
        val crash = sent.first { it.name == "AppStatus" }.properties
        assertEquals("boom", crash.getString("reason"))
        assertEquals(1018, crash.getInt("ad_type"))
    }

    @Test
    fun jsBridgeAnswersDeviceInfo() {
        var answer: String? = null
        val request = JsBridgeData.toModel("{\"func\":\"getDeviceInfo\"}")
        // The answer is read right after action returns, so getDeviceInfo answers synchronously;
        // gps, uid and accessKey echo the location, user id and key given in setUp.
        request.action(activity, { answer = it }, request, true)
        val params = JSONObject(answer!!).getJSONObject("params")
        assertEquals("116.4,39.9", params.getString("gps"))
        assertEquals(7L, params.getLong("uid"))
        assertEquals("key-7", params.getString("accessKey"))
        // An unknown func must not call back at all; the callback here would set the answer to
        // again.
        JsBridgeData.toModel("{\"func\":\"other\"}").action(activity, { answer = "again" }, null, true)
        assertTrue(answer != "again")
    }

    /**
     * Reward settings shared by the download and video tests: goldNum 500 of the named reward,
     * with playTime 10 and timeOut 600.
     */
    private fun encourage() = AdConfig.AdEncourage().apply { playTime = 10; timeOut = 600; goldNum = 500; rewardName = "金币" }

    @Test
    fun downloadTaskPaysAfterInstallAndTrial() {
        val dialog = DownLoadTaskDialog(activity)
        dialog.adEncourage = encourage()
        // The task's package name is the one the install broadcast below names; its creation time
        // is now.
        dialog.downLoadTask = DownLoadTask().apply { setPath("/sdcard/a.apk"); setPackageName("com.example.game"); setCreateTime(System.currentTimeMillis()) }
        var paid = false
        var closed = 0
        dialog.setCall { paid = true }
        dialog.setCloseCall { closed++ }
        dialog.show()
        dialog.findViewById<android.view.View>(R.id.rl_download_task).performClick()
        // Announces the install of the task's package; idle() delivers it, idle(10_000) lets 10 s
        // of clock pass, and resume() then pays the reward.
        activity.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")))
        idle()
        idle(10_000)
        dialog.resume()
        assertTrue(paid)
        assertEquals(listOf("InstallTaskStart", "InstallTaskFinish"), MobclickAgent.events.map { it.key })
        // Payment also stores the installed package under DOWNLOAD_TASK_APKS, runs the close
        // callback once and leaves no ReceiverApps registered.
        assertEquals("com.example.game", AdPrefs.getString("DOWNLOAD_TASK_APKS", ""))
        assertEquals(1, closed)
        assertTrue(shadowOf(activity.application).registeredReceivers.none { it.broadcastReceiver is ReceiverApps })
    }

    @Test
    fun encourageVideoPaysTheFullRewardForAnInstallFromTheVideo() {
        AdConfigData.getInstance().config = AdConfig().apply { adEncourage = encourage() }
        AdPlayer.userClicks = true
        val video = Result<CAdVideoData<*>>()
        CAdVideoKsReward(config(info(1, 1018)), video)
        // The idle lets the video finish loading into the Result before the dialog is given its
        // data.
        idle()
        val dialog = EncourageVideoDialog(activity, video.data)
        var result: Int? = null
        dialog.setCall { result = it }
        dialog.show()
        dialog.findViewById<android.view.View>(R.id.ivStart).performClick()
        idle(1000)
        activity.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")))
        idle()
        idle(10_000)
        // Focus returning to the dialog plays the user coming back after installing from the
        // video; the test takes result 1 as the full reward.
        dialog.onWindowFocusChanged(true)
        assertEquals(1, result)
        assertEquals(listOf("EncourageShow", "EncourageClick", "EncourageFinish"), MobclickAgent.events.map { it.key })
    }

    @Test
    fun eachDialogShowsAndCallsBack() {
        val calls = mutableListOf<String>()
        CashVideoClickDialog(activity, 12000, 1).apply { setCall { calls += "cash" }; show() }.run {
            // The amount is shown divided by 10000: 12000 gives 1.2 and 5000 gives 0.5.
            assertEquals("现金红包：1.2元", findViewById<TextView>(R.id.tvReward).text.toString())
            findViewById<android.view.View>(R.id.ivStart).performClick()
        }
        assertEquals("现金红包：0.5元", CashVideoClickDialog(activity, 5000).apply { show() }.findViewById<TextView>(R.id.tvReward).text.toString())
        val reward = RewardDialog(activity).setGold(50).apply { show() }
        val themed = RewardDialog(activity, R.style.dialog_transparent).setGold(60).apply { show() }
        assertEquals("50", reward.findViewById<TextView>(R.id.reward_coin_count).text.toString())
        // Both reward dialogs, plain and themed, close on their own within 2 s of clock.
        idle(2000)
        assertFalse(reward.isShowing || themed.isShowing)
        ReadTaskDialog(activity).setAdId(5).setContent("读完得奖励").setOnBtnClickCall { calls += "read" }.apply { show() }.run {
            findViewById<android.view.View>(R.id.dont_tip).performClick()
            findViewById<android.view.View>(R.id.submit).performClick()
        }
        // Ticking dont_tip stores a flag whose key ends in the ad id given to setAdId, here 5.
        assertTrue(AdPrefs.getBoolean("READ_TASK_DONT_TIP5", false))
        TaskStateDialog(activity, "任务", Html.fromHtml("<b>已完成</b>"), null, 0, "领取", { calls += "state" }, { calls += "stateClose" })
            .apply { show() }.findViewById<android.view.View>(R.id.bt_overlay_dl_task).performClick()
        TaskWallDialog(activity).setStyle(TaskWallDialog.STYLE_TWO_BUTTON).setRightBtStr("去看看").apply {
            setRightClickCall { calls += "wallRight" }
            setCloseCall { calls += "wallClose" }
            show()
            findViewById<android.view.View>(R.id.tv_overlay_task_bt_right).performClick()
        }
        TwoButtonDialog(activity).setTitle("提示").setOnLeftBtnClickCall { calls += "left" }.apply { show() }
            .findViewById<android.view.View>(R.id.btn_left).performClick()
        // stateClose and wallClose are absent, so pressing the main button runs only its own
        // callback and not the close one.
        assertEquals(listOf("cash", "read", "state", "wallRight", "left"), calls)
        activity.finish()
        // Once the activity is finishing, show() leaves the dialog hidden.
        assertFalse(TaskStateDialog(activity, "任务", null, null, 0, null, null, null).apply { show() }.isShowing)
    }

    @Test
    fun scrollTextScrollsOnAfterItIsAttachedAgain() {
        val view = ScrollTextView(activity, null).apply { setTextContent(listOf("第一条", "第二条")) }
        val parent = AdSdkTestSupport.container(activity)
        parent.addView(view)
        idle()
        parent.removeView(view)
        parent.addView(view)
        // Removing and re-adding the view must not stop the rotation: after 3.6 s the second line
        // is showing.
        idle(3600)
        assertEquals("第二条", view.currentLine.joinToString("") { it.text })
    }
}
