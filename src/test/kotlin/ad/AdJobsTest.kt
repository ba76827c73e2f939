/*
 * Drives the app's ad flows under Robolectric. setUp resets AdPlayer, saves user 7 with a location
 * and consent, starts the SDK through AdManager, clears the video timing state and builds a fresh
 * AppActivity. Each test then writes ad positions or routes into the shared GameServer, triggers
 * an ad through AdManager, VideoAdController or the activity, and uses await to advance the main
 * looper until the expected views, callbacks or counters appear.
 */
package ad

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import app.api.ServerTestSupport
import app.rewardvideo.VideoAdController
import app.util.KeyValueStore
import app.weldadex.InsertAdManager
import com.tencent.bugly.opengame.crashreport.CrashReport
import com.wy.ad_sdk.config.AdConfigData
import com.wy.hlxxx.application.User
import com.wy.hlxxx.remote.model.VmConf
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import provider.BannerAdProvider
import provider.InsertAdProvider
import provider.InsertNowAdProvider
import provider.StaticAdProvider
import reward.VideoRewardCallback
import server.AdRoutes
import standin.AdPlayer
import start.Phone
import java.time.Duration
import manager.AdManager as SdkAdManager

/** The app's ad jobs on the ad SDK, its network stand-ins and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdJobsTest {
    private val server = ServerTestSupport.server
    private lateinit var activity: AppActivity

    @Before
    fun setUp() {
        AdPlayer.reset()
        User("7", "key-7").save()
        // The arguments are latitude then longitude, and the first test finds them on the SDK side
        // as lon 116.4, lat 39.9, next to user id 7 as a Long.
        Phone.at(39.9, 116.4)
        Phone.agree()
        AdManager.initSdk()
        // These three resets clear any record of an earlier video, and the rewarded-video test
        // repeats the first two before its second request.
        KeyValueStore.instance().put("lastVideoTime", null)
        VideoAdController.setLastAdShowTime(0)
        VideoAdController.setAdLoading(false)
        activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
    }

    /**
     * Polls done. Each round moves the main looper clock 100 ms forward and sleeps 5 ms of real
     * time so background threads can progress. The default of 20_000 ms allows at most 200 rounds,
     * and the final assert fails the test on a timeout.
     */
    private fun await(ms: Long = 20_000, done: () -> Boolean) {
        var left = ms
        while (!done() && left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            left -= 100
            Thread.sleep(5)
        }
        assertTrue(done())
    }

    /**
     * Returns the first child of the content view. Insert and static ads are added beside the game
     * inside it, while the end-of-video ad is added to the content view itself.
     */
    private fun gameScreen(host: Activity) = host.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) as FrameLayout

    @Test
    fun sdkStartKeepsTheUserWithLongitudeFirstAndFetchesTheAdConfig() {
        val property = SdkAdManager.getInstance().userProperty
        assertEquals(listOf(116.4, 39.9, 7L), listOf(property.lon, property.lat, property.userid))
        assertEquals(server.baseUrl, SdkAdManager.getInstance().baseUrl)
        assertTrue(AdManager.isSdkReady)
        // With the config cleared, the wait only passes if something writes a new config after
        // this line.
        AdConfigData.getInstance().config = null
        await { AdConfigData.getInstance().config != null }
    }

    @Test
    fun providerByTypeAndAWrongTypeToasted() {
        // For type 1 the second argument picks the provider: false gives InsertAdProvider, and the
        // default gives InsertNowAdProvider.
        assertTrue(AdManager.getAdProvider(1, false) is InsertAdProvider)
        assertTrue(AdManager.getAdProvider(1) is InsertNowAdProvider)
        assertTrue(AdManager.getAdProvider(2) is StaticAdProvider)
        assertTrue(AdManager.getAdProvider(3) is BannerAdProvider)
        assertNull(AdManager.getAdProvider(4))
        assertEquals("配置错误!", ShadowToast.getTextOfLatestToast())
    }

    private fun video(requestPosId: Int, paid: MutableList<Int>, failed: MutableList<String>) =
        VideoAdController.createController(activity, "test", 0, object : VideoRewardCallback {
            override fun videoComplete(ecpm: Int) {
                paid += ecpm
            }
        }, requestPosId).setFailCallback { failed += it }.showRewardVideo()

    @Test
    fun rewardVideoPaysAfterTheGatesAndAFailedLoadCallsBackFail() {
        val app = RuntimeEnvironment.getApplication()
        val paid = mutableListOf<Int>()
        val failed = mutableListOf<String>()
        // With no location permission, the request stops at the permission check with a toast; the
        // later equality with [5] shows this call paid nothing.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        video(101, paid, failed)
        assertEquals("请开启定位权限", ShadowToast.getTextOfLatestToast())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        server.adPositions[101] = listOf(mapOf("id" to 1, "type" to 1018, "posId" to "1"))
        // Takes a snapshot first, since the video count is not reset between tests; the check
        // below needs an increase of exactly one.
        val videos = InsertAdManager.getVideoCount()
        video(101, paid, failed)
        await { paid.isNotEmpty() }
        assertEquals(listOf(5), paid)
        assertEquals(videos + 1, InsertAdManager.getVideoCount())

        KeyValueStore.instance().put("lastVideoTime", null)
        VideoAdController.setLastAdShowTime(0)
        server.adPositions[102] = listOf(mapOf("id" to 2, "type" to 1018, "posId" to "2"))
        // AdPlayer gives no fill for posId "2", so the only ad at position 102 fails and the fail
        // callback gets the message.
        AdPlayer.noFill += "2"
        video(102, paid, failed)
        await { failed.isNotEmpty() }
        assertEquals(listOf("video ads all failed"), failed)
        assertTrue(CrashReport.reported.last().message!!.contains("video ads all failed"))
    }

    @Test
    fun completedVideoShowsTheExtraImageAdOverTheGameAndKeepsTheGame() {
        // Overrides the ad config route so it answers with videoEndShow 100; the finally block
        // reinstalls AdRoutes so later tests get the usual replies.
        server.route("user/ad/config") { mapOf("videoEndShow" to 100) }
        try {
            await { AdConfigData.getInstance().config?.videoEndShow == 100 }
            server.adPositions[105] = listOf(mapOf("id" to 4, "type" to 1018, "posId" to "4"))
            server.adPositions[10004] = listOf(mapOf("id" to 5, "type" to 1073, "posId" to "5"))
            val content = activity.findViewById<FrameLayout>(android.R.id.content)
            val game = gameScreen(activity)
            video(105, mutableListOf(), mutableListOf())
            // The extra ad appears as a second child of the content view, holding one view, with
            // the game screen still first.
            await { content.childCount == 2 && (content.getChildAt(1) as FrameLayout).childCount == 1 }
            assertSame(game, content.getChildAt(0))
            // This wait passes only once the ad removes itself, with no call from the test, while
            // await keeps advancing the clock.
            await { content.childCount == 1 }
            assertSame(game, content.getChildAt(0))
        } finally {
            AdRoutes.install(server)
        }
    }

    private fun imageAds(posId: Int) {
        VmConf.adConf = VmConf.AdConf(staticImage = "$posId")
        server.adPositions[posId] = listOf(mapOf("id" to 3, "type" to 1073, "posId" to "3"))
    }

    @Test
    fun insertShowsOnTheConfiguredSkipCount() {
        VmConf(insertSkipTimes = 2, showInsertAd = true).remember()
        InsertAdManager.resetSkipCount()
        imageAds(103)
        val screen = gameScreen(activity)
        activity.showInsertAd(false, 1)
        activity.showInsertAd(false, 1)
        // The skip count goes 0, 1, 2 over the first two calls while the screen keeps only the
        // game; the third call shows the ad and resets the count to 0.
        assertEquals(listOf(1, 2), listOf(screen.childCount, InsertAdManager.getSkipCount()))
        activity.showInsertAd(false, 1)
        await { screen.childCount == 2 && (screen.getChildAt(1) as FrameLayout).childCount == 1 }
        assertEquals(0, InsertAdManager.getSkipCount())
    }

    @Test
    fun staticAdIsAddedToTheGameScreenAndClosed() {
        imageAds(104)
        val screen = gameScreen(activity)
        activity.showStaticAd(600, 200, "home")
        await { screen.childCount == 2 && (screen.getChildAt(1) as FrameLayout).childCount == 1 }
        // The expected height multiplies before dividing: on a 1920-pixel-high screen 200 * 1920 /
        // 1334 is 287, while 200 / 1334 alone would truncate to 0.
        assertEquals(200 * activity.resources.displayMetrics.heightPixels / 1334, screen.getChildAt(1).layoutParams.height)
        // Closing takes effect at once, so the count is checked without waiting.
        activity.closeStaticAd()
        assertEquals(1, screen.childCount)
    }
}
