/*
 * Shows a bonus overlay that offers a rewarded video and, unless mock checking is enabled, a
 * native ad in adLayout. A completed video runs successRunnable and reports 0. A video failure or
 * a tap on infoLayout runs failRunnable and reports 1. Both runnables dismiss first and then
 * record the outcome in rewardCall. The native ad's show and hide callbacks toggle adLayout's
 * visibility, and the ad is kept in adController so dismiss can release it.
 */
package com.wy.hlxxx.game.overlay

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ad.AdSizeConfig
import animation.AnimationHelper
import app.rewardvideo.InsertAd
import reward.VideoRewardCallback
import app.rewardvideo.VideoAdController
import app.share.AgreementPolicy
import com.dreamlin.adapt.AdaptBaseFragment
import com.dreamlin.common.ClickUtils
import com.wy.hlxxx.databinding.OverlayRedVideoBinding
import com.wy.hlxxx.game.model.RewardCall
import com.wy.hlxxx.remote.model.VmConf
import org.cocos2dx.javascript.AppActivity
import callback.Callback
import kotlin.random.Random
import kotlin.random.nextInt

class OverlayRedVideo(var rewardType: Int, private val resultCallback: Callback<Int>?) : AdaptBaseFragment<OverlayRedVideoBinding>() {
    val rewardLabel: String = "惊喜红包"
    /**
     * No-argument constructor for framework recreation, with type 1 and no callback, so no result
     * is reported after recreation.
     */
    constructor() : this(1, null)

    private var rewardCall :RewardCall = RewardCall()
    private var adController: InsertAd? = null
    private var animator: Animator? = null

    private val failRunnable = Runnable {
        dismiss()
        rewardCall.result = "fail"
        resultCallback?.back(1)
    }


    private val successRunnable = Runnable {
        dismiss()
        rewardCall.result = "success"
        resultCallback?.back(0)
    }

    private val videoAction = Runnable {
        // If adConf or its rewardVideo value is missing, the Runnable returns before any
        // controller is created, so the tap does nothing and the overlay stays open.
        VideoAdController.createController(requireActivity(), rewardLabel,0, object : VideoRewardCallback {
            override fun videoComplete(ecpm: Int) {
                successRunnable.run()
            }
        }, VmConf.adConf?.rewardVideo?.toInt() ?: return@Runnable, "观看完整视频，可获得惊喜红包哦～").let { videoAd ->
            videoAd.setFailCallback(object : Callback<String> {
                override fun back(data: String) {
                    failRunnable.run()
                }
            })
            videoAd.showRewardVideo()
        }
    }


    fun dismiss() {
        AnimationHelper.cancelAnimator(animator)
        adController?.release()
        adController = null
        close()
        if (activity is AppActivity) {
            (activity as? AppActivity)?.run {
                showInsertAd(false, 1)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            rewardType = savedInstanceState.getInt("type", 1)
        }
    }

    override fun onInit() {
        getBinding()?.run {
            // Replaces any restored or constructed type with a random value from 1 to 3, since
            // IntRange includes both ends.
            rewardType = Random.nextInt(IntRange(1, 3))
            animator = AnimationHelper.startFloat(imageFirst)
            // Closing through infoLayout counts as a failure and reports 1.
            infoLayout.setOnClickListener {
                failRunnable.run()
            }
            // In mock builds (no ad SDK) the video button and native ad are not set up at all.
            if (!AgreementPolicy.MockChecker.isEnabled()) {
                imageFirst.setOnClickListener {
                    // Taps that ClickUtils reports as too fast are dropped, so rapid repeated taps
                    // do not each start a video request.
                    if (ClickUtils.isFastClick()) {
                        return@setOnClickListener
                    }
                    videoAction.run()
                }
                // A missing staticImage position skips loading the native ad and leaves
                // adController null.
                VmConf.adConf?.staticImage?.toInt()?.let { pos ->
                    InsertAd.load(activity, rewardLabel,0, adLayout.nativeContainer, pos, AdSizeConfig.instance.width(), AdSizeConfig.instance.height()).let { ad ->
                        ad.setShowCallback(ShowAdCallback(this, this@OverlayRedVideo))
                        ad.setHideCallback(HideAdCallback(this, this@OverlayRedVideo))
                        ad.show()
                        adController = ad
                    }
                }

            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("type", rewardType)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayRedVideoBinding =
            OverlayRedVideoBinding.inflate(inflater, container, false)

    override fun onViewClick(view: View?) {
    }
}
