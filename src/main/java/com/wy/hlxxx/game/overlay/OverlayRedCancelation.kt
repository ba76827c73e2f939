/*
 * Shows the elimination red-packet overlay and starts a reward video on top of it at once,
 * reporting the outcome to the caller as a ResultCall. onInit wires the views and then calls
 * startRewardVideo as its last step. When the video completes, the ecpm is posted to AdApi. Both
 * failure paths, plus taps on imageFirst and imageTwoInfo, go through dismissAsFailure, which
 * closes the overlay before reporting "fail". count and need are carried across recreation in the
 * saved-state bundle, and need decides which description text is shown.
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
import com.wy.hlxxx.databinding.OverlayRedCancelationBinding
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
 * Opens the reward video at once and reports "success" with the ecpm or "fail" through
 * callback; a need of zero or less counts as the condition met.
 */
class OverlayRedCancelation(var count: Int, var need: Int, private val callback: Callback<ResultCall>?) : BaseFragment<OverlayRedCancelationBinding>() {

    private val title = "消除红包"
    private var adHandle: InsertAd? = null
    private var pulseAnimator: Animator? = null
    private var player: MediaPlayer? = null

    /**
     * The framework recreates fragments through a no-argument constructor. On that path there is
     * no callback, so results are dropped, and need -1 falls into the need <= 0 branch until
     * onActivityCreated restores saved values.
     */
    constructor() : this(100, -1, null)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayRedCancelationBinding {
        return OverlayRedCancelationBinding.inflate(inflater, container, false)
    }
    /**
     * Closes first and reports afterwards, so the caller hears "fail" only once the overlay is
     * already closing; the result carries null and 0 where success carries 0 and the ecpm.
     */
    private fun dismissAsFailure() {
        dismiss()
        callback?.back(ResultCall("fail", null, 0))
    }

    /**
     * The controller is built under this overlay's title and shown immediately. Its fail callback
     * and a failed fetchAdReward both end in dismissAsFailure, while videoComplete forwards the
     * ecpm to fetchAdReward.
     */
    private fun startRewardVideo() {
        VideoAdController.createController(requireActivity(), title, 0, object : VideoRewardCallback {
            override fun videoComplete(ecpm: Int) {
                AdApi.fetchAdReward(ecpm, title).subscribe(object : BaseObserver<Any>() {
                    override fun onFailure(apiError: ApiError?) {
                        super.onFailure(apiError)
                        dismissAsFailure()
                    }

                    override fun onSuccess(vm: Any) {
                        // Success reports the ecpm but leaves the overlay open.
                        callback?.back(ResultCall("success", 0, ecpm))
                    }

                })


            }
        }, AdConfig.rewardConfig(), "观看完整视频，可获得惊喜红包哦～").apply {
            setFailCallback(object : Callback<String> {
                override fun back(t: String) {
                    dismissAsFailure()
                }
            })
        }.showRewardVideo()
    }

    /**
     * Cancels the pulse on imageSecond and drops adHandle before close, then asks the host for an
     * insert ad only when the host is an AppActivity.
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

    override fun initView(view: View?) {

    }

    /**
     * Reads back the keys onSaveInstanceState writes; a missing need becomes -1, which onInit
     * shows as the condition met, and a missing count becomes 0.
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
            // If creating the sound throws, player stays null; every later use goes through ?. so
            // the clicks still work, just silently.
            player = try {
                MediaPlayer.create(context, R.raw.sound_clank)
            } catch (ignored: Exception) {
                null
            }
            // An empty listener makes viewId clickable, so taps on it are consumed and do nothing.
            viewId.setOnClickListener {  }

            // imageFirst, whose tap ends the overlay as "fail", appears only after one second; the
            // coroutine belongs to lifecycleScope and is cancelled with the fragment.
            lifecycleScope.launch {
                delay(1000)
                visible(imageFirst)
            }

            // With need 3, the spans read white 再领, yellow 3, then white 个 with the rmb icon and
            // the withdraw text with an arrow. With need 0 or -1, the met text shows and
            // imageTwoInfo is revealed instead.
            if (need <= 0) {
                wordDescribe.text = "提现条件已满足"
                visible(imageTwoInfo)
            } else {
                SpanUtils.with(wordDescribe)
                    .append("再领").setForegroundColor(Color.WHITE)
                    .append(need.toString()).setForegroundColor(Color.parseColor("#FFF32C"))
                    .append("个").setForegroundColor(Color.WHITE).appendImage(R.drawable.rmb, 2)
                    .append("可提现至微信").setForegroundColor(Color.WHITE).appendImage(R.drawable.arrow_up, 2).create()
            }

            // Dismissing first means the caller receives "fail" before the withdraw flow starts.
            imageTwoInfo.setOnClickListener {
                if (ClickUtils.isFastClick()) return@setOnClickListener
                dismissAsFailure()
                RestrictionHandler.toWithdraw()
            }


            // The icon starts unselected and pulsing, and is switched to selected below only when
            // the agreement is accepted; the pulse runs either way until dismiss cancels it.
            imageSecond.setImageResource(R.drawable.icon_agree_unselected)
            pulseAnimator = AnimationHelper.startPulse(imageSecond)

            wordDelete.text = "10~1000"
            imageFirst.setOnClickListener(
                CancelPlayClickListener(
                    player,
                    this@OverlayRedCancelation
                )
            )

            if (AgreementPolicy.isAccepted()) {
                imageSecond.setImageResource(R.drawable.icon_agree_selected)
            }
            imageSecond.setOnClickListener(CancelGuardedClickListener(player))
            // Called last so that all listeners and the pulse are in place before the video takes
            // over.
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
     * A nested rather than inner class, so it holds the overlay explicitly to reach its private
     * dismissAsFailure; the sound starts before the dismiss.
     */
    private class CancelPlayClickListener(
        private val player: MediaPlayer?,
        private val cancelation: OverlayRedCancelation
    ) : android.view.View.OnClickListener {
        override fun onClick(view: android.view.View) {
            player?.start()
            cancelation.dismissAsFailure()
        }
    }

    /**
     * Plays the sound unless ClickUtils.isFastClick() returns true; it never changes the agreement
     * icon or state.
     */
    private class CancelGuardedClickListener(
        private val player: MediaPlayer?
    ) : android.view.View.OnClickListener {
        override fun onClick(view: android.view.View) {
            if (ClickUtils.isFastClick()) return
            player?.start()
        }
    }
}
