package com.wy.hlxxx.game.fragment.active

import app.api.ActiveApi
import app.net.BaseObserver
import app.util.ToastUtil
import com.wy.hlxxx.game.fragment.PageFragment
import com.wy.hlxxx.game.model.ActivePageData
import com.wy.hlxxx.game.model.Item

/** Active-days welfare: the days played so far and the cash each number of days unlocks. */
class FragmentActive : PageFragment<Item>() {
    override val title = "活跃福利"

    override fun load() {
        ActiveApi.getActivePage().subscribe(object : BaseObserver<ActivePageData>(requestHolder()) {
            override fun onSuccess(data: ActivePageData) = show("已活跃${data.activeDays}天", data.itemList)
        })
    }

    override fun rowText(bean: Item) = itemText("活跃", bean)

    override fun onRowClick(bean: Item) {
        ActiveApi.claimActiveCash(bean.id).subscribe(object : BaseObserver<Any>(requestHolder()) {
            override fun onSuccess(data: Any) {
                ToastUtil.show("领取成功")
                load()
            }
        })
    }
}

/** One cash item: the days it needs, the cash (in fen) and whether it is reached or taken. */
internal fun itemText(kind: String, item: Item) =
    "$kind${item.target}天可领${String.format("%.2f", (item.reward ?: 0) / 100f)}元  " +
        when (item.status) { 1 -> "可领取"; 2 -> "已领取"; else -> "未达成" }
