/*
 * OverlayRewardsTest covers the overlays that pay out through a reward video, a native ad or a
 * tap, and end by calling back into the game. setUp makes videos fillable before each test, and a
 * shared callback stores every value it receives in results, in order. Each test opens an overlay
 * with OverlayHost, drives it with taps or waits for the video to finish, and then checks the
 * recorded values and the server-side counts.
 */
package com.wy.hlxxx.game.overlay

import app.api.ServerTestSupport
import app.api.ServerTestSupport.signIn
import callback.Callback
import com.wy.hlxxx.game.model.ResultCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AdPlayer

/** The reward overlays: their reward video or native ad, the reward request and the callback value. */
@RunWith(RobolectricTestRunner::class)
class OverlayRewardsTest {
    private val server = ServerTestSupport.server
    /**
     * Because it is a list, a callback that fires twice would show up as a duplicate entry.
     */
    private val results = mutableListOf<Any?>()

    private fun <T> callback() = Callback<T> { results += it }

    @Before
    fun setUp() = OverlayHost.allowVideos(server)

    @Test
    fun bubblePlaysTheVideoAndReportsTheReward() {
        val user = signIn()
        val bubble = OverlayRedBubble("0.3元", "0.5元", callback())
        OverlayHost.open(bubble)
        assertEquals("0.3元", bubble.binding!!.wordDescribe.text.toString())
        OverlayHost.idle { results.isNotEmpty() }
        assertEquals(listOf(ResultCall("success", 0, 5)), results)
        assertEquals(1, user.videos)
    }

    @Test
    fun bubbleWithoutAVideoFailsAndCloses() {
        signIn()
        // No fill for posId 21 makes the video at position 201 fail.
        AdPlayer.noFill += "21"
        val sounds = OverlayHost.sounds()
        val bubble = OverlayRedBubble("0.3元", "0.5元", callback())
        OverlayHost.open(bubble)
        OverlayHost.idle { results.isNotEmpty() }
        assertEquals(listOf(ResultCall("fail", value = 0)), results)
        assertFalse(bubble.isAdded)
        // The overlay creates exactly one sound, and it must be released after the overlay closes.
        OverlayHost.idle { OverlayHost.released(sounds.single()) }
    }

    @Test
    fun redRewardShowsTheAmountAndAnswersZeroOnATap() {
        // Type 1 is a red packet and shows 15000 as 1.5元; type 2 is coins, and 100 is shown
        // unchanged.
        val reward = OverlayRedReward(1, 15000, callback())
        OverlayHost.open(reward)
        assertEquals("红包x1.5元", reward.binding!!.wordDescribe.text.toString())
        reward.binding!!.imageThird.performClick()
        OverlayHost.idle { !reward.isAdded }
        assertEquals(listOf<Any?>(0), results)

        val coins = OverlayRedReward(2, 100, callback())
        OverlayHost.open(coins)
        assertEquals("金币x100", coins.binding!!.wordDescribe.text.toString())
    }

    @Test
    fun redVideoShowsTheNativeAdThenPaysForTheVideo() {
        signIn()
        val offer = OverlayRedVideo(1, callback())
        OverlayHost.open(offer)
        val binding = offer.binding!!
        OverlayHost.idle { binding.adLayout.nativeContainer.childCount == 1 }
        // Tapping the first image plays the reward video; the overlay then answers 0 and closes.
        binding.imageFirst.performClick()
        OverlayHost.idle { results.isNotEmpty() }
        assertEquals(listOf<Any?>(0), results)
        assertFalse(offer.isAdded)

        results.clear()
        val refused = OverlayRedVideo(1, callback())
        OverlayHost.open(refused)
        // Refusing answers 1 synchronously, so this assert needs no looper wait.
        refused.binding!!.infoLayout.performClick()
        assertEquals(listOf<Any?>(1), results)
    }

    @Test
    fun videoLimitAnswersZeroOnceForADoubleTap() {
        val limit = OverlayVideoLimit(callback())
        OverlayHost.open(limit)
        val binding = limit.binding!!
        // The two taps land in the same double-tap window because no time passes between them, so
        // only one 0 is delivered.
        binding.playIcon.performClick()
        binding.coverImage.performClick()
        OverlayHost.idle { !limit.isAdded }
        assertEquals(listOf<Any?>(0), results)
    }
}
