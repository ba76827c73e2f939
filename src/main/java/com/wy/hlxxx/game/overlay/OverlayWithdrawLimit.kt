/*
 * Shows a withdraw-limit overlay whose message is built from the amount, curFriends and
 * targetFriends fragment arguments. onInit connects two click targets and composes one styled text
 * with alternating label and value colours. onViewClick either closes the overlay or starts a
 * wechat share. onSaveInstanceState copies the arguments into the saved bundle, and
 * onActivityCreated puts them back and reruns onInit, so the text survives recreation.
 */
package com.wy.hlxxx.game.overlay

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.share.ShareHelper
import com.android.base.utils.SpanUtils
import com.dreamlin.base.ui.BaseFragment
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.OverlayWithdrawLimitBinding
import java.text.DecimalFormat

class OverlayWithdrawLimit : BaseFragment<OverlayWithdrawLimitBinding>() {

    private val amountFormat = DecimalFormat("#.#")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayWithdrawLimitBinding =
        OverlayWithdrawLimitBinding.inflate(inflater, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only a recreation passes a non-null bundle. That bundle replaces arguments so that
        // onInit reads the saved values.
        if (savedInstanceState != null) {
            arguments = savedInstanceState
            onInit()
        }
    }

    override fun onInit() {
        binding?.apply {
            closeImage.setOnClickListener(this@OverlayWithdrawLimit)
            centerImage.setOnClickListener(this@OverlayWithdrawLimit)
            val labelColor = Color.parseColor("#FFA95624")
            val valueColor = Color.parseColor("#FFD84C3C")
            // Missing keys read as 0. amount is divided by 10000 and formatted with amountFormat,
            // so 15000 shows 1.5 and 20000 shows 2, because #.# drops a zero decimal.
            val amount = (arguments?.getInt("amount", 0) ?: 0) / 10000F
            val curFriends = arguments?.getInt("curFriends", 0) ?: 0
            val targetFriends = arguments?.getInt("targetFriends", 0) ?: 0
            SpanUtils.with(tvText).apply {
                append("领取金额：")
                setForegroundColor(labelColor)
                append("${amountFormat.format(amount)}元\n")
                setForegroundColor(valueColor)

                append("当前好友：")
                setForegroundColor(labelColor)
                append("${curFriends}人\n")
                setForegroundColor(valueColor)

                append("需要好友：")
                setForegroundColor(labelColor)
                append("${targetFriends}人\n")
                setForegroundColor(valueColor)

                append("再邀请")
                setForegroundColor(labelColor)
                // The shortfall is targetFriends minus curFriends with no clamping, so 5 and 3
                // give 2. When curFriends is larger, the count is negative.
                append("${targetFriends - curFriends}个")
                setForegroundColor(valueColor)

                append("有效好友可提现成功")
                create()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putAll(arguments)
    }

    override fun onViewClick(view: View?) {
        when (view?.id) {
            R.id.right_icon -> close()
            R.id.left_icon -> {
                ShareHelper.requestShareUrl(requireActivity(), "wechat")
            }
        }
    }
}
