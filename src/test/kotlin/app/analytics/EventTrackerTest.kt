/*
 * Checks that EventTracker's calls reach the SensorsDataAPI instance with shared properties taken
 * from the saved user, the location, the sticky battery broadcast and the app. It also checks that
 * flushing sends events and that withdrawn consent stops tracking. The setup clears the instance's
 * queue and sent lists, since that instance outlives each test.
 */
package app.analytics

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import com.android.base.helper.Pref
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.wy.hlxxx.application.App
import com.wy.hlxxx.application.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Phone

@RunWith(RobolectricTestRunner::class)
class EventTrackerTest {
    /**
     * Declared as a getter, so each use asks sharedInstance again with the current app context.
     */
    private val sensors get() = SensorsDataAPI.sharedInstance(App.getContext())

    @Before
    fun signedInAndAgreed() {
        Phone.at(31.25, 121.5)
        Phone.agree()
        sensors.queue.clear()
        sensors.sent.clear()
        User("7", "key-7").save()
        // Sets level 40 of scale 100 while charging; the test expects battery_level 40 and
        // is_charging true from it.
        App.getContext().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
    }

    @Test
    fun eachEventReachesSensorsWithTheCommonProperties() {
        EventTracker.trackClick("设置", "登出")
        EventTracker.trackButtonClick("登录", "微信登录")
        EventTracker.trackPageView("首页")
        EventTracker.trackPush("open", "daily", "reward")
        EventTracker.trackStartup()
        EventTracker.trackStatus("邀请", "分享")
        EventTracker.trackAppUse(1000, 61000, 60000)
        // Queued events appear only after the main looper runs its pending work.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("AppClick", "AppClick", "AppPageView", "AppPush", "Startup", "AppStatus", "AppUse"), sensors.queue.map { it.name })
        for (event in sensors.queue) {
            val properties = event.properties
            assertEquals("7", properties.getString("userId"))
            assertEquals("official", properties.getString("channel"))
            assertEquals(0, properties.getInt("is_anonymity"))
            assertEquals(40, properties.getInt("battery_level"))
            assertTrue(properties.getBoolean("is_charging"))
            assertEquals(0, properties.getInt("area"))
            assertEquals(121.5, properties.getDouble("lon"), 0.0)
            assertEquals("hlxxx", properties.getString("product"))
        }
        assertEquals("daily", sensors.queue[3].properties.getString("category"))
        // minus is 60000, which equals both the third argument and 61000 − 1000.
        assertEquals(60000, sensors.queue[6].properties.getLong("minus"))
    }

    @Test
    fun flushSendsAndNothingGoesOutBeforeTheAgreement() {
        // track(true) sends at once, so the event is in sent without running the looper.
        EventBuilder.factory.create("AppUse").track(true)
        assertEquals(listOf("AppUse"), sensors.sent.map { it.name })

        // With isAgreed false, neither the click nor a flushed event gets out: the queue stays
        // empty and sent keeps only the first event.
        Pref.edit().putBoolean("isAgreed", false).apply()
        EventTracker.trackClick("设置", "登出")
        EventBuilder.factory.create("AppUse").track(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, sensors.queue.size)
        assertEquals(1, sensors.sent.size)
    }
}
