/*
 * Wraps the ad SDK singleton: it reports whether the SDK is ready, maps numeric ad types to
 * provider objects, and pushes app, user and location data into the SDK. isSdkReady counts the SDK
 * as ready only when it holds both a context and a user property, and initSdkIfNeeded relies on
 * that check to skip initSdk. updateUserProperty refreshes the stored user property with the
 * current user id and access key, or runs initSdk when none is stored. Both setup paths return
 * early in mock mode and catch exceptions rather than throw them.
 */
package ad

import com.android.base.application.BaseApp
import com.android.base.helper.Pref
import com.tencent.bugly.crashreport.CrashReport
import com.wy.ad_sdk.hit.UserProperty
import com.wy.hlxxx.application.App
import com.wy.hlxxx.remote.model.VmConf
import app.config.AppConfig
import app.network.EnvConfig
import app.device.AppInfo
import app.common.LogUtils
import provider.AdProvider
import provider.BannerAdProvider
import provider.InsertAdProvider
import provider.InsertNowAdProvider
import provider.StaticAdProvider
import manager.AdManager as AdSdkManager
import app.share.AgreementPolicy
import app.share.ServerConfig
import util.StringUtil
import utils.LogUtil
import app.util.ToastUtil

object AdManager {

    /**
     * Both values are required because initSdk sets the user property only after init and the
     * other setters have returned, so an exception in between leaves this false.
     */
    val isSdkReady: Boolean
        get() {
            val isInit = AdSdkManager.getInstance().context != null
            val hasUserProperty = AdSdkManager.getInstance().userProperty != null
            return isInit && hasUserProperty
        }

    /**
     * Returns null for any adType other than 1, 2 or 3; bannerNow matters only for type 1, where
     * (1, true) gives InsertNowAdProvider and (1, false) gives InsertAdProvider.
     */
    fun createAdProvider(adType: Int, bannerNow: Boolean): AdProvider? {
        var adProvider: AdProvider? = null
        when (adType) {
            1 -> {
                adProvider = if (bannerNow) InsertNowAdProvider() else InsertAdProvider()
            }

            2 -> {
                adProvider = StaticAdProvider()
            }

            3 -> {
                adProvider = BannerAdProvider()
            }
        }
        return adProvider
    }

    /**
     * SDK未就绪时初始化
     */
    fun initSdkIfNeeded(lazyProperty: Boolean = true) {
        if (!isSdkReady) {
            initSdk(lazyProperty)
        }
    }

    /**
     * Java callers may omit bannerNow, which then defaults to true; an unknown type shows a toast
     * and logs an error but still returns null.
     */
    @JvmOverloads
    fun getAdProvider(adType: Int, bannerNow: Boolean = true): AdProvider? {
        val adProvider = createAdProvider(adType, bannerNow)
        if (null == adProvider) {
            ToastUtil.show("配置错误!")
            LogUtil.error("广告配置错误，adType 匹配不上！！！")
        }
        return adProvider
    }


    /**
     * 广告sdk初始化
     */
    fun initSdk(lazyProperty:Boolean = true){
        if (AgreementPolicy.isMock()) {
            return
        }
        val channels = VmConf.rememberedNN().channels
        channels?.contains(AppInfo.channel)
        try {
            AdSdkManager.getInstance().init(
                BaseApp.instance(),
                App.currentUser()?.accessKey(),
                AppConfig.instance().appId(),
                AppConfig.instance().appKey()
            )
            AdSdkManager.getInstance().setDebugMode(EnvConfig.isDebugOrMock())
            AdSdkManager.getInstance().setBaseUrl(EnvConfig.baseUrl)
            // The user id falls back to 0 when the current user has none; location is passed as
            // longitude, then latitude.
            val userProperty = UserProperty.Builder()
                .setAppid(AppConfig.instance().appId().toString())
                .setOaid(Pref.getString("oaid", ""))
                .setUserid(if (StringUtil.isNotEmpty(App.currentUser()?.userId())) App.userId()!!.toLong() else 0)
                .setActiveChannel(AppInfo.channel)
                .setAnonymous(App.isAnonymous())
                .setFilterRegion(false)
                .setVestPackage("com.wy.hlxxx")
                .setProduct(AppConfig.instance().product())
                .setLocation(
                    arrayOf(
                        ServerConfig.location.lon(),
                        ServerConfig.location.lat()
                    )
                )
                .build()
            AdSdkManager.getInstance().setUserProperty(userProperty)
            AdSdkManager.getInstance().setAppInfo("YOUR_APP_ID","欢乐消消消")
            // SDK logging turns on when either ad logging or the debug or mock environment is set.
            LogUtils.enabled = EnvConfig.isAdLog() || EnvConfig.isDebugOrMock()
        } catch (e: Exception) {
            e.printStackTrace()
            // Errors are printed and sent to the crash reporter wrapped in a RuntimeException, so
            // app startup carries on.
            CrashReport.postCatchedException(RuntimeException("广告sdk初始化错误$e"))
        }

    }

    /**
     * 更新用户userId
     */
    fun updateUserProperty(){
        if (AgreementPolicy.isMock()) {
            return
        }
        try {
            // With no stored property, initSdk builds a fresh one from the current user, so null
            // is returned and the update below is skipped.
            var userProperty= AdSdkManager.getInstance().userProperty?:run {
                initSdk()
                null
            }
            // The new user id is set on the stored property, which is then handed back to the SDK
            // along with the current access key.
            userProperty?.apply {
                setUserid(if (StringUtil.isNotEmpty(App.currentUser()?.userId())) App.userId()!!.toLong() else 0)
                AdSdkManager.getInstance().setUserProperty(userProperty)
                AdSdkManager.getInstance().updateUserCode(App.currentUser()?.accessKey())
            }
        }catch (e :Exception){
            e.printStackTrace()
        }
    }

}
