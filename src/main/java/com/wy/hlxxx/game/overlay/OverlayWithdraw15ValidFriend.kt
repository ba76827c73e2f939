/*
 * Shows a static valid-friend overlay whose left and right images both close it through
 * onViewClick. onInit only connects those two listeners, and any other clicked id is ignored.
 */
package com.wy.hlxxx.game.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dreamlin.base.ui.BaseFragment
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.OverlayWithdraw15ValidFriendBinding

class OverlayWithdraw15ValidFriend : BaseFragment<OverlayWithdraw15ValidFriendBinding>() {

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): OverlayWithdraw15ValidFriendBinding = OverlayWithdraw15ValidFriendBinding.inflate(
        inflater, container, false
    )

    override fun onInit() {
        binding?.apply {
            leftImage.setOnClickListener(this@OverlayWithdraw15ValidFriend)
            rightImage.setOnClickListener(this@OverlayWithdraw15ValidFriend)
        }
    }


    /**
     * Both image ids close the overlay. A null view matches neither branch, so nothing happens.
     */
    override fun onViewClick(view: View?) {
        when (view?.id) {
            R.id.right_image, R.id.left_image -> close()
        }
    }
}
