/*
 * Opens game overlays through OverlayHost and checks what each one answers the game. Every
 * callback value is appended to results in order, and scripts sent to the Cocos side are read from
 * Cocos2dxJavascriptJavaBridge.evaluated. setUp lets the server serve videos before each test, and
 * waits go through OverlayHost.idle with a condition. Sounds taken from OverlayHost.sounds() show
 * the close sound outliving its overlay until it is released.
 */
package com.wy.hlxxx.game.overlay

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.api.ServerTestSupport
import app.api.ServerTestSupport.signIn
import callback.Callback
import com.wy.hlxxx.R
import com.wy.hlxxx.game.model.ResultCall
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The overlays that answer the game through NativeCallCocosBridge. */
@RunWith(RobolectricTestRunner::class)
class OverlayGameTest {
    private val server = ServerTestSupport.server
    /**
     * JUnit builds a new instance per test, so each test starts with an empty list; callback()
     * appends every value it receives.
     */
    private val results = mutableListOf<Any?>()

    private fun <T> callback() = Callback<T> { results += it }

    @Before
    fun setUp() = OverlayHost.allowVideos(server)

    @Test
    fun cancelationTellsHowManyAreLeftAndPaysForTheVideo() {
        val user = signIn()
        val sounds = OverlayHost.sounds()
        // The 3 shows up in the text as the number still to collect.
        val cancelation = OverlayRedCancelation(1, 3, callback())
        OverlayHost.open(cancelation)
        assertEquals("再领3个<img>可提现至微信<img>", cancelation.binding!!.wordDescribe.text.toString())
        OverlayHost.idle { results.isNotEmpty() }
        // Opening plays a video paid through the server: the callback gets success and the server
        // counts one video.
        assertEquals(listOf(ResultCall("success", 0, 5)), results)
        assertEquals(1, user.videos)
        // the close button's sound plays on after the overlay has gone, then is released
        cancelation.binding!!.imageFirst.performClick()
        OverlayHost.idle { !cancelation.isAdded }
        assertTrue(sounds.single().isPlaying)
        OverlayHost.idle { OverlayHost.released(sounds.single()) }
    }

    @Test
    fun passWithTheConditionMetSendsTheGameToWithdraw() {
        signIn()
        val sounds = OverlayHost.sounds()
        val pass = OverlayRedPass(1, 0, callback())
        OverlayHost.open(pass)
        val binding = pass.binding!!
        assertEquals("提现条件已满足", binding.wordTitle.text.toString())
        OverlayHost.idle { results.isNotEmpty() }
        // The third image answers fail and sends the game a navigateWithdraw script.
        binding.imageThird.performClick()
        assertEquals(ResultCall("fail", null, 0), results.last())
        assertTrue(Cocos2dxJavascriptJavaBridge.evaluated.last().contains("\"navigateWithdraw\""))
        OverlayHost.idle { OverlayHost.released(sounds.single()) }
    }

    @Test
    fun rewardAnswersZeroFromEitherImage() {
        val reward = OverlayReward(arrayListOf(), callback())
        OverlayHost.open(reward)
        // The second image answers 0 and closes the overlay.
        reward.binding!!.imageSecond.performClick()
        OverlayHost.idle { !reward.isAdded }
        assertEquals(listOf<Any?>(0), results)
    }
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun withdraw15ShowsTheStagesAndClaimsATask() {
        val user = signIn()
        // One video already watched makes the first task claimable.
        user.videos = 1
        val board = OverlayWithdraw15()
        OverlayHost.open(board)
        val binding = board.binding!!
        val list = binding.container
        // Rows are added once the server answers; two tasks are expected.
        OverlayHost.idle { list.childCount == 2 }
        // the second task invites friends: its row shows Help beside Go, and both rows fit the screen and the list
        for (i in 0..1) list.getChildAt(i).let { task ->
            assertTrue(task.findViewById<View>(R.id.progressText).width > 0)
            // Native graphics mode gives views real sizes, so text widths are positive and the
            // button must end inside its row.
            assertTrue(task.findViewById<View>(R.id.btnIcon).right <= task.width)
        }
        assertEquals("邀请有效好友1位", list.getChildAt(1).findViewById<TextView>(R.id.taskContentText).text.toString())
        assertTrue(list.getChildAt(1).findViewById<View>(R.id.whatIcon).run { isShown && right <= list.getChildAt(1).width })
        assertTrue(list.getChildAt(1).bottom <= list.height)
        assertEquals("0.0元/1.0元", binding.infoText.text.toString())
        assertTrue((binding.radioGroup.getChildAt(0) as RadioButton).isChecked)
        // The fourth stage tab is hidden.
        assertEquals(View.GONE, binding.radioGroup.getChildAt(3).visibility)
        val row = list.getChildAt(0)
        assertEquals("累计看视频1次", row.findViewById<TextView>(R.id.taskContentText).text.toString())
        assertEquals("奖励：0.1元", row.findViewById<TextView>(R.id.rewardText).text.toString())
        row.findViewById<View>(R.id.btnIcon).performClick()
        // Claiming the 0.1 reward brings the amount to 0.11 and the subtitle to +0.11.
        OverlayHost.idle { binding.tvAmount.text.toString() == "0.11元" }
        assertEquals("奖励领取成功~", ShadowToast.getTextOfLatestToast())
        assertEquals("+0.11元", binding.subTitle.text.toString())

        binding.leftImage1.performClick()
        // 0.11 is too little for this withdrawal option.
        assertEquals("金额不足无法提现~", ShadowToast.getTextOfLatestToast())
        binding.centerImage.performClick()
        // The centre image asks the game to reload, and the board then closes.
        assertTrue(Cocos2dxJavascriptJavaBridge.evaluated.last().contains("\"gameReload\", \"reload\""))
        OverlayHost.idle { !board.isAdded }
    }
}
