/*
 * OverlayHost is the harness the overlay and bridge tests share. It clears the double-tap clock,
 * starts the game activity, adds the overlay, and pumps the main looper until a condition holds.
 * allowVideos gets a phone, consent, the ad SDK and server ad positions ready so reward videos
 * fill. OverlayPanelsTest opens each information overlay, checks text derived from its arguments
 * or from the server user, then taps an icon and waits until the fragment is no longer added.
 */
package com.wy.hlxxx.game.overlay

import ad.AdManager
import android.media.MediaPlayer
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.api.ServerTestSupport
import app.api.ServerTestSupport.ok
import app.api.ServerTestSupport.signIn
import app.api2.UserApi
import app.rewardvideo.VideoAdController
import app.util.KeyValueStore
import com.dreamlin.common.ClickUtils
import com.wy.hlxxx.application.User
import com.wy.hlxxx.remote.model.StepReward
import com.wy.hlxxx.remote.model.VmConf
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import server.GameServer
import standin.AdPlayer
import start.Phone
import java.time.Duration

/** Opens an overlay on the game's activity, as EventHandler does, and runs the looper until [done]. */
object OverlayHost {
    /**
     * Each call builds a new AppActivity, so overlays opened one after another in a test sit on
     * separate activities.
     */
    fun open(overlay: Fragment): AppActivity {
        // taps of an earlier test must not count as a double tap
        ClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        // The default idle condition is already true, so this runs one 50 ms looper slice so the
        // fragment transaction commits before the caller reads binding.
        return Robolectric.buildActivity(AppActivity::class.java).setup().get().also { it.open(overlay); idle() }
    }

    /** The user agrees and allows location on a phone, so the reward video passes its gates and fills from the stand-ins; the configured positions are 201 (video) and 203 (image). */
    fun allowVideos(server: GameServer) {
        AdPlayer.reset()
        Phone.at(39.9, 116.4)
        Phone.agree()
        AdManager.initSdk()
        // These three lines remove any wait left by an earlier video, so the first reward video of
        // the test is allowed to load.
        KeyValueStore.instance().put("lastVideoTime", null)
        VideoAdController.setLastAdShowTime(0)
        VideoAdController.setAdLoading(false)
        // Position ids are strings here and integer keys on the server; both must match for the
        // SDK to find the slot.
        VmConf.adConf = VmConf.AdConf(rewardVideo = "201", staticImage = "203")
        // posId "21" is the value tests add to AdPlayer.noFill to make the reward video fail to
        // fill.
        server.adPositions[201] = listOf(mapOf("id" to 1, "type" to 1018, "posId" to "21"))
        server.adPositions[203] = listOf(mapOf("id" to 3, "type" to 1073, "posId" to "23"))
    }

    /** The phone plays the app's sounds, each half a second long; returns the players the app makes. */
    fun sounds(): List<MediaPlayer> = mutableListOf<MediaPlayer>().also { made ->
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        // The returned list is empty at first and grows as the app creates players, so call this
        // before opening the overlay that makes the sound.
        ShadowMediaPlayer.setCreateListener { player, _ -> made += player }
    }

    /** The sound has been released. */
    fun released(player: MediaPlayer) = shadowOf(player).state == ShadowMediaPlayer.State.END

    /**
     * Each pass advances virtual time by 50 ms. The loop stops when done() holds or after 10 s of
     * wall time, and the final assert fails the test on timeout.
     */
    fun idle(done: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        } while (!done() && System.currentTimeMillis() < end && Thread.sleep(5) == Unit)
        assertTrue(done())
    }
}

/** The information overlays: their texts, the server's data and how each closes. */
@RunWith(RobolectricTestRunner::class)
class OverlayPanelsTest {
    /**
     * The server is shared across tests in the JVM, so users and ad positions stay there until a
     * test changes them.
     */
    private val server = ServerTestSupport.server

