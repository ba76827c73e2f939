/*
 * Shows one reward video inside an empty FrameLayout and removes itself when the ad closes.
 * newInstance is the only place videoData and rewardCallback are set. A fragment built any other
 * way has no data, so onViewCreated closes it at once. The listener is registered before showAd.
 * onReward sets rewarded, and onAdClose pays only when that flag is set, so closing before the
 * reward pays nothing.
 */
package com.wy.hlxxx.controller.other

import adlistener.RewardAdListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.wy.ad_sdk.model.video.CAdVideoBase
import com.wy.ad_sdk.model.video.CAdVideoData
import reward.VideoRewardCallback

/**
 * Plays a reward video whose network renders into the app's own screen (renderType 2). Closing
 * it after the reward pays videoComplete(ecpm); then the fragment goes away.
 */
class AdFragment : Fragment() {
    private var videoData: CAdVideoData<*>? = null
    private var rewardCallback: VideoRewardCallback? = null
    /**
     * Starts false and is set only by onReward; onAdClose reads it once.
     */
    private var rewarded = false

    companion object {
        @JvmStatic
        fun newInstance(videoData: CAdVideoData<*>, rewardCallback: VideoRewardCallback): Fragment =
            AdFragment().apply {
                this.videoData = videoData
                this.rewardCallback = rewardCallback
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // close() returns Unit, which lets it serve as the return value of the elvis branch.
        val data = videoData ?: return close()
        // The listener goes first so that nothing the network reports during show is lost.
        data.setRewardAdListener(object : RewardAdListener {
            override fun onReward() {
                rewarded = true
            }

            override fun onAdClose() {
                if (rewarded) rewardCallback?.videoComplete(data.ecpm.toInt())
                close()
            }

            override fun onVideoComplete() {}

            override fun onAdClick(view: View?) {}

            override fun onAdShow() {}

            override fun onDownloadStart() {}

            override fun onDownloadFinished() {}

            override fun onDownLoading(total: Long, current: Long) {}

            override fun onInstalled() {}

            override fun onSkipped() {}
        })
        // A CAdVideoBase is shown with this fragment as host; any other kind is shown with the
        // hosting activity.
        if (data is CAdVideoBase<*>) data.showAd(this) else data.showAd(requireActivity())
    }

    private fun close() {
        // The isAdded check keeps a repeated close, or one after the fragment has left, from
        // touching the fragment manager. commitAllowingStateLoss lets the removal go through even
        // after the activity has saved its state.
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
