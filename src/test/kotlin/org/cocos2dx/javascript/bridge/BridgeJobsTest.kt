/*
 * BridgeJobsTest drives the running game's calls into the app through NativeCallCocosBridge. It
 * checks that each call opens the right screen or web page, plays and reports reward videos, shows
 * ads over the game surface, shares, tracks analytics events, or answers synchronously. setUp
 * signs in a verified adult user, prepares video fill, starts AppActivity and clears evaluated,
 * the record of scripts the bridge sent back to the game. call spaces calls 600 ms of virtual time
 * apart and pumps the looper until an answer, a started activity or a tracked event appears.
 * Videos in one test reset the pause between them with nextVideo.
 */
package org.cocos2dx.javascript.bridge

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.FrameLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.api.ServerTestSupport
import app.crypto.CryptoUtil
import app.rewardvideo.VideoAdController
import app.sign.SignHelper
import app.util.KeyValueStore
import app.weldadex.InsertAdManager
import app.share.ShareUrlResolver
import com.android.base.helper.Pref
import com.duoyou.task.openapi.DyAdApi
import com.dreamlin.base.ui.BaseActivity
import com.dreamlin.common.ClickUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.wy.hlxxx.application.App
import com.wy.hlxxx.game.activity.LoginActivity
import com.wy.hlxxx.game.activity.WebActivity
import com.wy.hlxxx.game.fragment.AboutFragment
import com.wy.hlxxx.game.fragment.FragmentFriends
import com.wy.hlxxx.game.fragment.FragmentInviteMoney
import com.wy.hlxxx.game.fragment.FragmentUnregistered
import com.wy.hlxxx.game.fragment.HomeProfile
import com.wy.hlxxx.game.fragment.active.FragmentActive
import com.wy.hlxxx.game.fragment.active.FragmentSign
import com.wy.hlxxx.game.fragment.active.OverlayYesterdayData
import com.wy.hlxxx.game.fragment.girl.FragmentGirls
import com.wy.hlxxx.game.overlay.OverlayHost
import com.wy.hlxxx.game.overlay.OverlayRedReward
import com.wy.hlxxx.game.overlay.OverlayWithdraw15
import com.wy.hlxxx.remote.model.VmConf
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge.onCall
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge.onCallImmediately
import org.cocos2dx.lib.Cocos2dxGLSurfaceView
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.evaluated
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import standin.AdPlayer
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The game's calls into the app through NativeCallCocosBridge, as its script makes them, on the running game. */
@RunWith(RobolectricTestRunner::class)
class BridgeJobsTest {
    private val server = ServerTestSupport.server
    /**
     * The server-side record for the signed-in user; tests read its videos count and its claimed
     * set.
     */
    private lateinit var user: server.GameServer.User
    /**
     * The controller is kept so tests can pause and resume the game activity.
     */
    private lateinit var gameController: ActivityController<AppActivity>
    private lateinit var game: AppActivity

    @Before
    fun setUp() {
        // Clearing before the first test too means no FileProvider roots from an earlier test
        // class are reused.
        tearDown()
        OverlayHost.allowVideos(server)
        ClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        // verified and adult are set on the server user before the game starts, so the game's
        // calls pass any identity or age checks.
        user = ServerTestSupport.signIn().apply { verified = true; adult = true }
        gameController = Robolectric.buildActivity(AppActivity::class.java).setup()
        game = gameController.get()
        OverlayHost.idle()
        // Starting the activity may already evaluate scripts; clearing here leaves only the
        // answers to this test's calls.
        evaluated.clear()
    }

    /** FileProvider keeps the roots of the first test's cache folder; each test's share card lies in its own. */
    @After
    fun tearDown() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** Lets the next reward video pass the pause between videos. */
    private fun nextVideo() {
        KeyValueStore.instance().put("lastVideoTime", null)
        VideoAdController.setLastAdShowTime(0)
    }

    /** Calls as the script does; calls half a second apart, so no navigation counts as a double tap. */
    private fun call(function: String, params: String? = null, done: () -> Boolean = { true }) {
        onCall(function, params)
        // 600 ms is longer than the double-tap window, so two navigations in a row both count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        OverlayHost.idle(done)
    }

