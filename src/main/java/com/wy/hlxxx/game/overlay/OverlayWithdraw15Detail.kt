/*
 * Lists withdrawal records in a RecyclerView overlay. onInit sets up the list with a BaseAdapter
 * that calls back into convert for each row, then requests the records from
 * RankApi.getVirtualCashDetail. The observer fills the shared items list and refreshes the
 * adapter, or it shows the title view when the result is empty.
 */
package com.wy.hlxxx.game.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.RankApi
import app.net.BaseObserver
import com.android.base.adapter.BaseAdapter
import com.dreamlin.adapt.AdaptBaseFragment
import com.dreamlin.extension.view.hide
import com.dreamlin.extension.view.loadImage
import com.dreamlin.extension.view.show
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.OverlayWithdraw15RewardDetailBinding
import com.wy.hlxxx.game.model.WithdrawModel
import utils.TimeUtils

class OverlayWithdraw15Detail : AdaptBaseFragment<OverlayWithdraw15RewardDetailBinding>(),
    BaseAdapter.ItemConverter<WithdrawModel> {

    /**
     * Backing list owned by this fragment and handed to the adapter. It changes only in onSuccess,
     * which then calls notifyDataSetChanged.
     */
    private val items: MutableList<WithdrawModel> = mutableListOf()
    private lateinit var adapter: BaseAdapter<WithdrawModel>

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): OverlayWithdraw15RewardDetailBinding = OverlayWithdraw15RewardDetailBinding.inflate(
        inflater, container, false
    )

    override fun convert(holder: BaseAdapter.BaseViewHolder<WithdrawModel>, bean: WithdrawModel) {
        val avaImage = holder.getView<ImageView>(R.id.avatar_image)
        val cashText = holder.getView<TextView>(R.id.cash_text)
        val timeText = holder.getView<TextView>(R.id.time_text)
        holder.getView<TextView>(R.id.you_text)
        // A null image skips loadImage and leaves the avatar view unchanged.
        bean.image?.apply { avaImage.loadImage(this, 5) }
        // cash is divided by 100 and shown to one decimal, so 1550 gives 15.5元.
        cashText.text = String.format("%.1f", (bean.cash / 100F)).let { "提现金额：${it}元" }
        timeText.text = TimeUtils.format(bean.time, "yyyy-MM-dd HH:mm:ss")
    }

    override fun onInit() {
        binding?.apply {
            centerImage.setOnClickListener(this@OverlayWithdraw15Detail)
            container.setHasFixedSize(true)
            container.layoutManager = LinearLayoutManager(context)
            // adapter must be assigned here, before the request below, because onSuccess calls
            // notifyDataSetChanged on this lateinit field.
            adapter = BaseAdapter<WithdrawModel>(R.layout.adapter_withdraw_detail_item, items)
            adapter.setItemConverter(this@OverlayWithdraw15Detail)
            container.adapter = adapter
        }
        RankApi.getVirtualCashDetail().subscribe(object : BaseObserver<List<WithdrawModel>>(requestHolder()) {
            override fun onSuccess(vm: List<WithdrawModel>) {
                // A non-empty result hides the title and replaces all items. An empty one shows
                // the title and leaves the current items in place.
                if (vm.isNotEmpty()) {
                    binding?.apply {
                        title.hide()
                    }
                    items.clear()
                    items.addAll(vm)
                    adapter.notifyDataSetChanged()
                } else {
                    binding?.apply { title.show() }
                }
            }
        })
    }

    override fun onViewClick(view: View?) {
        when (view?.id) {
            R.id.right_icon -> close()
        }
    }
}
