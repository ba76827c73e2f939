/*
 * Checks that sharing starts the right outside app with a freshly written card image, tells the
 * user when that app is missing, and builds page URLs with the common query parameters. Each test
 * signs in against the shared test server and calls ShareHelper or ShareUrlResolver. It then reads
 * the outcome from Robolectric shadows: the next started activity, the latest toast, or the parsed
 * URL.
 */
package app.share

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import app.api.ServerTestSupport.server
import app.api.ServerTestSupport.signIn
import start.Phone
import com.wy.hlxxx.application.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.core.content.FileProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    @Before
    fun startServer() {
        // Read only so that the shared test server exists before any test signs in against it.
        server
        // FileProvider keeps the roots of an earlier test's cache folder; each test's card lies in its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Registers a bare PackageInfo with the shadow package manager, so the app sees that package
     * as installed; nothing else about it is set.
     */
    private fun install(pkg: String) =
        shadowOf(App.getContext().packageManager).installPackage(PackageInfo().apply { packageName = pkg })

    /** Shares as a fresh user and runs the main looper until an app is started or a toast shows. */
    private fun share(platform: String): Intent? {
        signIn()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShareHelper.requestShareUrl(activity, platform)
        // The 10 s cap stops a share that neither starts an app nor shows a toast from hanging the
        // test; in that case null is returned.
        val end = System.currentTimeMillis() + 10_000
        var started: Intent? = null
        while (started == null && ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity hands out each started intent only once, so the loop stops at
            // the first one; the 5 ms sleep leaves time for work posted from other threads.
            started = shadowOf(activity).nextStartedActivity
            Thread.sleep(5)
        }
        return started
    }

    @Test
    fun eachPlatformGetsTheCardImageInItsApp() {
        install("com.tencent.mm")
        install("com.tencent.mobileqq")
        // Every platform is expected to write the same card path; deleting it before each share
        // means the length and signature checks pass only if that share wrote it again.
        val card = File(App.getContext().cacheDir, "sharePic/share_hbxxl_2_0.png")
        for ((platform, screen) in listOf("wechat" to "com.tencent.mm.ui.tools.ShareImgUI",
            "moment" to "com.tencent.mm.ui.tools.ShareToTimeLineUI", "qq" to "com.tencent.mobileqq.activity.JumpActivity")) {
            card.delete()
            val intent = share(platform)!!
            assertEquals(screen, intent.component!!.className)
            assertEquals(Intent.ACTION_SEND, intent.action)
            val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            assertEquals("com.wy.hlxxx.wxapi.AppFileProvider", uri.authority)
            assertTrue(card.length() > 0)
            // PNG signature: the file is what its name says.
            assertEquals(0x89.toByte(), card.readBytes()[0])
        }
    }

    @Test
    fun withoutWeChatTheUserIsTold() {
        // No package is installed in this test, so no app starts and share returns null once the
        // toast appears.
        assertNull(share("wechat"))
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun h5UrlsCarryTheCommonParameters() {
        Phone.agree()
        val user = signIn()
        val url = Uri.parse(ShareUrlResolver.resolveShortUrl("agreement.html"))
        assertEquals(server.baseUrl + "agreement.html", url.toString().substringBefore('?'))
        // The key doubles as the assertion message, so a failure names the parameter; userId and
        // accessKey come from the signed-in user, and the rest are fixed values.
        for ((key, value) in mapOf("userId" to user.userId, "accessKey" to user.accessKey, "os" to "android",
            "channel" to "official", "pkg" to "com.wy.hlxxx", "pkgId" to "1", "appId" to "hlxxx", "env" to "production")) {
            assertEquals(key, value, url.getQueryParameter(key))
        }
    }
}
