/*
 * Tests UrlParamBuilder's query building, the query filters, new-user registration params, the
 * AppLogger sink and DeviceInfo helpers. These read process-wide state in AppConfigs, NetUtils,
 * NewUserMode, DeviceRegisterInfo and AppLogger, so each test sets what it needs and reset
 * restores it after every test. The urls helper wraps a fixed UrlProvider in a RequestContext and
 * passes the current AppConfigs.appConfig, so a test changes the outcome by setting these globals
 * before calling it.
 */
package app.common

import android.net.Uri
import org.robolectric.RuntimeEnvironment
import core.AppConfigs
import core.ParamMode
import core.UrlProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppCommonTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        AppConfigs.appConfig = null
        AppConfigs.appInfo = null
        AppConfigs.initConfig = null
        AppConfigs.encryptAndCompress = false
        NetUtils.queryFilter = null
        NewUserMode.channel = null
        DeviceRegisterInfo.getInstance(context).params.clear()
        AppLogger.logger = LogSink.AndroidLogSink()
    }

    /**
     * In these tests a non-empty preferred URL wins, isAppLog with no preferred URL gives the
     * app-log URL, an empty preferred URL with service 0 gives the default URL, and service 2
     * gives no URLs.
     */
    private fun urls(preferred: String?, isAppLog: Boolean = false, service: Int = 1): Array<String> {
        val provider = object : UrlProvider {
            override fun getAppLogUrls() = arrayOf("https://log.test/applog")
            override fun getPreferredUrl() = preferred
            override fun getDefaultUrls() = arrayOf("https://log.test/default?aid=1")
        }
        return UrlParamBuilder.buildUrls(RequestContext(context, provider), AppConfigs.appConfig, isAppLog, service)
    }

    @Test
    fun appLogUrlCarriesDeviceAndAppParams() {
        AppConfigs.appConfig = JSONObject().put("device_id", "d-1").put("install_id", "i-9")
            .put("version_code", 7L).put("channel", "cfg").put("openudid", "ou")
        AppConfigs.appInfo = AppInfo().apply { aid = 1234; channel = "store"; tweakedChannel = "tweak"; versionName = "1.0.1"; abFlag = 0 }
        val uri = Uri.parse(urls(null, isAppLog = true)[0])
        assertEquals("android", uri.getQueryParameter("device_platform"))
        assertEquals("a", uri.getQueryParameter("ssmix"))
        assertEquals("d-1", uri.getQueryParameter("device_id"))
        assertEquals("i-9", uri.getQueryParameter("iid"))
        assertEquals("1234", uri.getQueryParameter("aid"))
        // The tweaked channel wins over both appInfo.channel and the config's channel.
        assertEquals("tweak", uri.getQueryParameter("channel"))
        assertEquals("1.0.1", uri.getQueryParameter("version_name"))
        assertEquals("0", uri.getQueryParameter("version_code"))      // AppInfo replaces the config's Long, which was skipped anyway
        // An abFlag of 0 adds no abflag parameter.
        assertNull(uri.getQueryParameter("abflag"))
        assertNull(uri.getQueryParameter("openudid"))                  // L1 mode leaves the device ids out
        assertTrue(uri.getQueryParameter("resolution")!!.contains("*"))
    }

    @Test
    fun urlChoiceKeepsExistingKeysAndFilters() {
        assertEquals("https://log.test/pref", Uri.parse(urls("https://log.test/pref")[0]).buildUpon().clearQuery().build().toString())
        val default = Uri.parse(urls("", service = 0)[0])
        // The default URL's own aid=1 stays the only aid value.
        assertEquals(listOf("1"), default.getQueryParameters("aid"))
        assertEquals(0, urls(null, service = 2).size)

        // This filter drops device_brand, while the map entry naming only ios for device_platform
        // leaves its android value in place.
        NetUtils.queryFilter = ComplementFilter(hashSetOf("device_brand"), hashMapOf("device_platform" to hashSetOf("ios")))
        val filtered = Uri.parse(urls("https://log.test/pref")[0])
        assertNull(filtered.getQueryParameter("device_brand"))
        assertEquals("android", filtered.getQueryParameter("device_platform"))
        // A SetFilter listing only aid leaves aid as the only parameter.
        NetUtils.queryFilter = SetFilter(hashSetOf("aid"), hashMapOf())
        assertEquals(setOf("aid"), Uri.parse(urls("", service = 0)[0]).queryParameterNames)
    }

    @Test
    fun registerParamsOnlyInNewUserMode() {
        DeviceRegisterInfo.getInstance(context).params["device_id"] = "registered"
        DeviceRegisterInfo.getInstance(context).newUserMode = true
        AppConfigs.appConfig = JSONObject().put("device_id", "cfg")
        NewUserMode.channel = "store"
        // With newUserMode on, the store channel keeps the config's device_id, while local_test
        // switches to the registered one.
        assertEquals("cfg", Uri.parse(urls(null, true)[0]).getQueryParameter("device_id"))
        NewUserMode.channel = "local_test"
        assertEquals("registered", Uri.parse(urls(null, true)[0]).getQueryParameter("device_id"))
    }

    @Test
    fun theLoggerWritesToAnySink() {
        val lines = ArrayList<String>()
        AppLogger.logger = object : LogSink {
            override fun debug(tag: String, message: String, throwable: Throwable?) { lines += "$tag $message" }
            override fun error(tag: String, message: String, throwable: Throwable?) {}
        }
        AppLogger.debug("tag", "text", null)
        assertEquals(listOf("tag text"), lines)
    }

    @Test
    fun deviceFacts() {
        assertTrue(DeviceInfo.getTotalMemory() > 0)
        val mac = DeviceInfo.getMacAddress(context)
        assertTrue(mac, mac.matches(Regex("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}")))
        AppConfigs.initConfig = AppConfigs.InitConfig().apply { macProvider = AppConfigs.MacProvider { "AA:BB" } }
        // A macProvider in initConfig overrides the device lookup, and its value is returned as
        // given even though it is not six octets.
        assertEquals("AA:BB", DeviceInfo.getMacAddress(context))
        assertTrue(DeviceInfo.isPackageInstalled(context, context.packageName))
        assertFalse(DeviceInfo.isPackageInstalled(context, "com.tencent.mm"))
        // Each byte becomes two lowercase hex digits: 0 gives 00, -1 as unsigned 255 gives ff, and
        // 16 gives 10.
        assertEquals("00ff10", DeviceInfo.bytesToHex(byteArrayOf(0, -1, 16)))
        assertFalse(OaidProvider().isSupported(context))
    }

    @Test
    fun payloadCompressAndEncrypt() {
        // With encryptAndCompress off, the payload comes back as its plain bytes.
        assertEquals("{\"a\":1}", String(DeviceInfo.compressPayload("{\"a\":1}")))
        AppConfigs.encryptAndCompress = true
        // This encryptor copies the first length bytes unchanged, so the round trip returns the
        // input.
        AppConfigs.initConfig = AppConfigs.InitConfig().apply { encryptor = encrypt.PayloadEncryptor { data, length -> data.copyOf(length) } }
        assertEquals("payload", String(DeviceInfo.decompressPayload(DeviceInfo.compressPayload("payload"))))
        // Encryption stays on with no encryptor set: different inputs give different bytes, empty
        // input decompresses to null, and the sealed bytes decompress to an empty array.
        AppConfigs.initConfig!!.encryptor = null
        val sealed = DeviceInfo.compressPayload("payload")
        assertFalse(sealed.contentEquals(DeviceInfo.compressPayload("other")))
        assertNull(DeviceInfo.decompressPayload(ByteArray(0)))
        assertArrayEquals(ByteArray(0), DeviceInfo.decompressPayload(sealed))   // encrypted bytes are no gzip
    }
}
