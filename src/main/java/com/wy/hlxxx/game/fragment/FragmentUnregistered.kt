package com.wy.hlxxx.game.fragment

import android.os.Bundle
import android.view.View
import app.util.CachedWxCode
import app.util.ToastUtil
import com.wy.hlxxx.R

/** Closing the account goes through the official QQ group: the page shows it and copies it on a tap. */
class FragmentUnregistered : PageFragment<Any>() {
    companion object {
        fun newInstance(qqGroup: String?) = FragmentUnregistered().apply {
            arguments = Bundle().apply { putString("qqGroup", qqGroup) }
        }
    }

    override val title = "注销账号"

    override fun load() {
        show("注销账号请联系官方QQ群：${arguments?.getString("qqGroup")}（点击复制）")
        binding?.tvContent?.setOnClickListener(this)
    }

    override fun onViewClick(view: View?) {
        if (view?.id == R.id.tv_content) {
            CachedWxCode.copyToClipboard(arguments?.getString("qqGroup"))
            ToastUtil.show("官方QQ号已复制")
        } else super.onViewClick(view)
    }
}
