/*
 * Shows the level-pass red-packet overlay and opens a reward video right away, turning the video
 * and the follow-up reward request into a ResultCall for the caller. onInit sets up the sound, the
 * delayed close button, the need text and the click listeners, then starts the video as its final
 * step. A failed reward request and the controller's fail callback both end in dismissAsFailure,
 * as do taps on imageFirst and imageThird. need and count are written to and read back from the
 * saved-state bundle, and the MediaPlayer lives from onInit until onDestroy.
 */
package com.wy.hlxxx.game.overlay

import android.animation.Animator
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.api2.AdApi
import app.net.BaseObserver
import app.rewardvideo.InsertAd
import app.rewardvideo.VideoAdController
import app.share.AgreementPolicy
import app.share.RestrictionHandler
import com.android.base.utils.SpanUtils
import com.dreamlin.base.ui.BaseFragment
import com.dreamlin.extension.view.visible
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.OverlayRedPassBinding
import com.wy.hlxxx.game.model.ResultCall
import common.AdConfig
import com.dreamlin.common.ClickUtils
import animation.AnimationHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.error.ApiError
import org.cocos2dx.javascript.AppActivity
import callback.Callback
import reward.VideoRewardCallback

/**
 * Same flow as the elimination overlay under a different title: opens the reward video, reports
 * "success" with the ecpm or "fail", and treats need <= 0 as met.
 */
class OverlayRedPass(var count: Int ,var need: Int, private val callback: Callback<ResultCall>?) : BaseFragment<OverlayRedPassBinding>() {

    private val title = "过关红包"
    private var adHandle: InsertAd? = null
    private var pulseAnimator: Animator? = null
    private var player: MediaPlayer? = null
    /**
     * The no-argument form is the one the framework uses when recreating the fragment. It carries
     * no callback, so results go nowhere, and need -1 shows the met text unless onActivityCreated
     * restores a saved value.
     */
    constructor() : this(100, -1, null)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayRedPassBinding {
        return OverlayRedPassBinding.inflate(inflater, container, false)
    }


    /**
     * The overlay is closed before "fail" is sent, with null and 0 in place of the 0 and ecpm a
     * success carries.
     */
    private fun dismissAsFailure() {
        dismiss()
        callback?.back(ResultCall("fail", null, 0))
    }

    /**
     * Shows the video immediately under the "过关红包" title; the controller's fail callback ends the
     * overlay just as a failed reward request does.
     */
    private fun startRewardVideo() {
        VideoAdController.createController(requireActivity(), title, 0, object : VideoRewardCallback {
            override fun videoComplete(ecpm: Int) {
                // Runs only after a complete view; an API failure ends the overlay as "fail",
                // while success reports the ecpm and keeps it open.
                AdApi.fetchAdReward(ecpm, title).subscribe(object : BaseObserver<Any>() {
                    override fun onFailure(apiError: ApiError?) {
                        super.onFailure(apiError)
                        dismissAsFailure()
                    }

                    override fun onSuccess(vm: Any) {
                        callback?.back(ResultCall("success",0, ecpm))
                    }

                })


            }
        } , AdConfig.rewardConfig(), "观看完整视频，可获得惊喜红包哦～").apply {
            setFailCallback(object : Callback<String> {
                override fun back(t: String) {
                    dismissAsFailure()
                }
            })
        }.showRewardVideo()
    }

    override fun initView(view: View?) {}

    /**
     * Stops the pulse and releases adHandle before close, then shows an insert ad through the host
     * only if the host is an AppActivity.
     */
    private fun dismiss() {
        AnimationHelper.cancelAnimator(pulseAnimator)
        adHandle?.release()
        adHandle = null
        super.close()
        if (activity is AppActivity) {
            (activity as? AppActivity)?.showInsertAd(false, 1)
        }
    }

    /**
     * Defaults matter when a key is missing: need falls back to -1, which onInit treats as met,
     * and count falls back to 0.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let {
            count = it.getInt("count", 0)
            need = it.getInt("need", -1)
        }
    }

    override fun onInit() {
        getBinding()?.apply {
            // A failed create leaves player null, which every later use tolerates through ?.
            player = try {
                MediaPlayer.create(context, R.raw.sound_clank)
            } catch (ignored: Exception) {
                null
            }

            // The shared no-op listener makes viewId clickable, so taps landing on it stop there.
            viewId.setOnClickListener(PassNoOpClickListener.instance)

            // Holds back imageFirst for one second; lifecycleScope cancels the wait if the
            // fragment is destroyed first.
            lifecycleScope.launch {
                delay(1000)
                visible(imageFirst)
            }

            // With need 5, the title reads 再领, a yellow 5, then 个 and the withdraw text, with
            // icons appended at their default size, unlike the explicit size 2 in the elimination
            // overlay. With need <= 0, imageThird appears instead.
            if (need <= 0) {
                wordTitle.text = "提现条件已满足"
                visible(imageThird)
            } else {
                SpanUtils.with(wordTitle)
                    .append("再领").setForegroundColor(Color.WHITE)
                    .append(need.toString()).setForegroundColor(Color.parseColor("#FFF32C"))
                    .append("个").setForegroundColor(Color.WHITE).appendImage(R.drawable.rmb)
                    .append("可提现至微信").setForegroundColor(Color.WHITE).appendImage(R.drawable.arrow_up).create()
            }

            // "fail" reaches the caller before the withdraw screen opens.
            imageThird.setOnClickListener {
                if (ClickUtils.isFastClick()) return@setOnClickListener
                dismissAsFailure()
                RestrictionHandler.toWithdraw()
            }

            // Always starts unselected and pulsing; the check below turns the icon to selected
            // only for an accepted agreement.
            imageSecond.setImageResource(R.drawable.icon_agree_unselected)
            pulseAnimator = AnimationHelper.startPulse(imageSecond)

            imageFirst.setOnClickListener(
                PassPlayClickListener(
                    player,
                    this@OverlayRedPass
                )
            )

            if (AgreementPolicy.isAccepted()) {
                imageSecond.setImageResource(R.drawable.icon_agree_selected)
            }
            imageSecond.setOnClickListener(PassGuardedClickListener(player))
            // The video opens only after every view is wired.
            startRewardVideo()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("count", count)
        outState.putInt("need", need)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A sound still playing is released once it ends.
        player?.run { if (isPlaying) setOnCompletionListener { it.release() } else release() }
    }

    /**
     * Holds no state, so one companion instance is shared by every overlay.
     */
    private class PassNoOpClickListener : android.view.View.OnClickListener {
        override fun onClick(view: android.view.View) {}

        companion object {
            val instance = PassNoOpClickListener()
        }
    }

    /**
     * Nested, not inner, so it takes the overlay explicitly in order to call its private
     * dismissAsFailure after starting the sound.
     */
    private class PassPlayClickListener(
        private val player: MediaPlayer?,
        private val pass: OverlayRedPass
    ) : android.view.View.OnClickListener {
        override fun onClick(view: android.view.View) {
            player?.start()
            pass.dismissAsFailure()
        }
    }

    /**
     * Only plays the sound, and skips even that when ClickUtils.isFastClick() returns true.
     */
    private class PassGuardedClickListener(
        private val player: MediaPlayer?
    ) : android.view.View.OnClickListener {
        override fun onClick(view: android.view.View) {
            if (ClickUtils.isFastClick()) return
            player?.start()
        }
    }
}
