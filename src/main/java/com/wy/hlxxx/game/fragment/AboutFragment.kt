package com.wy.hlxxx.game.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.dreamlin.base.ui.BaseFragment
import com.dreamlin.common.AlienScreeUtils
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.FragmentAboutBinding
import com.wy.hlxxx.game.activity.WebActivity
import com.wy.hlxxx.game.fragment.web.WebFragment
import config.AppConfig
import app.share.ShareUrlResolver

class AboutFragment : BaseFragment<FragmentAboutBinding>(), View.OnClickListener {
    companion object {
        fun newInstance() = AboutFragment()

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAboutBinding =
        FragmentAboutBinding.inflate(inflater, container, false)

    @SuppressLint("SetTextI18n")
    override fun onInit() {
        binding?.run {
            // Reading the status bar height needs the host activity, so the margin is left
            // unchanged while detached.
            activity?.let {
                // Keep the back button clear of the status bar
                ivBack.run {
                    val params = layoutParams as? ConstraintLayout.LayoutParams
                    params?.topMargin = AlienScreeUtils.getStatusBarHeight(it)
                    layoutParams = params
                }
            }

            tvTitle.text = "关于"

            ivBack.setOnClickListener(this@AboutFragment)
            // The company name sits on its own line above the rights notice.
            tvCompany.text = "${AppConfig.instance.companyNameDevelop}\n@All Rights Reserved."
            tvVersion.text = "版本号v1.0.1"
            tvAgreement.setOnClickListener(this@AboutFragment)
            tvPrivacy.setOnClickListener(this@AboutFragment)
        }
    }

    override fun onViewClick(v: View?) {

        when (v?.id) {
            // Both the icon and the wider back area close this page.
            R.id.ivBack, R.id.back -> close()
            R.id.tvAgreement -> startFragment(WebFragment().apply {
                arguments = Bundle().apply {
                    // The arguments use WebActivity's key names, and the page name is turned into
                    // a full link before it is passed.
                    putString(WebActivity.LINK_URL, ShareUrlResolver.resolveShortUrl("agreement.html"))
                    putString(WebActivity.TITLE, "用户协议")
                }
            })

            // Same argument layout as the agreement page, only the page name and title differ.
            R.id.tvPrivacy -> startFragment(WebFragment().apply {
                arguments = Bundle().apply {
                    putString(WebActivity.LINK_URL, ShareUrlResolver.resolveShortUrl("privacy.html"))
                    putString(WebActivity.TITLE, "隐私政策")
                }

            })
        }
    }
}
