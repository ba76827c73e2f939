/*
 * Ad hide callback that collapses the red-video overlay's ad layout with View.GONE and ignores the
 * string it receives.
 */
package com.wy.hlxxx.game.overlay

import android.view.View
import com.wy.hlxxx.databinding.OverlayRedVideoBinding
import callback.Callback

class HideAdCallback(private val binding: OverlayRedVideoBinding,view: OverlayRedVideo) : Callback<String> {
    override fun back(data: String) {
        binding.adLayout.root.visibility = View.GONE
    }
}