    /**
     * data is inserted verbatim as a JavaScript argument, so a string answer must be passed
     * already quoted, as in "\"success\"", while objects are passed as raw JSON.
     */
    private fun answer(function: String, data: String) = "window.nativeCallback && window.nativeCallback(\"$function\", $data)"

    /**
     * The fragment added most recently is last in the list, which is the screen the latest
     * navigation opened.
     */
    private fun top(): Fragment? = game.supportFragmentManager.fragments.lastOrNull()

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each started activity
     * can be read only once.
     */
    private fun started() = shadowOf(game).nextStartedActivity

    /**
     * Looks through queued and already-sent events and takes the latest one with that name, so a
     * repeated event reflects the most recent call.
     */
    private fun tracked(name: String) = SensorsDataAPI.sharedInstance(game).run { queue + sent }.lastOrNull { it.name == name }?.properties

    @Test
    fun navigationOpensEachScreenAndADoubleTapOnce() {
        for ((function, screen) in listOf("navigateActiveWelfare" to FragmentActive::class, "navigateAbout" to AboutFragment::class,
            "navigateBeautyGirl" to FragmentGirls::class, "navigateYesterdayWithdraw" to OverlayYesterdayData::class,
            "navigateInviteMoney" to FragmentInviteMoney::class, "navigateProfile" to HomeProfile::class,
            "navigateFriendList" to FragmentFriends::class, "navigateFifteenNewPersonRedPack" to OverlayWithdraw15::class,
            "navigatePunch" to FragmentSign::class, "navigateUnregistered" to FragmentUnregistered::class)) {
            // Every screen gets the same params; only the last one, FragmentUnregistered, is then
            // checked for its qqGroup argument.
            call(function, """{"qqGroup":"12345"}""")
            assertEquals(function, screen, top()!!::class)
        }
        assertEquals("12345", top()!!.requireArguments().getString("qqGroup"))
        val count = game.supportFragmentManager.fragments.size
        // These two calls come without the 600 ms gap, so the second counts as a double tap and
        // only one fragment is added.
        onCall("navigateAbout", null)
        onCall("navigateAbout", null)
        OverlayHost.idle()
        assertEquals(count + 1, game.supportFragmentManager.fragments.size)
    }

    /** The page WebActivity was started for (WebFragment hands its arguments on). */
    private fun page(): Pair<String?, String?>? = started()?.run {
        assertEquals(WebActivity::class.java.name, component!!.className)
        getBundleExtra(BaseActivity.KEY_OF_BUNDLE)!!.run { getString("title") to getString("linkUrl") }
    }

    @Test
    fun webPagesOpenWithTheirLinksAndWithdrawOnlyOnceTheAgreementIsAccepted() {
        call("navigateAgreement")
        assertEquals("用户协议" to ShareUrlResolver.resolveShortUrl("agreement.html"), page())
        call("navigatePrivacy")
        assertEquals("隐私政策" to ShareUrlResolver.resolveShortUrl("privacy.html"), page())
        call("navigateOneHundred")
        assertEquals("百万红包" to ShareUrlResolver.resolveUrl("http://h5.game.example/hundred.html"), page())
        // With isAgreed false, navigateWithdraw starts nothing.
        Pref.edit().putBoolean("isAgreed", false).commit()
        call("navigateWithdraw", """{"isToFiveHundred":1,"onlineTime":30}""")
        assertNull(page())
        Pref.edit().putBoolean("isAgreed", true).commit()
        call("navigateWithdraw", """{"isToFiveHundred":1,"onlineTime":30}""")
        val (title, link) = page()!!
        assertEquals("提现", title)
        // The withdraw page's link carries isToFiveHundred and onlineTime from the params as query
        // values.
        assertTrue(link!!, link.contains("mall.html") && link.contains("isToFiveHundred=1") && link.contains("onlineTime=30"))

        // The remembered config supplies the customer-service URL that onlineService opens.
        ServerTestSupport.ok(app.api2.ConfigApi.config)!!.remember()
        call("onlineService")
        assertEquals("在线客服" to VmConf.rememberedNN().onlineService!!.keywordsUrl, page())
    }

