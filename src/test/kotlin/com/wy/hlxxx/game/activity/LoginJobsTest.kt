/*
 * Runs the login screen's account flows end to end. These cover WeChat sign-in through
 * WXEntryActivity, re-login registration, the local record of the first WeChat user, and the
 * agreement pages. They also cover logout, real-name verification inside AppActivity, and the YSDK
 * guest and anti-addiction paths. Waits advance looper time through await(), started activities
 * are popped one at a time from the application shadow, and results are checked in the server's
 * user records and App's stored user.
 */
package com.wy.hlxxx.game.activity

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.os.Process
import app.api.ServerTestSupport
import app.share.ShareUrlResolver
import app.util.CachedWxCode
import app.weldadex.RealNameVerifyCallback
import app.weldadex.SdkManager
import app.weldadex.UserAgreementHelper
import androidx.appcompat.app.AlertDialog
import com.android.base.helper.Pref
import com.dreamlin.base.ui.BaseActivity
import com.tencent.ysdk.api.YSDKApi
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet
import com.wy.hlxxx.application.App
import com.wy.hlxxx.application.User
import com.wy.hlxxx.game.overlay.OverlayMinorTips
import com.wy.hlxxx.game.overlay.OverlayRealnameVerified
import com.wy.hlxxx.game.overlay.OverlayTips
import com.wy.hlxxx.remote.model.VmConf
import com.wy.hlxxx.wxapi.WXEntryActivity
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.bridge.logout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import start.Phone
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone

