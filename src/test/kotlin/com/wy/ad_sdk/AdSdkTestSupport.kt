/*
 * Shared setup and recorders for the ad SDK tests. setUp resets AdPlayer, initialises AdManager as
 * user 7 with a fixed location and a local base URL, and returns an activity whose content is a
 * bare FrameLayout, which container() retrieves. info, entity and config build the ad descriptions
 * a test loads. Result keeps only the latest data and error the SDK calls back with, and Events
 * records every event name in order.
 */
package com.wy.ad_sdk

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import adlistener.RewardAdListener
import callback.AdLoadCallBack
import com.wy.ad_sdk.config.BaseAdRequestConfig
import com.wy.ad_sdk.hit.UserProperty
import com.wy.ad_sdk.loader.SdkAdLoader
import com.wy.ad_sdk.model.AdEntity
import manager.AdManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AdPlayer
import java.time.Duration

/** Test helpers: an SDK set up for user 7, an activity with a container, ad entities, recorders. */
object AdSdkTestSupport {
    fun setUp(): Activity {
        AdPlayer.reset()
        val context = RuntimeEnvironment.getApplication()
        AdManager.getInstance().init(context, "key-7", 1001, "app-key")
        // A local address; AdServerTest replaces it with its own server's base URL.
        AdManager.getInstance().setBaseUrl("http://127.0.0.1:9/")
        AdManager.getInstance().userProperty = UserProperty.Builder().setUserid(7).setProduct("hlxxx")
            .setLocation(arrayOf(116.4, 39.9)).setVideoAdTime(30).setAppid("1001").build()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity))
        return activity
    }

    fun container(activity: Activity) = activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) as FrameLayout

    /**
     * Advances the main looper's clock by ms and runs the tasks that fall due; with 0 it runs only
     * the tasks already due.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun info(id: Int, type: Int, posId: String = "$id") = AdEntity.AdInfo().also { it.id = id; it.type = type; it.posId = posId }

    fun entity(vararg infos: AdEntity.AdInfo) = AdEntity().also { it.ads = infos.toList() }

    fun config(info: AdEntity.AdInfo, parent: FrameLayout? = null): BaseAdRequestConfig =
        SdkAdLoader.buildConfig(info, BaseAdRequestConfig.Builder().setRequestPosId(10001).setAdPage("test").setParentView(parent).build())

    /**
     * Clicks the last child, which is the view most recently added to the container.
     */
    fun click(container: FrameLayout) = container.getChildAt(container.childCount - 1).performClick()

    class Result<T> : AdLoadCallBack<T> {
        var data: T? = null
        var error: String? = null
        override fun onAdLoad(data: T) { this.data = data }
        override fun onAdFail(error: String) { this.error = error }
    }

    class Events : RewardAdListener {
        val names = mutableListOf<String>()
        override fun onVideoComplete() { names += "complete" }
        override fun onAdClick(view: View?) { names += "click" }
        override fun onAdShow() { names += "show" }
        override fun onAdClose() { names += "close" }
        override fun onDownloadStart() { names += "downloadStart" }
        override fun onDownloadFinished() { names += "downloadFinished" }
        override fun onDownLoading(total: Long, current: Long) { names += "downloading" }
        override fun onInstalled() { names += "installed" }
        override fun onReward() { names += "reward" }
        override fun onSkipped() { names += "skip" }
    }
}
