/*
 * Shows a withdraw-result overlay that holds no data of its own. onInit attaches the fragment as
 * click listener to the left and right images, and onViewClick closes the overlay for either id
 * while ignoring any other.
 */
package com.wy.hlxxx.game.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dreamlin.base.ui.BaseFragment
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.OverlayWithdrawResultBinding

class OverlayWithdrawResult : BaseFragment<OverlayWithdrawResultBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OverlayWithdrawResultBinding = OverlayWithdrawResultBinding.inflate(
        inflater, container, false
    )

    override fun onInit() {
        binding?.apply {
            rightImage.setOnClickListener(this@OverlayWithdrawResult)
            leftImage.setOnClickListener(this@OverlayWithdrawResult)
        }
    }

    override fun onViewClick(view: View?) {
        when (view?.id) {
            R.id.right_image, R.id.left_image -> close()
        }
    }
}