/** The account jobs from the login screen, through the WeChat, YSDK and server stand-ins. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * Server users are looked up by access key to check what each flow stored.
     */
    private val server = ServerTestSupport.server
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Registers a package named com.tencent.mm so the app sees WeChat as installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
    }

    /**
     * Each round moves looper time forward 100 ms so delayed posts run, giving 200 rounds (20 s of
     * looper time) before failing; the sleep lets background threads answer.
     */
    private fun await(done: () -> Boolean) {
        var left = 20_000L
        while (!done()) {
            assertTrue(left > 0)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            left -= 100
            Thread.sleep(5)
        }
    }

    /**
     * Each call pops the next started activity, so later calls see later starts, and an empty
     * queue gives null.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    private fun loginIntent(reLogin: Boolean) =
        Intent(app, LoginActivity::class.java).putExtra(BaseActivity.KEY_OF_BUNDLE, Bundle().apply { putBoolean("re_login", reLogin) })

    private fun login(reLogin: Boolean = false): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java, loginIntent(reLogin)).setup().get()

    /** Taps the WeChat button with the box ticked and allows location; returns WeChat's answer to the request. */
    private fun tapWx(activity: LoginActivity): Intent {
        activity.binding!!.agreementCheckbox.isChecked = true
        activity.binding!!.ivWxLogin.performClick()
        return started()!!.also {
            assertEquals(WXEntryActivity::class.java.name, it.component!!.className)
            Phone.answerPermissions(activity)
        }
    }

    /**
     * Building WXEntryActivity with the intent delivers WeChat's reply to the login flow.
     */
    private fun answer(intent: Intent) = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup()

    @Test
    fun wechatLoginGoesFromTheButtonToAppActivityWithTheUserStored() {
        val master = server.newUser()
        // The inviter's id placed on the clipboard is expected to become the new user's masterId.
        CachedWxCode.copyToClipboard(master.userId)
        Phone.at(39.9, 116.4)
        val activity = login()
        // Without the box ticked, the tap only raises the toast asking the user to agree.
        activity.binding!!.ivWxLogin.performClick()
        assertEquals("请阅读并勾选同意《隐私协议》和《用户协议》", ShadowToast.getTextOfLatestToast())
        answer(tapWx(activity))
        // Polls until AppActivity starts; any other starts in between are popped and ignored.
        await { started()?.component?.className == AppActivity::class.java.name }
        val user = App.currentUser()!!
        val record = server.users.getValue(user.accessKey()!!)
        assertEquals(record.userId, user.userId())
        // The expected nickname is wx_ followed by the user's WeChat code.
        assertEquals("wx_${user.wxCode()}", record.nickName)
        assertEquals(master.userId, record.masterId)
        assertTrue(UserAgreementHelper.isAgreed())
        // The config must already be remembered, with insertSkipTimes 3, when the game starts.
        assertEquals(3, VmConf.rememberedNN().insertSkipTimes)
        // location and restriction check: latitude and longitude each in its own place, then the user info
        await { App.currentUser()?.nickName() != null }
        assertEquals(listOf("39.9", "116.4"), listOf(record.location["latitude"], record.location["longitude"]))
    }

    @Test
    fun aWrongAuthStateIsDroppedAndACancelledAuthCanBeRetried() {
        val activity = login()
        // A reply whose state does not match is dropped: five seconds later there is no user and
        // nothing started.
        answer(tapWx(activity).putExtra("_wxapi_sendauth_resp_state", "forged"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(App.currentUser())
        assertNull(started())
        // Error code -2 gives the cancel toast, and the retry below must still reach
        // WXEntryActivity.
        answer(tapWx(activity).putExtra("_wxapi_baseresp_errcode", -2))
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast())
        tapWx(activity)
    }

    @Test
    fun reLoginWithoutAKeyRegistersAFreshAccount() {
        // With no stored key, re-login registers a new account whose id matches App.userId().
        login(reLogin = true)
        await { App.currentUser()?.accessKey() != null }
        assertEquals(App.userId(), server.users.getValue(App.currentUser()!!.accessKey()!!).userId)
        // a login screen that is already open and is sent the re-login does the same
        App.clearUser()
        Robolectric.buildActivity(LoginActivity::class.java, loginIntent(false)).setup().newIntent(loginIntent(true))
        await { App.currentUser()?.accessKey() != null }
    }

    @Test
    fun theLocalLoginRecordKeepsTheFirstWechatUser() {
        val activity = login()
        // Checking twice with the same WeChat user must not mark the device gray.
        User("11", "k11").apply { setWxCode("c") }.save()
        activity.checkLocalLoginRecord()
        activity.checkLocalLoginRecord()
        assertFalse(Pref.getBoolean("isGray", false))
        // A second user with another WeChat code brings the switch-back toast and sets isGray.
        User("12", "k12").apply { setWxCode("d") }.save()
        activity.checkLocalLoginRecord()
        assertEquals("请换回原微信登录", ShadowToast.getTextOfLatestToast())
        assertTrue(Pref.getBoolean("isGray", false))
    }

    @Test
    fun agreementAndPrivacyOpenTheWebPage() {
        val activity = login()
        activity.binding!!.tvPricey.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = started()!!
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        val args = page.getBundleExtra(BaseActivity.KEY_OF_BUNDLE)!!
        // The link must equal what ShareUrlResolver returns for privacy.html.
        assertEquals(ShareUrlResolver.resolveShortUrl("privacy.html"), args.getString("linkUrl"))
        assertEquals("隐私政策", args.getString("title"))
    }

    @Test
    fun logoutClearsASignedInUserForReLoginAndSendsAGuestStraightToLogin() {
        ServerTestSupport.signIn()
        val game = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // With a signed-in user, logout asks for confirmation before clearing the user.
        logout(game)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(App.currentUser())
        val reLogin = started()!!
        assertEquals(LoginActivity::class.java.name, reLogin.component!!.className)
        assertTrue(reLogin.getBundleExtra(BaseActivity.KEY_OF_BUNDLE)!!.getBoolean("re_login"))
        // The user is now a guest, so logout starts LoginActivity with no bundle at all.
        logout(game)
        assertNull(started()!!.getBundleExtra(BaseActivity.KEY_OF_BUNDLE))
    }

    /**
     * Builds 18 characters from the 6-digit prefix, the birth date and 001, plus a check character
     * picked from "10X98765432" by the weighted digit sum mod 11. For 19900101 the sum is 106, and
     * 106 mod 11 = 7 picks "5", giving 110101199001010015.
     */
    private fun idCard(birth: String): String {
        val body = "110101${birth}001"
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        return body + "10X98765432"[body.indices.sumOf { (body[it] - '0') * weights[it] } % 11]
    }

    /**
     * The newest fragment as T, or null if there is none or it has another type.
     */
    private inline fun <reified T> AppActivity.top() = supportFragmentManager.fragments.lastOrNull() as? T

    /**
     * Fills and submits the verification overlay; fails if it is not on top.
     */
    private fun verify(game: AppActivity, name: String, id: String) {
        game.top<OverlayRealnameVerified>()!!.binding!!.apply {
            etName.setText(name)
            etId.setText(id)
            submitButton.performClick()
        }
    }

    @Test
    fun realNameVerificationOpensWhereTheGameStartsAndChecksItsFields() {
        ServerTestSupport.signIn()
        val game = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // Verification opens on its own once the game starts.
        await { game.top<OverlayRealnameVerified>() != null }
        verify(game, "", idCard("19900101"))
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast())
        // Seventeen characters with no check character, so the ID is rejected.
        verify(game, "张三", "11010119900101001")
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast())
        // Sets the name each round until the overlay clears it, which comes with the
        // sensitive-words toast.
        await { game.top<OverlayRealnameVerified>()!!.binding!!.etName.run { setText("客服小张"); text.isEmpty() } }
        assertEquals("包含敏感词汇", ShadowToast.getTextOfLatestToast())
        verify(game, "张三", idCard("19900101"))
        // A valid name and ID close the overlay, mark the server record verified and make the user
        // adult.
        await { game.top<OverlayRealnameVerified>() == null }
        assertTrue(server.users.getValue(App.currentUser()!!.accessKey()!!).verified)
        assertTrue(App.isAdult())
    }

    @Test
    fun aMinorOutsideTheAllowedHourGetsTheNoticeAndClosingAsksForVerificationAgain() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"))
        // Keeps the local hour away from 20, so the minor check falls outside the allowed hour.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 20) TimeZone.setDefault(TimeZone.getTimeZone("GMT+01:00"))
        ServerTestSupport.signIn()
        val game = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        await { game.top<OverlayRealnameVerified>() != null }
        // A 2015 birth date makes the user a minor.
        verify(game, "张小明", idCard("20150101"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(App.isAdult())
        game.top<OverlayTips>()!!.binding!!.closeButton.performClick()
        // Invokes the verification callback directly with 1, after which the minor notice appears.
        RealNameVerifyCallback(game).back(1)
        shadowOf(Looper.getMainLooper()).idle()
        game.top<OverlayMinorTips>()!!.binding!!.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Closing the notice opens a second verification overlay above the first.
        assertEquals(2, game.supportFragmentManager.fragments.count { it is OverlayRealnameVerified })
        TimeZone.setDefault(zone)
    }

    @Test
    fun ysdkGuestLoginEntersTheGameAndAnAntiAddictionNoticeCanEndTheApp() {
        val activity = login()
        // A second initOnce must keep the first user listener.
        SdkManager.initOnce()
        val listener = YSDKApi.userListener
        SdkManager.initOnce()
        assertTrue(listener === YSDKApi.userListener)
        // Guest login marks the game started, starts AppActivity and finishes the login screen.
        SdkManager.guestLogin()
        assertTrue(YSDKApi.gameStarted)
        assertEquals(AppActivity::class.java.name, started()!!.component!!.className)
        assertTrue(activity.isFinishing)
        val ret = AntiAddictRet().apply { ret = 0; type = 2; title = "健康游戏"; content = "今日游戏时间已用完" }
        login()
        // The notice goes to a newly opened login screen, which hands it to YSDK to execute;
        // confirming its dialog kills the process.
        YSDKApi.antiAddictListener.onTimeLimitNotify(ret)
        assertTrue(ret === YSDKApi.lastExecuted)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