    @Test
    fun stepShowsItsLimitsAndTheTipOnlyWithTwoRanges() {
        // The amounts are divided by 10000 for display: 15000 shows as 1.50元, 25000 as 2.50元 and
        // the 5000 bonus as 0.5元. 18 is the age limit.
        val step = OverlayStep(StepReward(15000, 25000, listOf(1000, 5000)), 18, 5000)
        OverlayHost.open(step)
        step.binding!!.run {
            assertEquals("需年满18岁", stepOneText.text.toString())
            assertEquals("最高得1.50元", stepTwoText.text.toString())
            assertEquals("最高得2.50元", stepThreeText.text.toString())
            assertEquals("奖励0.5元", hintText.text.toString())
            leftIcon.performClick()
        }
        // Closing is a fragment removal that commits on the looper, so the test waits rather than
        // checking isAdded straight away.
        OverlayHost.idle { !step.isAdded }

        // With a single range in the list, the reward tip is not shown.
        val oneRange = OverlayStep(StepReward(15000, 25000, listOf(1000)), 18, 5000)
        OverlayHost.open(oneRange)
        assertFalse(oneRange.binding!!.hintText.text.startsWith("奖励"))
    }

    @Test
    fun withdrawLimitCountsTheFriendsLeftAndShares() {
        signIn()
        // 15000 shows as 1.5元, and 3 target friends minus 1 current friend leaves 2 still to
        // invite.
        val limit = OverlayWithdrawLimit().apply { arguments = bundleOf("amount" to 15000, "curFriends" to 1, "targetFriends" to 3) }
        OverlayHost.open(limit)
        val binding = limit.binding!!
        assertEquals("领取金额：1.5元\n当前好友：1人\n需要好友：3人\n再邀请2个有效好友可提现成功", binding.tvText.text.toString())
        // Tapping this image starts a share. WeChat is not installed in the test environment, so a
        // toast is expected.
        binding.closeImage.performClick()
        OverlayHost.idle { ShadowToast.getLatestToast() != null }
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        binding.centerImage.performClick()
        OverlayHost.idle { !limit.isAdded }

        // Saving the user with id "0" signs the app out, so getting the share link fails and a
        // different toast appears.
        User("0", "unknown").save()
        ShadowToast.reset()
        val signedOut = OverlayWithdrawLimit().apply { arguments = bundleOf("amount" to 20000) }
        OverlayHost.open(signedOut)
        signedOut.binding!!.closeImage.performClick()
        OverlayHost.idle { ShadowToast.getLatestToast() != null }
        assertEquals("获取分享链接失败，请稍后再试！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun resultAndValidFriendCloseFromTheirIconsOnly() {
        val result = OverlayWithdrawResult()
        OverlayHost.open(result)
        result.binding!!.centerImage.performClick()
        // The center image does nothing on this overlay; only the right image closes it.
        assertTrue(result.isAdded)
        result.binding!!.rightImage.performClick()
        OverlayHost.idle { !result.isAdded }

        val friend = OverlayWithdraw15ValidFriend()
        OverlayHost.open(friend)
        friend.binding!!.leftImage.performClick()
        OverlayHost.idle { !friend.isAdded }
    }

    @Test
    fun detailListsTheWithdrawalsOrSaysThereAreNone() {
        val user = signIn()
        val empty = OverlayWithdraw15Detail()
        OverlayHost.open(empty)
        // The empty message appears only after the list request returns, so the test waits for it
        // to be shown.
        OverlayHost.idle { empty.binding!!.title.isShown }
        assertEquals("暂无提现记录", empty.binding!!.title.text.toString())

        // cash is in hundredths of a yuan: 1550 shows as 15.5元.
        repeat(3) { user.withdrawals.add(mapOf("cash" to 1550, "time" to 0L)) }
        val detail = OverlayWithdraw15Detail()
        OverlayHost.open(detail)
        val list = detail.binding!!.container
        OverlayHost.idle { list.childCount == 3 }                               // each row fits on the screen
        // Once there are rows, the empty-list title is hidden.
        assertFalse(detail.binding!!.title.isShown)
        assertEquals("提现金额：15.5元", list.getChildAt(0).findViewById<TextView>(com.wy.hlxxx.R.id.cash_text).text.toString())
        detail.binding!!.centerImage.performClick()
        OverlayHost.idle { !detail.isAdded }
    }

    @Test
    fun upgradeOverlayTellsOfTheNewVersion() {
        signIn()
        // ok unwraps the server's version answer. The dialog message must echo its version field.
        val vm = ok(UserApi.checkVersion())!!
        vm.renderUpgradeOverlay(Robolectric.buildActivity(AppActivity::class.java).setup().get())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("发现新版本 v${vm.version}", dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
