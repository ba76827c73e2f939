/*
 * Exercises the app's API objects against the shared GameServer through ServerTestSupport. All but
 * one test first call signIn, which registers a fresh user and saves it as current, so requests
 * carry that user's key. ok waits for a reply and unwraps the success, while await is used where
 * the ApiError itself is checked. Several expectations depend on earlier calls in the same test,
 * such as the second fetchAdReward or the repeated finishTask.
 */
package app.api

import app.api.ServerTestSupport.await
import app.api.ServerTestSupport.ok
import app.api.ServerTestSupport.server
import app.api.ServerTestSupport.signIn
import app.api2.AdApi
import app.api2.ConfigApi
import app.api2.LogApi
import app.api2.TaskApi
import app.api2.TeamApi
import app.api2.UserApi
import app.api2.UserApi2
import app.error.ApiError
import com.google.gson.JsonObject
import com.wy.hlxxx.application.App
import com.wy.hlxxx.application.User
import com.wy.hlxxx.remote.model.VmConf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.Phone

/** Each API family sends a real request through ApiClient to the stand-in and gets its model back. */
@RunWith(RobolectricTestRunner::class)
class ApiTest {
    @Before
    fun startServer() {
        // Reading the lazy property starts GameServer and points EnvConfig.baseUrl at it before
        // any request in this class.
        server
    }

    @Test
    fun user2RegistersLogsInAndUploadsLocation() {
        val user = signIn()
        assertEquals(user.userId, ok(UserApi2.fetchUserInfo()).userId)
        val first = ok(UserApi2.bindWechatLogin("code-1"))
        // Binding the same code again returns the same user rather than a new one.
        assertEquals(first.userId, ok(UserApi2.bindWechatLogin("code-1")).userId)
        assertTrue(ok(UserApi2.uploadLocation(0.0, 0.0)).result)              // signed as "0.0", sent as 0
        // The server record stores the uploaded zero as the string "0".
        assertEquals("0", user.location["longitude"])
        assertEquals(1, ok(UserApi2.submitGrayReason("days")))
    }

    @Test
    fun userGetsVersionAndAccount() {
        val user = signIn()
        assertEquals(-1, ok(UserApi.checkVersion())!!.force)
        assertEquals(user.userId, ok(UserApi.getAccountInfo()).userData?.userId)
        assertTrue(ok(UserApi.getShareUrl()).url!!.endsWith("inviter=${user.userId}"))
    }

    @Test
    fun configSetsTheAdConf() {
        signIn()
        // Fetching the config already sets VmConf.adConf; after remember, rememberedNN reports
        // insertSkipTimes 3.
        val conf = ok(ConfigApi.config)!!
        assertEquals("10006", VmConf.adConf?.rewardVideo)
        conf.remember()
        assertEquals(3, VmConf.rememberedNN().insertSkipTimes)
        assertEquals(0, ok(ConfigApi.adCash)!!.cash)
    }

    @Test
    fun adRewardShrinksWithEachVideo() {
        signIn()
        assertEquals(100, ok(AdApi.fetchAdReward(120)).reward)
        // For the same user, the second call gets 90 after the first call's 100.
        assertEquals(90, ok(AdApi.fetchAdReward(120, "home")).reward)
    }

