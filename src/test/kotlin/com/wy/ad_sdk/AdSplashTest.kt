/*
 * Checks splash and fallback image ads. The first test loads one splash per ad type through
 * AdManager into the activity's container, renders it, clicks it and lets its time run out. It
 * expects show, click and time-over in that order, then a no-fill error. The other tests drive
 * SplashAdLoadTask and ImageAdLoadTask directly over a list of ids, and AdPlayer's per-id delays
 * and no-fill set decide which id answers and when.
 */
package com.wy.ad_sdk

import android.app.Activity
import com.wy.ad_sdk.AdSdkTestSupport.Result
import com.wy.ad_sdk.AdSdkTestSupport.click
import com.wy.ad_sdk.AdSdkTestSupport.config
import com.wy.ad_sdk.AdSdkTestSupport.container
import com.wy.ad_sdk.AdSdkTestSupport.entity
import com.wy.ad_sdk.AdSdkTestSupport.idle
import com.wy.ad_sdk.AdSdkTestSupport.info
import com.wy.ad_sdk.config.BaseAdRequestConfig
import com.wy.ad_sdk.config.TTAdManagerHolder
import com.wy.ad_sdk.loader.ImageAdLoadTask
import com.wy.ad_sdk.loader.SplashAdLoadTask
import com.wy.ad_sdk.model.CAdData
import com.wy.ad_sdk.model.splash.CAdSplashBase
import com.wy.ad_sdk.model.splash.CAdSplashData
import manager.AdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AdPlayer

@RunWith(RobolectricTestRunner::class)
class AdSplashTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = AdSdkTestSupport.setUp()
    }

    @Test
    fun eachNetworkLoadsRendersAndReportsItsSplash() {
        TTAdManagerHolder.init(activity, "app", "name")
        for (type in listOf(1073, 1085, 1070, 1063, 1001)) {
            val container = container(activity)
            // Cleared so that the click below hits this round's ad view, the last child.
            container.removeAllViews()
            val result = Result<CAdSplashData<*>>()
            AdManager.getInstance().loadSplashAd(activity, config(info(type, type), container), result)
            idle()
            val splash = result.data as CAdSplashBase<*>
            assertEquals(type, splash.adType)
            val events = mutableListOf<String>()
            splash.setSplashAdListener(object : CAdSplashData.SplashListener {
                override fun onAdClicked() { events += "click" }
                override fun onAdShow() { events += "show" }
                override fun onAdTimeOver() { events += "timeover" }
                override fun onAdSkip() { events += "skip" }
            })
            // Meishu shows on load; the others show when rendered
            if (type != 1085) splash.renderSplash(activity, container) else events += "show"
            idle()
            click(container)
            // 5 s of clock is enough for each splash to report time-over.
            idle(5000)
            assertEquals("type $type", listOf("show", "click", "timeover"), events)
        }
        AdPlayer.noFill += "1073"
        val failed = Result<CAdSplashData<*>>()
        // posId 1073 is now unfilled; the error names the ad id, 5.
        AdManager.getInstance().loadSplashAd(activity, config(info(5, 1073, "1073")), failed)
        idle()
        assertEquals("no ad@5", failed.error)
    }

    @Test
    fun splashRaceTakesTheBestIdThatLoadsWithinTheWaitElseTimesOut() {
        val ids = listOf(1, 2, 3)
        val entity = entity(info(1, 1073), info(2, 1070), info(3, 1073))
        // Id 1 answers after 2 s, id 2 never fills, and id 3 answers at once.
        AdPlayer.loadDelayMs["1"] = 2000
        AdPlayer.noFill += "2"
        val best = Result<CAdSplashData<*>>()
        SplashAdLoadTask(activity, BaseAdRequestConfig(), entity, best, ids).start()
        idle(1000)
        // List order wins: id 3 has loaded, but the result waits for id 1, which comes first.
        assertNull("3 loaded but 1 is still pending", best.data)
        idle(1500)
        // At 2.5 s id 1 has loaded and is chosen over id 3.
        assertEquals(1, best.data!!.config.adid)

        AdPlayer.loadDelayMs["1"] = 4000
        val held = Result<CAdSplashData<*>>()
        SplashAdLoadTask(activity, BaseAdRequestConfig(), entity, held, ids).start()
        // With id 1 delayed to 4 s, the wait ends near 3 s and the id 3 already loaded is
        // delivered.
        idle(3100)
        assertEquals("after the 3 s wait the held ad goes", 3, held.data!!.config.adid)

        // No id answers within 6 s, so the task gives up with timeout.
        ids.forEach { AdPlayer.loadDelayMs["$it"] = 7000 }
        val late = Result<CAdSplashData<*>>()
        SplashAdLoadTask(activity, BaseAdRequestConfig(), entity, late, ids).start()
        idle(6000)
        assertEquals("timeout", late.error)

        // Reset clears the delays and the no-fill set; with every id unfilled the failure arrives
        // at once, without waiting.
        AdPlayer.reset()
        ids.forEach { AdPlayer.noFill += "$it" }
        val none = Result<CAdSplashData<*>>()
        SplashAdLoadTask(activity, BaseAdRequestConfig(), entity, none, ids).start()
        idle()
        assertEquals("开屏广告全部失败", none.error)
    }

    @Test
    fun fallbackImageAdComesFromTheFirstIdThatLoads() {
        AdPlayer.noFill += "1"
        val entity = entity(info(1, 1073), info(2, 1073), info(3, 1070))
        val result = Result<CAdData<*>>()
        ImageAdLoadTask(activity, BaseAdRequestConfig(), entity, result, listOf(1, 2, 3)).start()
        idle()
        val ad = result.data as CAdSplashBase<*>
        // Id 1 is unfilled, and either 2 or 3 may answer first, so both are accepted.
        assertTrue(ad.config.adid in listOf(2, 3))
        val container = container(activity)
        // renderScreen puts the ad on top of the activity content, not into the container.
        ad.renderScreen(activity)
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)
        assertTrue("the ad covers the content", content.getChildAt(content.childCount - 1) !== container)

        listOf("2", "3").forEach { AdPlayer.noFill += it }
        val none = Result<CAdData<*>>()
        ImageAdLoadTask(activity, BaseAdRequestConfig(), entity, none, listOf(1, 2, 3)).start()
        idle()
        assertEquals("打底广告全部失败", none.error)
    }
}