    @Test
    fun rewardedVideosReportTheTaskOrPayAndAnswerTheGame() {
        // from 1 plays the video and counts it on the server; from 2 also claims the task as
        // "task:" plus its id.
        call("callVideoTask", """{"taskId":3,"taskType":"sign","origin":"task","from":1}""") { evaluated.isNotEmpty() }
        assertEquals(listOf(answer("callVideoTask", "\"success\"")), evaluated)
        assertEquals(1, user.videos)
        nextVideo()
        call("callVideoTask", """{"taskId":4,"taskType":"sign","origin":"task","from":2}""") { evaluated.size == 2 }
        assertTrue(user.claimed.contains("task:4"))
        nextVideo()
        call("callVideoTask", """{"taskId":4,"taskType":"sign","origin":"task","from":2}""") { evaluated.size == 3 }
        assertEquals(answer("callVideoTask", "\"fail\""), evaluated.last())          // claimed already

        nextVideo()
        // The ECPM variant answers with an object carrying reward and value rather than a bare
        // string.
        call("callNativeVideoWithEcpm", """{"origin":"home","toast":"看视频"}""") { evaluated.size == 4 }
        assertEquals(answer("callNativeVideoWithEcpm", """{"result":"success","reward":90,"value":5}"""), evaluated.last())
        AdPlayer.noFill += "21"
        nextVideo()
        call("callNativeVideo", """{"origin":"home"}""") { evaluated.size == 5 }
        assertEquals(answer("callNativeVideo", """{"result":"fail","value":0}"""), evaluated.last())
        nextVideo()
        // Fill for posId 21 is still off at this point, so this video fails too.
        call("callVideoTask", """{"taskId":5,"taskType":"sign","origin":"task"}""") { evaluated.size == 6 }
        assertEquals(answer("callVideoTask", "\"fail\""), evaluated.last())

        // A reward of 15000.0 of type 1 shows as 1.5元. Tapping the overlay answers the game with
        // "success".
        call("callNativeGetAward", """{"reward":15000.0,"rewardType":1}""")
        val reward = top() as OverlayRedReward
        assertEquals("红包x1.5元", reward.binding!!.wordDescribe.text.toString())
        reward.binding!!.imageThird.performClick()
        OverlayHost.idle { evaluated.size == 7 }
        assertEquals(answer("callNativeGetAward", "\"success\""), evaluated.last())

        server.adPositions[10006] = listOf(mapOf("id" to 6, "type" to 1019, "posId" to "26"))
        // The exposure event counts only for position 10006, so the wait ends when the ad at that
        // position was shown.
        call("withdrawReport") { tracked("AdData")?.run { optString("ad_action") == "exposure" && optInt("adpos") == 10006 } == true }

        AdPlayer.noFill -= "21"
        server.users.remove(user.accessKey)          // the video plays, then its report fails
        nextVideo()
        call("callVideoTask", """{"taskId":6,"taskType":"sign","origin":"lost"}""") { evaluated.size == 8 }
        // After a failed report, an AppStatus event records the call's origin as its element_page.
        assertEquals("lost", tracked("AppStatus")?.optString("element_page"))
        assertEquals(answer("callVideoTask", "\"fail\""), evaluated.last())
    }

