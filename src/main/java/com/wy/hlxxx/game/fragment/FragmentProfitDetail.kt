/*
 * Lists up to 50 earning records from the first page of fetchCooperationRecords. Each row shows a
 * nickname, the amount to two decimals and the date.
 */
package com.wy.hlxxx.game.fragment

import app.api2.TeamApi
import app.net.BaseObserver
import com.wy.hlxxx.remote.model.VmCooperRecord
import utils.TimeUtils
import java.util.ArrayList

/** What each friend's play has earned the user, newest first as the server sends it. */
class FragmentProfitDetail : PageFragment<VmCooperRecord>() {
    companion object {
        fun newInstance() = FragmentProfitDetail()
    }

    override val title = "收益明细"

    override fun load() {
        TeamApi.fetchCooperationRecords(1, 50).subscribe(object : BaseObserver<ArrayList<VmCooperRecord>>(requestHolder()) {
            // The notice text appears only when the list is empty. Otherwise the text line is
            // blank and only the rows show.
            override fun onSuccess(data: ArrayList<VmCooperRecord>) = show(if (data.isEmpty()) "暂无收益" else "", data)
        })
    }

    /**
     * A time of 0 or less leaves the date out, so the row ends after the amount.
     */
    override fun rowText(bean: VmCooperRecord) =
        "${bean.nickName}  +${String.format("%.2f", bean.amount)}元  ${if (bean.time > 0) TimeUtils.format(bean.time, "yyyy-MM-dd") else ""}"
}
