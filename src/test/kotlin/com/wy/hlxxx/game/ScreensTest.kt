/*
 * Drives the game's fragments and activities inside a HostActivity against the shared server. Each
 * test checks what a screen shows, which screen or activity a tap opens, the toasts it raises and
 * what the server records. Server answers arrive on the main looper, so most steps wait with
 * until(), which idles the looper until a condition holds or ten seconds pass. Fragments are shown
 * with open() and read back with top(); list rows come from R.id.rv_items after a forced layout.
 */
package com.wy.hlxxx.game

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.ServerTestSupport.ok
import app.api.ServerTestSupport.server
import app.api.ServerTestSupport.signIn
import app.api2.ConfigApi
import app.callback.Action
import app.weldadex.UserAgreementHelper
import com.dreamlin.base.ui.BaseActivity
import com.dreamlin.base.ui.HostActivity
import com.wy.hlxxx.R
import com.wy.hlxxx.application.App
import com.wy.hlxxx.game.activity.AdRedActivity
import com.wy.hlxxx.game.activity.WebActivity
import com.wy.hlxxx.game.fragment.AboutFragment
import com.wy.hlxxx.game.fragment.FillCodeFragment
import com.wy.hlxxx.game.fragment.FragmentFriends
import com.wy.hlxxx.game.fragment.FragmentInviteMoney
import com.wy.hlxxx.game.fragment.FragmentProfitDetail
import com.wy.hlxxx.game.fragment.FragmentUnregistered
import com.wy.hlxxx.game.fragment.HomeProfile
import com.wy.hlxxx.game.fragment.PageFragment
import com.wy.hlxxx.game.fragment.SettingFragment
import com.wy.hlxxx.game.activity.LoginActivity
import app.config.StorageConfig
import android.os.Environment
import android.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import com.wy.hlxxx.game.fragment.active.FragmentActive
import com.wy.hlxxx.game.fragment.active.FragmentSign
import com.wy.hlxxx.game.fragment.active.OverlayYesterdayData
import com.wy.hlxxx.game.fragment.check.FragmentStory
import com.wy.hlxxx.game.fragment.check.FragmentStoryList
import com.wy.hlxxx.game.fragment.girl.FragmentGirlPager
import com.wy.hlxxx.game.fragment.girl.FragmentGirls
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import com.wy.hlxxx.game.fragment.girl.GirlsDetail
import com.wy.hlxxx.remote.model.VmConf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * Built fresh before each test; every fragment is opened in it, and started activities are
     * read from its shadow.
     */
    private lateinit var host: HostActivity

    @Before
    fun start() {
        server
        host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    }

    /** Runs the main looper until [done] holds (answers from the stand-in server arrive on it). */
    private fun until(done: () -> Boolean) {
        // Wall-clock limit: idle() runs only tasks already due and never advances looper time, and
        // the short sleep lets background threads deliver replies.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Checked again after the loop, so a timeout fails with this message instead of passing
        // silently.
        assertTrue("timed out", done())
    }

    /**
     * Matches only the latest toast's exact text; an earlier toast with the same text would
     * satisfy it at once.
     */
    private fun toastSaid(text: String) = until { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Idles once after opening so whatever open() posted runs and the fragment's view exists
     * before the caller touches it.
     */
    private fun <F : Fragment> open(fragment: F): F = fragment.also { host.open(it); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Waits until the manager's last fragment is an F, then returns it; reified F makes the
     * is-check work at run time.
     */
    private inline fun <reified F : Fragment> top(): F =
        until { host.supportFragmentManager.fragments.lastOrNull() is F }.let { host.supportFragmentManager.fragments.last() as F }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /**
     * RecyclerView creates child views only during layout, so it is measured and laid out at 1000
     * by 4000 px first; rows below that height are not returned.
     */
    private fun Fragment.rows(): List<View> = requireView().findViewById<RecyclerView>(R.id.rv_items)
        .also { it.measure(0, 0); it.layout(0, 0, 1000, 4000) }.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /**
     * Assumes every row view is itself a TextView.
     */
    private fun PageFragment<*>.rowTexts() = rows().map { (it as TextView).text.toString() }

    /**
     * The new server user gets [user] as its master and starts with [gold].
     */
    private fun friendOf(user: server.GameServer.User, gold: Int = 0) = server.newUser().also { it.masterId = user.userId; it.gold = gold }

    /**
     * Reads the first item of the primary clip; fails if nothing was copied.
     */
    private fun clipboard() = (App.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun inviteMoneyShowsCooperationDataOpensItsPagesAndWithdraws() {
        val user = signIn()
        friendOf(user, gold = 3)
        val page = open(FragmentInviteMoney())
        // One friend holding 3 gold gives a friend count of 1 and a total profit of 0.30.
        until { page.binding!!.tvFriendsCount.text == "好友数：1" }
        assertEquals("0.30", page.binding!!.tvTotalProfit.text)
        assertEquals(View.GONE, page.binding!!.panelMaster.visibility)          // no master bound

        page.binding!!.tvFriendsCount.performClick()
        // The friend was created right after signIn(), so its id is expected to be the user's id
        // plus one.
        assertEquals(listOf("用户${user.userId.toInt() + 1}  贡献0.30"), top<FragmentFriends>().also { until { it.rowTexts().isNotEmpty() } }.rowTexts())
        page.binding!!.tvTip.performClick()
        top<FragmentProfitDetail>().also { until { it.rowTexts().isNotEmpty() } }
        page.binding!!.ivShareQuestion.performClick()
        // The question icon starts AdRedActivity instead of opening a fragment.
        assertEquals(AdRedActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        page.binding!!.tvEmpty.performClick()                               // 0.30: enough
        // Withdrawing 0.30 shows the toast with 30, then the total drops to 0.00.
        toastSaid("已获得 30 分")
        until { page.binding!!.tvTotalProfit.text == "0.00" }
        page.binding!!.tvEmpty.performClick()                               // nothing left: no request
        toastSaid("最小提现金额0.3")
    }

    @Test
    fun fillCodeBindsTheInviterAndTellsTheCaller() {
        // Created before signIn(), so the code entered later belongs to another existing user.
        val master = server.newUser()
        val user = signIn()
        var told = 0
        // The Action counts how often the fragment reports success to its caller; it must be
        // exactly once.
        val page = open(FillCodeFragment.newInstance(object : Action { override fun perform() { told++ } }))
        page.binding!!.btnConfirm.performClick()                                 // empty code
        toastSaid("请输入邀请码")
        page.binding!!.etCode.setText("1")                                     // nobody's code
        page.binding!!.btnConfirm.performClick()
        toastSaid("邀请码无效")
        // A user id serves as the invite code; binding sets user.masterId on the server.
        page.binding!!.etCode.setText(master.userId)
        page.binding!!.btnConfirm.performClick()
        toastSaid("绑定成功！")
        assertEquals(1, told)
        assertEquals(master.userId, user.masterId)
    }

    @Test
    fun adRedShowsPopularityRedeemsATierAndCopiesTheCode() {
        // With 20 popularity, the first tier (10) can be redeemed, leaving 20 - 10 = 10, while the
        // third tier cannot.
        val user = signIn().apply { popular = 20 }
        val red = Robolectric.buildActivity(AdRedActivity::class.java).setup().get()
        until { red.redList.size == 3 }
        assertEquals("20", red.redValue.text)
        until { red.recyclerView.childCount == 3 }                             // all three tiers on the screen
        assertEquals(listOf("10个人气值可兑换", "奖励 0.3元"), listOf(R.id.tv_condition, R.id.tv_reward).map { red.recyclerView.getChildAt(0).findViewById<TextView>(it).text.toString() })
        // The share link ends with the user's id, and the copy button later copies that same id.
        assertTrue(red.shareUrl.endsWith(user.userId))
        red.redeem(red.redList[2].id)                                          // needs 70
        toastSaid("人气值不足")
        // Tapping the exchange icon of the first row redeems the first tier.
        red.recyclerView.getChildAt(0).findViewById<View>(R.id.iv_exchange).performClick()
        toastSaid("兑换成功")
        until { red.redValue.text == "10" }
        assertEquals(330, user.cash)
        red.redCopy.performClick()
        assertEquals(user.userId, clipboard())
        red.findViewById<View>(R.id.ivBack).performClick()
        // Back finishes the activity rather than popping a fragment.
        assertTrue(red.isFinishing)
    }

    @Test
    fun onlineServiceOpensTheServersPageAndCountsTheVisit() {
        signIn()
        ok(ConfigApi.config)!!.remember()                                          // onlineService: enabled, 30 s, keywords page first
        // Read before opening so the test can require a rise of exactly one.
        val before = UserAgreementHelper.getServicePriority()
        UserAgreementHelper.openOnlineService(host)
        // Feeds the started intent to a new WebActivity so its title and loaded URL can be
        // checked.
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("在线客服", web.binding!!.toolbar.titleView.text)
        val url = shadowOf(web.binding!!.webView2).lastLoadedUrl
        assertEquals("${server.baseUrl}service.html?keywords=1", url)
        // Fetches the page from the server's URL to check its title.
        assertTrue(java.net.URL(url).readText().contains("<title>在线客服</title>"))
        // One second past the 30 s set in the config, after which the visit is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(before + 1, UserAgreementHelper.getServicePriority())
        web.binding!!.toolbar.endIcon.performClick()
        assertTrue(web.isFinishing)
    }

    @Test
    fun aboutShowsVersionAndOpensTheAgreement() {
        val about = open(AboutFragment.newInstance())
        assertEquals("版本号v1.0.1", about.text(R.id.tv_version))
        about.binding!!.tvAgreement.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // WebActivity gets its title and link inside the bundle stored under KEY_OF_BUNDLE.
        val page = shadowOf(host).nextStartedActivity.getBundleExtra(BaseActivity.KEY_OF_BUNDLE)!!
        assertEquals("用户协议", page.getString(WebActivity.TITLE))
        assertTrue("agreement.html" in page.getString(WebActivity.LINK_URL)!!)
        about.binding!!.ivBack.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The idle lets the back-stack pop run before isAdded is read.
        assertFalse(about.isAdded)
    }

    @Test
    fun storyListOpensTheStoryFromTheAssets() {
        val list = open(FragmentStoryList())
        // Tapping the second row should open the story titled 梅花 with its content from the assets.
        list.rows()[1].performClick()
        val story = top<FragmentStory>()
        assertEquals("梅花", story.text(R.id.tvTitle))
        assertEquals("梅花在寒冬开放，象征坚韧。", story.text(R.id.tv_content))
    }

    @Test
    fun girlPagerOpensOpenEntriesAndUnlocksLockedOnes() {
        val user = signIn()
        // Opened with flag 0; once the server answers, six rows are expected.
        val pager = open(FragmentGirlPager().apply { arguments = Bundle().apply { putInt("flag", 0) } })
        until { pager.rows().size == 6 }
        assertEquals("图片 2（点击解锁）", (pager.rows()[1] as TextView).text.toString())
        pager.rows()[1].performClick()                                          // locked: unlock first
        val detail = top<GirlsDetail>()
        // The unlock is recorded on the server before the detail opens, and row index 1 maps to
        // image 1.jpg.
        assertEquals(1, user.unlocked)
        assertEquals("${server.baseUrl}girls/image/1.jpg", detail.requireArguments().getString("url"))
        until { detail.binding!!.photoView.drawable is android.graphics.drawable.BitmapDrawable }   // the stand-in's picture, not the placeholder
        detail.binding!!.btnBack.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(detail.isAdded)
        user.unlocked = 5                                                        // today's unlocks used up
        // Another locked row now only gets the refusal toast.
        pager.rows()[5].performClick()
        toastSaid("今日已全部解锁")
    }

    @Test
    fun activeSignAndYesterdayLoadAndClaim() {
        val user = signIn()
        val active = open(FragmentActive())
        until { active.rowTexts().size == 3 }
        // The first tier pays 0.30 for one active day and is still claimable.
        assertEquals("活跃1天可领0.30元  可领取", active.rowTexts()[0])
        active.rows()[0].performClick()
        toastSaid("领取成功")
        until { active.rowTexts()[0].endsWith("已领取") }
        active.rows()[0].performClick()                                         // twice: refused
        toastSaid("已领取")
        // Only the first claim paid, as the server's cash record shows.
        assertEquals(330, user.cash)

        val sign = open(FragmentSign())
        until { sign.rowTexts().size == 3 }
        sign.rows()[0].performClick()
        toastSaid("领取成功")
        // Claiming the first sign-in row records one withdrawal for today on the server.
        until { user.withdrawals.size == 1 }
        val yesterday = open(OverlayYesterdayData())
        until { yesterday.binding!!.sevenInviteText.text == "昨日提现0.00元" }      // today's cash-out is not yesterday's
        val profile = open(HomeProfile())
        until { profile.rowTexts().size == 1 }
        // Both the shown name and the ID are built from the user id.
        assertEquals("用户${user.userId}  ID：${user.userId}", profile.text(R.id.tv_content))
    }

    @Test
    fun unregisteredCopiesTheQqGroup() {
        // The argument is the QQ number that tapping the content copies.
        val page = open(FragmentUnregistered.newInstance("123456"))
        page.binding!!.tvContent.performClick()
        toastSaid("官方QQ号已复制")
        assertEquals("123456", clipboard())
    }

    @Test
    fun settingChecksVersionClearsCacheOpensAboutAndLogsOut() {
        val page = open(SettingFragment.newInstance("123456"))
        assertEquals(View.GONE, page.binding!!.ivLogout.visibility)             // a guest can't log out
        signIn()
        // Called by hand so the page re-reads the now signed-in state and shows logout and the
        // group number.
        page.onResume()
        assertEquals("QQ群：123456", page.binding!!.tvQQGroup.text)
        page.binding!!.tvCheckVersion.performClick()
        toastSaid("已经是最新版本！")
        // Gives Clear Cache a file under the app's external directory to delete; the wait below
        // covers deletion finishing after the toast.
        val cached = File(Environment.getExternalStorageDirectory(), "${StorageConfig.APP_DIR}/a.txt").apply { parentFile!!.mkdirs(); writeText("x") }
        page.binding!!.tvClearCache.performClick()
        toastSaid("清除成功")
        until { !cached.exists() }
        page.binding!!.tvAbout.performClick()
        top<AboutFragment>()
        page.binding!!.ivLogout.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val login = shadowOf(host).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBundleExtra(BaseActivity.KEY_OF_BUNDLE)!!.getBoolean("re_login"))
        assertTrue(App.isAnonymous())
    }

    @Test
    fun girlsMutesTheGameAndSwitchesTabs() {
        signIn()
        // Cleared so single() sees only the script sent when the page opens.
        Cocos2dxJavascriptJavaBridge.evaluated.clear()
        val girls = open(FragmentGirls())
        assertTrue(Cocos2dxJavascriptJavaBridge.evaluated.single().contains("\"turnOffBgm\""))
        // Checking the second radio button moves the pager to page 1.
        girls.binding!!.groupGirls.check(R.id.page_video)
        assertEquals(1, girls.binding!!.viewPager.currentItem)
        girls.binding!!.btnClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(girls.isAdded)
        // Closing turns the game's background music back on.
        assertTrue(Cocos2dxJavascriptJavaBridge.evaluated.last().contains("\"turnOnBgm\""))
    }
}
