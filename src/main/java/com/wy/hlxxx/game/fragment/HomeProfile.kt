/*
 * Loads account info first and then withdraw records. Each result goes through PageFragment.show,
 * so the second call replaces the first.
 */
package com.wy.hlxxx.game.fragment

import app.api.WithdrawApi
import app.api2.UserApi
import app.net.BaseObserver
import com.wy.hlxxx.game.model.VmAccountInfo
import com.wy.hlxxx.game.model.WithdrawRecord
import utils.TimeUtils

/** The user's own page: nickname and id, then the cash-outs made so far. */
class HomeProfile : PageFragment<WithdrawRecord>() {
    override val title = "个人中心"

    override fun load() {
        UserApi.getAccountInfo().subscribe(object : BaseObserver<VmAccountInfo>(requestHolder()) {
            override fun onSuccess(data: VmAccountInfo) {
                val user = "${data.userData?.nickName}  ID：${data.userData?.userId}"
                // The user line appears at once, before any records arrive. The records request
                // starts only after account info succeeds.
                show(user)
                WithdrawApi.getWithdrawRecords().subscribe(object : BaseObserver<List<WithdrawRecord>>(requestHolder()) {
                    // The same user text is passed again because show overwrites both the text and
                    // the rows.
                    override fun onSuccess(data: List<WithdrawRecord>) = show(user, data)
                })
            }
        })
    }

    /**
     * cash is divided by 100 before display, so 1234 shows as 12.34.
     */
    override fun rowText(bean: WithdrawRecord) =
        "提现${String.format("%.2f", bean.cash / 100f)}元  ${TimeUtils.format(bean.time, "yyyy-MM-dd HH:mm")}"
}
