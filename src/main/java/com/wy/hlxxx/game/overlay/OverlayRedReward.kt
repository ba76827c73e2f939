/*
 * Shows a reward overlay for one of two reward kinds, chosen by rewardType, with its amount, a
 * sparkle animation and a sound. Tapping either close image plays the sound, reports 0 to the
 * caller and dismisses. Dismissing releases any ad controller, cancels the animation, closes the
 * fragment and asks an AppActivity host to call showInsertAd. rewardType and rewardCount survive
 * recreation through the saved-state bundle, but the callback does not.
 */
package com.wy.hlxxx.game.overlay

import android.animation.Animator
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import animation.AnimationHelper
import app.rewardvideo.InsertAd
import app.share.AgreementPolicy
import com.dreamlin.base.ui.BaseFragment
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.OverlayRedRewardBinding
import org.cocos2dx.javascript.AppActivity
import callback.Callback

class OverlayRedReward(var rewardType: Int, var rewardCount: Int, private val resultCallback: Callback<Int?>?) : BaseFragment<OverlayRedRewardBinding>() {
    var sparkleAnimator: Animator? = null
    /**
     * Fixed once at construction from the constructor's rewardType: type 1 selects the first label
     * and any other type selects the second.
     */
    val rewardLabel: String = if (this.rewardType == 1) "红包" else "金币"
    private var adController: InsertAd? = null
    private var player: MediaPlayer? = null

    /**
     * No-argument constructor for framework recreation, using type 1, count 100 and no callback,
     * so results after recreation are reported to no one.
     */
    constructor() : this(1, 100, null)

    private fun completeAndDismiss() {
        resultCallback?.back(0)
        dismiss()
    }

    /**
     * The keys and defaults mirror onSaveInstanceState and the no-argument constructor.
     */
    fun restoreArgs(bundle: Bundle) {
        rewardType = bundle.getInt("type", 1)
        rewardCount = bundle.getInt("count", 100)
    }

    fun dismiss() {
        adController?.release()
        adController = null
        AnimationHelper.cancelAnimator(sparkleAnimator)
        close()
        if (activity is AppActivity) {
            (activity as? AppActivity)?.run {
                showInsertAd(false, 1)
            }
        }
    }

    override fun onInit() {
        // MediaPlayer.create may throw or return null; either way player stays null and the later
        // safe calls are skipped.
        player = try {
            MediaPlayer.create(context, R.raw.audio_main)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        getBinding()?.run {
            // An empty listener makes this view clickable, so taps on it are consumed instead of
            // reaching the views beneath.
            viewId.setOnClickListener { }
            var drawable = R.drawable.icon_red_reward
            if (rewardType != 1) {
                drawable = R.drawable.icon_coin_reward
            }
            imageFour.setImageResource(drawable)
            sparkleAnimator = AnimationHelper.startSparkle(this.imageSecond)
            // Type 1 shows rewardCount divided by 10000 to one decimal with a 元 suffix, so 15000
            // becomes 1.5元; other types show the raw count, such as x100.
            wordDescribe.text = "$rewardLabel" + "x" + (if (rewardType == 1) String.format("%.1f元", this@OverlayRedReward.rewardCount / 10000.0f) else rewardCount)
            View.OnClickListener {
                player?.start()
                completeAndDismiss()
            }.also { onClickListener ->
                imageThird.setOnClickListener(onClickListener)
                imageFirst.setOnClickListener(onClickListener)
            }
            AgreementPolicy.isAccepted()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("count", rewardCount)
        outState.putInt("type", rewardType)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A sound still playing is released once it ends.
        player?.run { if (isPlaying) setOnCompletionListener { it.release() } else release() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            restoreArgs(savedInstanceState)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            restoreArgs(savedInstanceState)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayRedRewardBinding =
            OverlayRedRewardBinding.inflate(inflater, container, false)

    override fun onViewClick(view: View?) {
    }
}
