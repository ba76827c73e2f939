/*
 * Runs the ad SDK against a local GameServer that each test instance starts and that is stopped
 * after each test. Tests set the server's ad positions, trigger loads or reports, and poll with
 * await until the server or a Result shows the outcome.
 */
package com.wy.ad_sdk

import android.app.Activity
import com.wy.ad_sdk.AdSdkTestSupport.Result
import com.wy.ad_sdk.AdSdkTestSupport.idle
import com.wy.ad_sdk.config.AdConfigData
import com.wy.ad_sdk.config.BaseAdRequestConfig
import com.wy.ad_sdk.config.TTAdManagerHolder
import com.wy.ad_sdk.hit.SdkHit
import com.wy.ad_sdk.loader.SdkAdLoader
import com.wy.ad_sdk.model.video.CAdVideoData
import com.wy.ad_sdk.model.video.CAdVideoKsReward
import manager.AdManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.GameServer
import standin.AdPlayer

@RunWith(RobolectricTestRunner::class)
class AdServerTest {
    private lateinit var activity: Activity
    private val server = GameServer().start()

    @Before
    fun setUp() {
        activity = AdSdkTestSupport.setUp()
        AdManager.getInstance().setBaseUrl(server.baseUrl)
    }

    @After
    fun tearDown() = server.stop()

    private fun await(done: () -> Boolean) {
        // Runs up to 200 rounds of idling the main looper and sleeping 20 ms, about 4 s in all,
        // then asserts once more so that a timeout fails the test.
        repeat(200) { if (!done()) { idle(); Thread.sleep(20) } }
        assertTrue(done())
    }

    @Test
    fun ecpmUploadAndMaxEcpmReachTheServer() {
        SdkHit.hitEcpm(8, 1069, "25049.6", 2)
        await { server.ecpmReports.isNotEmpty() }
        val report = server.ecpmReports[0]
        // The reported "25049.6" arrives as ecpm 250, with source sigmob and ad position 2; user 7
        // comes from setUp.
        assertEquals(listOf(250, "sigmob", 2, 7), listOf(report.getInt("ecpm"), report.getString("source"), report.getInt("adPosId"), report.getInt("userId")))

        TTAdManagerHolder.init(activity, "app", "name")
        AdPlayer.ecpm = "1500"
        val video = Result<CAdVideoData<*>>()
        server.adPositions[10006] = listOf(mapOf("id" to 1, "type" to 1018, "posId" to "1"), mapOf("id" to 2, "type" to 10630, "posId" to "2"))
        // Position 10006 lists id 1 then id 2, and posId 1 is unfilled, so the video comes from id
        // 2; the 1500 ecpm set on AdPlayer must reach the server as 15.
        AdPlayer.noFill += "1"
        SdkAdLoader.loadVideo(activity, BaseAdRequestConfig.Builder().setRequestPosId(10006).build(), video)
        await { video.data != null }
        video.data!!.showAd(activity)
        await { server.maxEcpm["chuanshanjia"] == 15 }
    }

    @Test
    fun videoPositionAndAdConfigComeFromTheServer() {
        server.adPositions[10004] = listOf(mapOf("id" to 3, "type" to 1018, "posId" to "3"))
        val video = Result<CAdVideoData<*>>()
        SdkAdLoader.loadVideo(activity, BaseAdRequestConfig.Builder().setRequestPosId(10004).build(), video)
        await { video.data != null }
        assertTrue(video.data is CAdVideoKsReward)
        val none = Result<CAdVideoData<*>>()
        // No position 1 is registered on the server, so this load ends in an error.
        SdkAdLoader.loadVideo(activity, BaseAdRequestConfig.Builder().setRequestPosId(1).build(), none)
        await { none.error != null }

        // Clearing the config first means the await passes only once initConfig has fetched it
        // again.
        AdConfigData.getInstance().config = null
        AdConfigData.getInstance().initConfig()
        await { AdConfigData.getInstance().config != null }
        assertEquals(50, AdConfigData.getInstance().config.adCashPro2)
    }
}
