/*
 * Starts the app under Robolectric and checks what launching brings up. It checks the Application
 * class, the launcher intent resolving to a resumed LoginActivity, and the game activity resuming
 * with its Cocos GL view on screen. It also checks the device fields that analytics events and
 * request parameters carry once the user agrees. Tests touch the shared server first, and the
 * location tests set the device fix through Phone before agreeing.
 */
package com.wy.hlxxx

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import app.api.ServerTestSupport
import app.crypto.CryptoUtil
import app.net.CommonParams
import app.share.ServerConfig
import com.android.base.helper.Pref
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.wy.hlxxx.application.App
import com.wy.hlxxx.game.activity.LoginActivity
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.AppActivityObserver
import org.cocos2dx.lib.Cocos2dxGLSurfaceView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.json.JSONObject
import start.Phone

/** The app starts from its manifest: the Application, the launcher screen, and the game's activity. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        // Only reads the property, so the shared server object exists before any activity makes a
        // request.
        ServerTestSupport.server
    }

    /**
     * Checks the lifecycle state rather than trusting setup(); the cast requires every tested
     * activity to be a ComponentActivity.
     */
    private fun resumed(activity: Activity) = (activity as ComponentActivity).lifecycle.currentState == Lifecycle.State.RESUMED

    @Test
    fun theLauncherIsTheLoginScreenOfTheApp() {
        assertTrue(app is App)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LoginActivity::class.java.name, launch.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, launch).setup().get()
        assertTrue(resumed(login))
        // The observer must hold a reference whose get() returns this very login instance.
        assertSame(login, AppActivityObserver.getCurrentActivity()!!.get())
    }

    @Test
    fun theGameActivityResumesWithTheGameView() {
        ServerTestSupport.signIn()
        val game = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        assertTrue(resumed(game))
        assertSame(game, AppActivityObserver.cocosActivity)
        // isShown also needs every ancestor visible and attached, so the GL view must sit in the
        // window's tree, not merely exist.
        assertTrue(find(game.window.decorView)!!.isShown)
    }

    @Test
    fun onceTheUserAgreesEventsAndRequestsCarryTheDeviceAndTheBuild() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        Phone.at(39.9, 116.4)
        Phone.agree()
        // Runs what agree() posted to the main thread before events and parameters are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Takes the latest AppClick from queue and sent together, so the check holds whether or
        // not the event was already flushed.
        val tap = SensorsDataAPI.sharedInstance(app).run { queue + sent }.last { it.name == "AppClick" }.properties
        assertEquals(listOf("official", Phone.IMEI), listOf(tap.getString("channel"), tap.getString("imei")))
        // The common parameters carry their JSON encrypted under "data"; decrypting it exposes the
        // device fields.
        val common = JSONObject(CryptoUtil.decrypt(CommonParams.getCommonParams()["data"] as String))
        assertEquals(listOf(Phone.IMEI, "official", Phone.ANDROID_ID), listOf("deviceId", "channel", "androidId").map { common.getString(it) })
    }

    @Test
    fun aLaterStartReadsTheDevicesFixAgain() {
        Phone.at(39.9, 116.4)
        Phone.agree()
        Phone.at(31.25, 121.5)
        (app as App).onCreate()
        assertEquals("31.25,121.5", Pref.getString("lbs", null))
        assertEquals(listOf(31.25, 121.5), listOf(ServerConfig.location.lat(), ServerConfig.location.lon()))
    }

    /**
     * Depth-first search of the view tree, returning the first Cocos2dxGLSurfaceView found or
     * null.
     */
    private fun find(view: View): Cocos2dxGLSurfaceView? = when (view) {
        is Cocos2dxGLSurfaceView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
