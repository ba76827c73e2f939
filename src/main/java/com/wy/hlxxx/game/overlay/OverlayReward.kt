/*
 * Shows a general reward overlay that plays a reward sound on init and routes taps on its two
 * images to onViewClick. Each handled tap reports 0 to the caller and dismisses. Dismissing
 * cancels the tracked animators, releases the ad and the sound, closes the fragment and asks an
 * AppActivity host to call showInsertAd. The exit tap also calls into the Cocos bridge.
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
import com.dreamlin.adapt.AdaptBaseFragment
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.OverlayRewardBinding
import com.wy.hlxxx.game.model.ItemLite
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import callback.Callback

class OverlayReward(var items: ArrayList<ItemLite>?, private val resultCallback: Callback<Int>?) : AdaptBaseFragment<OverlayRewardBinding>() {

    private var soundPlayer: MediaPlayer? = null
    private var adController: InsertAd? = null
    val rewardLabel: String = "通用奖励"
    private var animators: MutableList<Animator> = mutableListOf()
    private val navigateCallback = NativeCallCocosBridge.CallbackFunction("navigateWithdraw")

    /**
     * No-argument constructor for framework recreation, with no items and no callback.
     */
    constructor() : this(null, null)

    fun dismiss() {
        animators.forEach {
            AnimationHelper.cancelAnimator(it)
        }
        adController?.release()
        adController = null
        soundPlayer?.release()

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
            restoreArgs(savedInstanceState)
        }
    }

    fun restoreArgs(savedInstanceState: Bundle) {

    }

    override fun onInit() {
        // MediaPlayer.create returns null on failure, which skips start and leaves soundPlayer
        // null for dismiss.
        soundPlayer = MediaPlayer.create(context, R.raw.audio_reward)?.also {
            it.start()
        }
        getBinding()?.run {
            // The fragment itself is the listener, so these taps are handled in onViewClick.
            this.imageFirst.setOnClickListener(this@OverlayReward)
            this.imageSecond.setOnClickListener(this@OverlayReward)
        }
    }

    fun completeAndDismiss() {
        resultCallback?.back(0)
        dismiss()
    }

    override fun onViewClick(view: View?) {
        // left_icon and right_icon only complete. tvExit completes first, so the overlay is
        // already dismissed when the navigateWithdraw bridge callback is invoked with an empty
        // string. Other ids are ignored.
        when (view?.id) {
            R.id.left_icon, R.id.right_icon -> completeAndDismiss()
            R.id.tvExit -> {
                completeAndDismiss()
                navigateCallback.callback("")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            restoreArgs(savedInstanceState)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayRewardBinding =
            OverlayRewardBinding.inflate(inflater, container, false)
}
