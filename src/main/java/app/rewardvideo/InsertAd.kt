package app.rewardvideo

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.weldadex.InsertAdManager
import callback.AdLoadCallBack
import callback.Callback
import com.wy.ad_sdk.config.BaseAdRequestConfig
import com.wy.ad_sdk.loader.SdkAdLoader
import com.wy.ad_sdk.model.CAdData
import com.wy.ad_sdk.model.splash.CAdSplashBase
import com.wy.ad_sdk.model.splash.CAdSplashData

/**
 * An image ad of one ad position, loaded at once and rendered into its container when shown (or
 * as soon as it loads after show). The show callback gets the rendered ad; the hide callback gets
 * why it is gone: a failed load, a skipped insert, or the user closing the ad.
 */
class InsertAd private constructor(
    private var activity: Activity?,
    private val position: Int,
    private var container: ViewGroup?
) {
    private var showCallback: Callback<CAdData<*>>? = null
    private var hideCallback: Callback<String>? = null
    private var adData: CAdData<*>? = null
    private var showing = false
    private var released = false

    companion object {
        @JvmStatic
        fun load(activity: Activity?, page: String, position: Int, container: ViewGroup?, requestPosId: Int, width: Int, height: Int): InsertAd {
            val insertAd = InsertAd(activity, position, container)
            val config = BaseAdRequestConfig.Builder()
                .setRequestPosId(requestPosId)
                .setGoldPosition(false)
                .setAdPage(page)
                .setPosition(position)
                .setAdWidth(width)
                .setAdHeight(height)
                .setParentView(container)
                .build()
            if (activity != null) {
                SdkAdLoader.loadAd(activity, config, object : AdLoadCallBack<CAdData<*>> {
                    override fun onAdLoad(data: CAdData<*>) {
                        insertAd.adData = data
                        if (insertAd.showing) insertAd.render()
                    }

                    override fun onAdFail(error: String) {
                        insertAd.hide(error)
                    }
                })
            }
            return insertAd
        }
    }

    fun position(): Int = position

    fun setShowCallback(callback: Callback<CAdData<*>>?) {
        showCallback = callback
    }

    fun setHideCallback(callback: Callback<String>?) {
        hideCallback = callback
    }

    fun show() {
        showing = true
        if (adData != null) render()
    }

    /**
     * Shows at once when showNow; inserts (type 1) otherwise show only once the skip count has
     * reached the configured number, and a skipped one is counted and let go. While another screen
     * covers the game, the ad waits in InsertAdManager until the game is in front again.
     */
    fun show(showNow: Boolean, type: Int) {
        if (type == 1 && !showNow) {
            if (!InsertAdManager.shouldShowInsert()) {
                InsertAdManager.incrementSkipCount()
                hide("skip")
                return
            }
            InsertAdManager.resetSkipCount()
        }
        val owner = activity as? LifecycleOwner
        if (owner != null && !owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            InsertAdManager.addPendingInsert(this)
            return
        }
        show()
    }

    private fun render() {
        val act = activity ?: return
        val data = adData ?: return
        if (released) return
        adData = null
        if (data is CAdSplashData<*>) {
            data.setSplashAdListener(object : CAdSplashData.SplashListener {
                override fun onAdClicked() {}

                override fun onAdShow() {}

                override fun onAdTimeOver() {}

                override fun onAdSkip() = hide("close")
            })
        }
        val box = container
        if (data is CAdSplashBase<*> && box != null) data.renderSplash(act, box) else data.renderScreen(act)
        showCallback?.back(data)
    }

    private fun hide(reason: String) {
        if (released) return
        release()
        hideCallback?.back(reason)
    }

    /** Takes the ad out of its container; a load still under way is dropped. */
    fun release() {
        released = true
        adData = null
        container?.removeAllViews()
        container = null
        activity = null
    }
}
