package start

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import app.api.ServerTestSupport
import app.rewardvideo.VideoAdController
import app.util.KeyValueStore
import com.wy.hlxxx.application.App
import com.wy.hlxxx.game.activity.LoginActivity
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.evaluated
import org.cocos2dx.lib.Cocos2dxGLSurfaceView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AdPlayer
import java.time.Duration

/**
 * The start command (README). The host's part: start the server stand-in, point the app at it, let Robolectric
 * build the Application and launch the manifest's launcher activity, print what shows. Then a user's part: tick
 * the agreement, log in with WeChat (its stand-in, installed here) and allow location, into the game's activity,
 * where the script asks for a rewarded video. The phone (a SIM, GPS on with a fix) is the host's part too.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        // as in a new process: no pause left from a video of a test run before in this JVM
        KeyValueStore.instance().put("lastVideoTime", null)
        VideoAdController.setLastAdShowTime(0)
        VideoAdController.setAdLoading(false)
        AdPlayer.reset()
        val server = ServerTestSupport.server                            // started once a JVM, and the app pointed at it
        server.adPositions[10006] = listOf(mapOf("id" to 1, "type" to 1018, "posId" to "6"))   // the ad server's video for the config's position
        Phone.at(39.9, 116.4)
        assertTrue(app is App)
        val login = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertTrue(login is LoginActivity && resumed(login))

        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        (login as LoginActivity).binding!!.agreementCheckbox.isChecked = true
        login.binding!!.ivWxLogin.performClick()
        val wechat = shadowOf(app).nextStartedActivity
        Phone.answerPermissions(login)                                    // the user allows location
        launch(wechat)                                                    // WeChat answers through WXEntryActivity
        var next: Intent? = null
        for (i in 0 until 200) {
            next = shadowOf(app).nextStartedActivity ?: next
            if (next?.component?.className == AppActivity::class.java.name) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        val game = launch(next!!)
        assertTrue(game is AppActivity && resumed(game))
        assertNotNull(find(game.window.decorView))
        println("signed in as user ${App.userId()}")

        evaluated.clear()
        NativeCallCocosBridge.onCall("callNativeVideo", """{"origin":"home"}""")      // the script asks for a rewarded video
        for (i in 0 until 200) {
            if (evaluated.any { "callNativeVideo" in it }) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        val answer = evaluated.single { "callNativeVideo" in it }
        println("the script got: $answer")
        assertTrue(answer.contains("\"result\":\"success\""))
    }

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("showing: ${type.name}")
        texts(activity.window.decorView).forEach { println("  $it") }
        return activity
    }

    private fun resumed(activity: Activity) = (activity as ComponentActivity).lifecycle.currentState == Lifecycle.State.RESUMED

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View): Cocos2dxGLSurfaceView? = when (view) {
        is Cocos2dxGLSurfaceView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
