/*
 * Overlay that fills two text views from getLastCashDetail and closes when centerImage is tapped.
 * Only centerImage has this fragment as its click listener.
 */
package com.wy.hlxxx.game.fragment.active

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.ActiveApi
import app.net.BaseObserver
import com.dreamlin.base.ui.BaseFragment
import com.wy.hlxxx.databinding.OverlayYesterdayDataBinding
import com.wy.hlxxx.game.model.YesterdayData

/** Yesterday's cash-out and the days active; the close icon takes it away. */
class OverlayYesterdayData : BaseFragment<OverlayYesterdayDataBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        OverlayYesterdayDataBinding.inflate(inflater, container, false)

    override fun onInit() {
        binding?.centerImage?.setOnClickListener(this)
        ActiveApi.getLastCashDetail().subscribe(object : BaseObserver<YesterdayData>(requestHolder()) {
            override fun onSuccess(data: YesterdayData) {
                binding?.run {
                    // cash is divided by 100, so 250 shows as 2.50.
                    sevenInviteText.text = "昨日提现${String.format("%.2f", data.cash / 100f)}元"
                    tv3.text = "已活跃${data.activeDays}天"
                }
            }
        })
    }

    override fun onViewClick(view: View?) {
        // The view's id is compared with the bound centerImage id rather than with a resource
        // constant.
        if (view?.id == binding?.centerImage?.id) close()
    }
}
