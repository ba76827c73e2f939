package com.wy.hlxxx.game.fragment

import app.api2.TeamApi
import app.net.BaseObserver
import com.wy.hlxxx.remote.model.VmDiscipleBean
import java.util.ArrayList

/** The friends who joined with the user's invite code and what each has brought in. */
class FragmentFriends : PageFragment<VmDiscipleBean>() {
    companion object {
        fun newInstance() = FragmentFriends()
    }

    override val title = "我的好友"

    override fun load() {
        TeamApi.fetchDisciples(1, 50).subscribe(object : BaseObserver<ArrayList<VmDiscipleBean>>(requestHolder()) {
            override fun onSuccess(data: ArrayList<VmDiscipleBean>) = show("好友数：${data.size}", data)
        })
    }

    override fun rowText(bean: VmDiscipleBean) = "${bean.nickName}  贡献${String.format("%.2f", bean.tribute)}"
}
