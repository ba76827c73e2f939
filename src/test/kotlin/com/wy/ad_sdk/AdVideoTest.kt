/*
 * Plays each video ad class end to end and compares the listener events it reports. play loads a
 * video with the given constructor, shows it, attaches an Events recorder and advances the clock
 * past AdPlayer.VIDEO_MS, then returns the video and the event names in order. AdPlayer flags and
 * GMRewardAd's static fields decide whether the user clicks or skips and whether the reward is
 * verified.
 */
package com.wy.ad_sdk

import android.app.Activity
import callback.AdLoadCallBack
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.wy.ad_sdk.AdSdkTestSupport.Events
import com.wy.ad_sdk.AdSdkTestSupport.Result
import com.wy.ad_sdk.AdSdkTestSupport.config
import com.wy.ad_sdk.AdSdkTestSupport.idle
import com.wy.ad_sdk.AdSdkTestSupport.info
import com.wy.ad_sdk.config.BaseAdRequestConfig
import com.wy.ad_sdk.config.TTAdManagerHolder
import com.wy.ad_sdk.model.video.CAdVideoData
import com.wy.ad_sdk.model.video.CAdVideoKsFull
import com.wy.ad_sdk.model.video.CAdVideoKsReward
import com.wy.ad_sdk.model.video.CAdVideoSigMobFull
import com.wy.ad_sdk.model.video.CAdVideoSigMobReward
import com.wy.ad_sdk.model.video.CAdVideoTTJHReward
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AdPlayer

@RunWith(RobolectricTestRunner::class)
class AdVideoTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = AdSdkTestSupport.setUp()
        AdPlayer.userClicks = true
    }

    @After
    fun tearDown() {
        // GMRewardAd's fields are static and changed by tests, so they are set back to 1 and true
        // for the next test.
        GMRewardAd.platformId = 1
        GMRewardAd.rewardVerified = true
    }

    private fun play(type: Int, load: (BaseAdRequestConfig, AdLoadCallBack<CAdVideoData<*>>) -> Unit): Pair<CAdVideoData<*>, List<String>> {
        val result = Result<CAdVideoData<*>>()
        load(config(info(1, type, "11")), result)
        idle()
        val video = result.data!!
        val events = Events()
        video.showAd(activity)
        video.setRewardAdListener(events)
        // One second past the video length, so the end and the close are reported before the names
        // are read.
        idle(AdPlayer.VIDEO_MS + 1000)
        return video to events.names
    }

    @Test
    fun eachVideoClassDeliversItsEventsAndRewardsOnlyRewardedVideos() {
        val rewarded = listOf("show", "click", "complete", "reward", "close")
        // Full-screen videos report the same events as rewarded ones, minus reward.
        val full = listOf("show", "click", "complete", "close")
        assertEquals(rewarded, play(1018) { c, cb -> CAdVideoKsReward(c, cb) }.second)
        assertEquals(full, play(1019) { c, cb -> CAdVideoKsFull(c, cb) }.second)
        assertEquals(rewarded, play(10690) { c, cb -> CAdVideoSigMobReward(activity, c, cb) }.second)
        assertEquals(full, play(10700) { c, cb -> CAdVideoSigMobFull(activity, c, cb) }.second)

        TTAdManagerHolder.init(activity, "app", "name")
        AdPlayer.ecpm = "1500"
        val (gm, events) = play(10630) { c, cb -> CAdVideoTTJHReward(activity, c, cb) }
        assertEquals(rewarded, events)
        // The 1500 ecpm from AdPlayer comes back as 15.0 on the video, with the platform named
        // chuanshanjia.
        assertEquals(15.0, gm.ecpm, 0.0)
        assertEquals("chuanshanjia", gm.platform)
    }

    @Test
    fun sigmobVideoClosedEarlyStillClosesWithoutReward() {
        AdPlayer.userSkips = true
        AdPlayer.userClicks = false
        val (_, events) = play(10690) { c, cb -> CAdVideoSigMobReward(activity, c, cb) }
        // Skipping without a click leaves only show and close, with no complete and no reward.
        assertEquals(listOf("show", "close"), events)
    }

    @Test
    fun mediationVideoRewardsOnceOnlyWhenVerifiedAndAlwaysCloses() {
        TTAdManagerHolder.init(activity, "app", "name")
        val gm = { c: BaseAdRequestConfig, cb: AdLoadCallBack<CAdVideoData<*>> -> CAdVideoTTJHReward(activity, c, cb); Unit }
        GMRewardAd.platformId = 8
        assertEquals("sigmob", listOf("show", "click", "complete", "reward", "close"), play(10630, gm).second)
        GMRewardAd.platformId = 7
        GMRewardAd.rewardVerified = false
        // Unverified, the video still completes and closes but gives no reward.
        assertEquals("ks, not verified", listOf("show", "click", "complete", "close"), play(10630, gm).second)
        GMRewardAd.platformId = 8
        AdPlayer.userSkips = true
        // A skip replaces complete and no reward is given, yet close still follows.
        assertEquals("sigmob, skipped", listOf("show", "click", "skip", "close"), play(10630, gm).second)
    }
}
