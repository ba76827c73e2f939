package com.wy.hlxxx.game.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.Action
import com.dreamlin.base.ui.BaseFragment
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.OverlayTipsBinding

/**
 * Tells the player that real-name verification is needed to play; its button closes the notice
 * and runs the action.
 */
class OverlayMinorTips(private val action: Action) : BaseFragment<OverlayTipsBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayTipsBinding =
        OverlayTipsBinding.inflate(inflater, container, false)

    override fun onInit() {
        binding?.apply {
            tipText.text = "亲爱的玩家：\n根据国家防沉迷规定，完成实名认证后才能进行游戏。"
            closeButton.setOnClickListener(this@OverlayMinorTips)
        }
    }

    override fun onViewClick(view: View?) {
        if (view?.id == R.id.close_button) {
            close()
            action.perform()
        }
    }

    /** Back does not skip the notice. */
    override fun onBackPressed(): Boolean = true
}