    @Test
    fun logsReachTheServer() {
        Phone.at(39.9, 116.4)
        Phone.agree()
        signIn()
        ok(LogApi.reportChannelClick("dsp", "src", "hlxxx"))
        assertEquals(Phone.ANDROID_ID, server.logs.last().getString("device_id"))   // no phone permission: the Android id
        LogApi.sendLog("user", "register", JsonObject().apply { addProperty("message", "boom") })
        // sendLog returns nothing to wait on, so this polls the server's logs for up to five
        // seconds of real time without running the main looper.
        val end = System.currentTimeMillis() + 5000
        while (server.logs.none { it.optString("event") == "register" } && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals("boom", server.logs.last { it.optString("event") == "register" }.getString("message"))
    }

    @Test
    fun taskIsFinishedOnce() {
        signIn()
        assertEquals("video:1", ok(TaskApi.reportAdVideoTask(1, "video")).result)
        assertTrue(ok(TaskApi.finishTask(2, "daily")).isSuccess)
        // Finishing task 2 a second time is refused.
        assertFalse(ok(TaskApi.finishTask(2, "daily")).isSuccess)
    }

    @Test
    fun teamBindsAMaster() {
        val master = signIn()
        val disciple = signIn()
        // The disciple, who is the current user after the second signIn, binds the master; saving
        // the master back as current lets the next calls read the master's side.
        assertTrue(ok(TeamApi.bindMaster(master.userId)).isSuccess)
        User(master.userId, master.accessKey).save()
        assertEquals(1, ok(TeamApi.fetchCooperationData()).friendCount)
        assertEquals(disciple.userId, ok(TeamApi.fetchDisciples(1, 10)).single().userId)
        assertEquals(50, ok(TeamApi.receiveOnceReward()).reward)
    }

    @Test
    fun activeCashWithoutResultStillSucceeds() {
        signIn()
        assertEquals(1, ok(ActiveApi.getActivePage()).activeDays)
        ok(ActiveApi.claimActiveCash(1))
        assertEquals(330, server.users.getValue(App.currentUser()!!.accessKey()!!).cash)
    }

    @Test
    fun bubbleRewardFollowsThePaoId() {
        signIn()
        assertEquals(40, ok(BubbleApi.claimBubbleReward(3)).reward)
    }

    @Test
    fun imageUnlocks() {
        signIn()
        assertEquals(6, ok(ImageApi.getImageList()).images.size)
        assertEquals(4, ok(ImageApi.getUnlockVideo()).leftCount)
        assertFalse(ok(ImageApi.getVideoList()).images[1].locked)
    }

    @Test
    fun rankRewardIsTheCredit() {
        signIn()
        assertEquals(21, ok(RankApi.claimVirtualReward(2, 1)))
        assertEquals(21, ok(RankApi.getVirtualCashPage()).curCredit)
    }

    @Test
    fun realNameChecksTheIdCard() {
        signIn()
        // The two numbers differ only in the last character. Under IdCardValidator's rule the
        // first 17 digits give a weighted sum of 167, and 167 % 11 = 2 selects X, so only the
        // second number passes that check.
        assertFalse(ok(RealNameApi.verifyRealName("张三", "110105194912310021")).success!!)
        assertTrue(ok(RealNameApi.verifyRealName("张三", "11010519491231002X")).success!!)
        assertEquals(true, ok(RealNameApi.getRealName()).adultSymbol)
    }

    @Test
    fun signCashIsSigned() {
        signIn()
        assertEquals(1, ok(SignApi.getSignPage()).itemList!!.count { it.status == 1 })
        ok(SignApi.claimSignCash(1))
        assertEquals(30, ok(RankApi.getVirtualCashDetail()).single().cash)
    }

    @Test
    fun withdrawTakesTheCash() {
        signIn()
        assertEquals(300, ok(WithdrawApi.getWithdrawPage()).amount)
        ok(WithdrawApi.withdrawCash(2))
        assertEquals(100, ok(WithdrawApi.getWithdrawRecords()).single().cash)
    }

    @Test
    fun failedCodeReachesOnFailureWithTheServerMessage() {
        signIn()
        // await keeps the failure instead of throwing, so the ApiError code and the toast with the
        // server's message can be checked.
        val error = await(WithdrawApi.withdrawCash(3)).exceptionOrNull() as ApiError
        assertEquals(1, error.code)
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun httpUnauthorizedDropsTheUser() {
        User("1", "unknown-key").save()
        val error = await(UserApi2.fetchUserInfo()).exceptionOrNull() as ApiError
        assertEquals(401, error.code)
        // A 401 clears the current user and shows no toast.
        assertNull(App.currentUser())
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unreadableReplyShowsTheDataToast() {
        signIn()
        // This route answers with a plain string where a VmAdStateInfo is expected, which surfaces
        // as code 1000 with the data toast.
        server.route("wy-hlxxx/user/switch/info") { "not a VmAdStateInfo" }
        assertEquals(1000, (await(ConfigApi.adStateInfo).exceptionOrNull() as ApiError).code)
        assertEquals("获取数据失败，请稍后再试", ShadowToast.getTextOfLatestToast())
    }
}