    /**
     * The content view's first child holds the game surface at index 0 and the ad layer, when
     * present, at index 1.
     */
    private fun screen() = game.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) as FrameLayout

    @Test
    fun adsShowOverTheGameAndClose() {
        // A shown ad adds the layer with one child; closing it removes the layer, leaving one
        // child.
        call("alertStaticAd", """{"origin":"home"}""") { screen().childCount == 2 && (screen().getChildAt(1) as FrameLayout).childCount == 1 }
        call("closeStaticAd")
        assertEquals(1, screen().childCount)
        call("alertInsertAdNow") { screen().childCount == 2 && (screen().getChildAt(1) as FrameLayout).childCount == 1 }
        // With insertSkipTimes 2, the first alertInsertAd is skipped and counted rather than
        // shown.
        VmConf(insertSkipTimes = 2, showInsertAd = true).remember()
        InsertAdManager.resetSkipCount()
        call("alertInsertAd")
        assertEquals(1, InsertAdManager.getSkipCount())
    }

    @Test
    fun anInsertAskedForWhileTheGameIsCoveredShowsWhenTheGameIsBack() {
        gameController.pause()
        // While the game is paused, the layer exists but stays empty; the ad is added on resume,
        // and the game surface keeps index 0.
        call("alertInsertAdNow")
        assertEquals(0, (screen().getChildAt(1) as FrameLayout).childCount)
        gameController.resume()
        OverlayHost.idle { (screen().getChildAt(1) as FrameLayout).childCount == 1 }
        assertTrue(screen().getChildAt(0) is Cocos2dxGLSurfaceView)
    }

    @Test
    fun sharesOpenWechatAndAnswerAtOnce() {
        shadowOf(game.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        for ((function, screen) in listOf("callNativeShare" to "ShareImgUI", "callNativeShareMoments" to "ShareToTimeLineUI")) {
            evaluated.clear()
            var intent: Intent? = null
            // started() consumes the intent, so the first non-null one is kept across the repeated
            // checks.
            call(function) { intent = intent ?: started(); intent != null }
            assertEquals("com.tencent.mm.ui.tools.$screen", intent!!.component!!.className)
            assertEquals(listOf(answer(function, "\"success\"")), evaluated)
        }
    }

    @Test
    fun accountAndAppFunctions() {
        call("checkUpdate") { ShadowToast.getTextOfLatestToast() == "已经是最新版本！" }
        call("clearCache")
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast())
        call("copyQQToClipboard", """{"qq":"123456"}""")
        assertEquals("123456", (game.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        call("hitPage", """{"pageName":"首页"}""")
        assertEquals("首页", tracked("AppPageView")!!.getString("page_name"))
        call("hitClick", """{"elementPage":"首页","elementName":"提现"}""")
        assertEquals("提现", tracked("AppClick")!!.getString("element_name"))
        call("navigateOpenDy")
        // The Dy SDK is opened with the user id prefixed by "xxx_".
        assertEquals("xxx_${user.userId}", DyAdApi.getDyAdApi().openedFor)
        call("tokenExpired")
        assertNull(App.currentUser())
        call("logout")
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun syncCallsAnswerAtOnce() {
        // getSign returns a JSON object whose sign matches SignHelper.sign for the same value and
        // reward.
        assertEquals("{\"sign\":\"${SignHelper.sign(3, "0.5")}\"}", onCallImmediately("getSign", """{"value":3,"reward":"0.5"}"""))
        val blackBox = JSONObject(onCallImmediately("getBlackBox", null)).getString("blackBox")
        // blackBox decrypts to JSON naming this app's package.
        assertEquals(game.packageName, JSONObject(CryptoUtil.decrypt(blackBox)).getString("pkg"))
        assertEquals(user.userId, JSONObject(onCallImmediately("listDeviceInfo", null)).getString("userId"))
        assertEquals("", onCallImmediately("gameRestart", "{}"))
    }

    @Test
    fun noOpsDoNothing() {
        val count = game.supportFragmentManager.fragments.size
        // None of these calls changes the fragments, sends an answer or starts an activity.
        for (function in listOf("hideLoading", "navigateLottery", "navigateRank")) call(function, "{}")
        assertEquals(count, game.supportFragmentManager.fragments.size)
        assertEquals(listOf<String>(), evaluated)
        assertNull(started())
    }

    @Test
    fun aMissingOrNonNumericParameterDoesNotCrash() {
        // A non-numeric taskId and missing params both end without a video being counted.
        call("callVideoTask", """{"taskId":"abc","origin":"task"}""")
        call("callVideoTask", null)
        assertEquals(0, user.videos)
        // A non-numeric reward still opens the reward overlay.
        call("callNativeGetAward", """{"reward":"x"}""")
        assertTrue(top() is OverlayRedReward)
        // A non-numeric value is signed as value 0 and reward "0".
        assertEquals("{\"sign\":\"${SignHelper.sign(0, "0")}\"}", onCallImmediately("getSign", """{"value":"x"}"""))
    }
}
