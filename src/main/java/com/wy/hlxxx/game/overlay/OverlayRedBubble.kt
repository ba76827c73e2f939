/*
 * Presents a bubble red-envelope overlay that starts a reward video as soon as it is initialised
 * and reports the outcome as a ResultCall through resultCallback. range1 and range2 fill the
 * description and title texts, and they survive recreation through the saved instance state. A
 * completed video sends its ecpm to AdApi.fetchAdReward, and if that call succeeds the callback
 * gets "success" with the ecpm. An ad failure, a reporting failure or a tap on imageFirst goes
 * through finishWithFailure instead. That path cancels the bubble animation, closes the overlay
 * and reports "fail".
 */
package com.wy.hlxxx.game.overlay

import android.animation.Animator
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.dreamlin.base.ui.BaseFragment
import com.dreamlin.extension.view.visible
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.OverlayRedBubbleBinding
import com.wy.hlxxx.game.model.ResultCall
import common.AdConfig
import com.dreamlin.common.ClickUtils
import animation.AnimationHelper
import app.share.AgreementPolicy
import app.error.ApiError
import app.net.BaseObserver
import app.api2.AdApi
import org.cocos2dx.javascript.AppActivity
import callback.Callback
import app.rewardvideo.VideoAdController
import reward.VideoRewardCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OverlayRedBubble(
    private var range1: String = "",
    private var range2: String = "",
    private val resultCallback: Callback<ResultCall>? = null
) : BaseFragment<OverlayRedBubbleBinding>() {
    /**
     * Started on imageSecond in onInit and cancelled in dismiss.
     */
    private var bubbleAnimator: Animator? = null
    /**
     * Null when creating the player throws or fails, so every use goes through a safe call.
     */
    private var mediaPlayer: MediaPlayer? = null
    private val titleText = "气泡红包"

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?,
    ): OverlayRedBubbleBinding {
        return OverlayRedBubbleBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restored values replace the constructor arguments only when saved state exists; a
        // missing key falls back to an empty string.
        savedInstanceState?.run {
            range1 = getString("range1", "")
            range2 = getString("range2", "")
        }
    }

    override fun onInit() {
        binding?.run {
            mediaPlayer = try {
                MediaPlayer.create(context, R.raw.coin)
            } catch (e: Exception) {
                null
            }
            // An empty listener still makes the view clickable, so taps on it are consumed without
            // effect.
            viewId.setOnClickListener {
            }
            // imageFirst appears one second after init; the coroutine is cancelled with the
            // fragment's lifecycle.
            lifecycleScope.launch {
                delay(1000)
                visible(imageFirst)
            }
            // range1 fills the description and range2 the title.
            wordDescribe.text = range1
            wordTitle.text = range2
            // btn_ck is the default image, replaced just below by btn_rwck when AgreementPolicy
            // reports acceptance.
            imageSecond.setImageResource(R.drawable.btn_ck)
            bubbleAnimator = AnimationHelper.animate(imageSecond)

            imageFirst.setOnClickListener {
                mediaPlayer?.start()
                finishWithFailure()
            }
            if (AgreementPolicy.isAccepted()) {
                imageSecond.setImageResource(R.drawable.btn_rwck)
            }
            imageSecond.setOnClickListener {
                // Taps that ClickUtils reports as too fast are ignored before the sound plays.
                if (ClickUtils.isFastClick()) return@setOnClickListener
                mediaPlayer?.start()
            }
            showRewardVideo()
        }
    }

    /**
     * These keys must match the ones read back in onActivityCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("range1", range1)
        outState.putString("range2", range2)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A sound still playing is released once it ends.
        mediaPlayer?.run { if (isPlaying) setOnCompletionListener { it.release() } else release() }
    }

    private fun showRewardVideo() {
        // The reward video starts as soon as the overlay opens. When it completes, the reward is
        // reported, and success passes "success" with the ecpm. A reporting failure or an
        // ad failure ends through finishWithFailure instead.
        val videoAd = VideoAdController.createController(requireActivity(), titleText, 0,
            object : VideoRewardCallback {
                override fun videoComplete(ecpm: Int) {
                    // The ecpm reported by the completed ad is sent together with the overlay
                    // title.
                    AdApi.fetchAdReward(ecpm,titleText).subscribe(object : BaseObserver<Any>() {
                        override fun onSuccess(vm: Any) {
                            resultCallback?.back(ResultCall("success", 0, ecpm))
                        }

                        override fun onFailure(e: ApiError?) {
                            super.onFailure(e)
                            finishWithFailure()
                        }
                    })

                }
            },AdConfig.rewardConfig(),"观看完整视频，可获得惊喜红包哦～"
        )
        // The failure message is not used; any ad failure ends the overlay the same way.
        videoAd.setFailCallback(object : Callback<String> {
            override fun back(message: String) {
                finishWithFailure()
            }
        })
        videoAd.showRewardVideo()

    }

    /**
     * dismiss is called before the callback is told "fail", and with no callback the overlay still
     * closes.
     */
    private fun finishWithFailure() {
        dismiss()
        resultCallback?.let { callback ->
            callback.back(ResultCall("fail", value = 0))
        }
    }

    override fun onViewClick(v: View?) {

    }

    private fun dismiss() {
        AnimationHelper.cancelAnimator(bubbleAnimator)
        close()
        // showInsertAd is called only when the host activity is an AppActivity.
        if (activity is AppActivity) {
            (activity as? AppActivity)?.showInsertAd(false,1)
        }
    }

}
