/*
 * Ad show callback that makes the red-video overlay's ad layout visible, the counterpart of
 * HideAdCallback; it does not read the ad data.
 */
package com.wy.hlxxx.game.overlay

import android.view.View
import com.wy.ad_sdk.model.CAdData
import com.wy.hlxxx.databinding.OverlayRedVideoBinding
import callback.Callback

class ShowAdCallback(private val binding: OverlayRedVideoBinding,view: OverlayRedVideo) : Callback<CAdData<*>> {
    override fun back(data: CAdData<*>) {
        binding.adLayout.root.visibility = View.VISIBLE
    }
}
