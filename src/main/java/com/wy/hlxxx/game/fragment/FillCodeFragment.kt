package com.wy.hlxxx.game.fragment

import app.callback.Action
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.api2.TeamApi
import app.error.ApiError
import com.dreamlin.base.ui.BaseFragment
import com.dreamlin.common.AlienScreeUtils
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.FragmentFillcodeBinding
import com.wy.hlxxx.remote.model.VmResultString
import app.net.BaseObserver
import app.util.ToastUtil

/**
 * The listener is optional. Without it, success only shows the toast.
 */
class FillCodeFragment(private val listener: Action? = null) : BaseFragment<FragmentFillcodeBinding>(),
    View.OnClickListener {


    companion object {
        fun newInstance(action: Action?) = FillCodeFragment(action)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFillcodeBinding =
        FragmentFillcodeBinding.inflate(inflater, container, false)

    override fun onInit() {
        binding?.run {
            activity?.let {
                // Keep the back button clear of the status bar
                ivBack.run {
                    val params = layoutParams as? ConstraintLayout.LayoutParams
                    params?.topMargin = AlienScreeUtils.getStatusBarHeight(it)
                    layoutParams = params
                }
            }


            ivBack.setOnClickListener(this@FillCodeFragment)
            btnConfirm.setOnClickListener(this@FillCodeFragment)
        }
    }

    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.ivBack, R.id.back -> close()
            R.id.btnConfirm -> bindInviteCode()
        }
    }

    /**
     * Empty input never calls the server and only shows a prompt. Spaces are not trimmed, so a
     * code of only spaces is still sent.
     */
    private fun bindInviteCode() {
        val code = binding?.etCode?.text.toString()
        if (!TextUtils.isEmpty(code)) {
            TeamApi.instance.bindMaster(code)
                .execute(object : BaseObserver<VmResultString>(observerOwner()) {
                    override fun onFailure(error: ApiError?) {
                        super.onFailure(error)
                        // The base failure handling runs first, then the error's message is shown.
                        ToastUtil.show(error?.displayMessage)
                    }

                    override fun onSuccess(result: VmResultString?) {
                        ToastUtil.show("绑定成功！")
                        // The listener is told only after the server confirms the binding, and
                        // this page stays open.
                        listener?.perform()
                    }
                })

        } else ToastUtil.show("请输入邀请码")

    }
}
