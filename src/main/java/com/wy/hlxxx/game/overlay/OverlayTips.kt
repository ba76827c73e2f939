/*
 * Overlay that shows the given tips text and closes from its close button. The companion also
 * reports whether today is Friday, Saturday or Sunday.
 */
package com.wy.hlxxx.game.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dreamlin.base.ui.BaseFragment
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.OverlayTipsBinding
import java.util.Calendar

/**
 * A notice with the given tips; the close button takes it away.
 */
class OverlayTips(private val tips: String) : BaseFragment<OverlayTipsBinding>() {

    companion object {
        /** Minors may play on Friday, Saturday and Sunday. */
        @JvmStatic
        fun isPlayableDay(): Boolean = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) in
            listOf(Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayTipsBinding =
        OverlayTipsBinding.inflate(inflater, container, false)

    override fun onInit() {
        binding?.apply {
            tipText.text = tips
            closeButton.setOnClickListener(this@OverlayTips)
        }
    }

    override fun onViewClick(view: View?) {
        // Other clicks are ignored, so no other view closes the overlay.
        if (view?.id == R.id.close_button) close()
    }
}
