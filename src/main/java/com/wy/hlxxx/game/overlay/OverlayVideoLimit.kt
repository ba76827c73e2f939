/*
 * Shows a video-limit overlay whose play icon and cover image share one click listener. A click
 * that ClickUtils.isFastClick does not reject reports 0 through the optional callback and then
 * dismisses. Dismissing releases any ad handle, closes the overlay and, when the host is
 * AppActivity, asks it to show an insert ad.
 */
package com.wy.hlxxx.game.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.rewardvideo.InsertAd
import callback.Callback
import com.dreamlin.base.ui.BaseFragment
import com.dreamlin.common.ClickUtils
import com.wy.hlxxx.databinding.OverlayVideoLimitBinding
import org.cocos2dx.javascript.AppActivity

class OverlayVideoLimit(
    private val callback: Callback<Int>? = null,
) : BaseFragment<OverlayVideoLimitBinding>() {

    private val title: String = "视频上限"

    private var adHandle: InsertAd? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OverlayVideoLimitBinding = OverlayVideoLimitBinding.inflate(inflater, container, false)

    override fun onViewClick(view: View?) {}

    /**
     * adHandle is set to null after release so that a second dismiss does not release it twice.
     */
    private fun dismiss() {
        adHandle?.release()
        adHandle = null
        close()
        activity.apply { if (this is AppActivity) showInsertAd(false, 1) }
    }

    override fun onInit() {
        val listener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickUtils.isFastClick()) return
                callback?.back(0)
                dismiss()
            }
        }
        binding?.apply {
            playIcon.setOnClickListener(listener)
            coverImage.setOnClickListener(listener)
        }
    }
}
