/*
 * Lists the sign-in cash items from getSignPage through itemText. Tapping a row calls
 * claimSignCash, and on success load runs again to show the new statuses.
 */
package com.wy.hlxxx.game.fragment.active

import app.api.SignApi
import app.net.BaseObserver
import app.util.ToastUtil
import com.wy.hlxxx.game.fragment.PageFragment
import com.wy.hlxxx.game.model.Item
import com.wy.hlxxx.game.model.SignData

/** Daily sign-in: days signed against the target, today's count, friends, and the cash per day count. */
class FragmentSign : PageFragment<Item>() {
    override val title = "每日打卡"

    override fun load() {
        SignApi.getSignPage().subscribe(object : BaseObserver<SignData>(requestHolder()) {
            override fun onSuccess(data: SignData) =
                show("已打卡${data.activeDays}/${data.target}天  今日${data.todayCount}次  好友${data.friendsCount}人", data.itemList)
        })
    }

    /**
     * itemText divides reward by 100 and reads status 1 as claimable and 2 as claimed; a reward of
     * 50 shows as 0.50.
     */
    override fun rowText(bean: Item) = itemText("打卡", bean)

    override fun onRowClick(bean: Item) {
        SignApi.claimSignCash(bean.id).subscribe(object : BaseObserver<Any>(requestHolder()) {
            override fun onSuccess(data: Any) {
                ToastUtil.show("领取成功")
                // Reloading replaces both the header and the rows with fresh server data.
                load()
            }
        })
    }
}
