/*
 * Hosts the settings screen. It takes a QQ group string from newInstance, shows it next to a fixed
 * version label, and routes clicks on its rows through onViewClick. The rows open the about page,
 * the privacy and agreement web pages, or a further fragment, or they run the cache clear, the
 * server version check, a clipboard copy or logout. The logout button's visibility follows the
 * anonymous-user state and is rechecked on each resume.
 */
package com.wy.hlxxx.game.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.dreamlin.base.ui.BaseFragment
import com.dreamlin.common.AlienScreeUtils
import com.dreamlin.extension.view.hide
import com.dreamlin.extension.view.show
import com.wy.hlxxx.application.App
import com.wy.hlxxx.databinding.FragmentSettingBinding
import com.wy.hlxxx.game.activity.LoginActivity
import com.wy.hlxxx.game.activity.WebActivity
import com.wy.hlxxx.game.fragment.web.WebFragment
import com.wy.hlxxx.remote.model.VmCheckVersion

import app.cache.FileCacheManager

import app.util.CachedWxCode
import app.util.UiThreadRunner
import app.util.ToastUtil

import app.share.AppCache
import app.share.ShareUrlResolver
import app.analytics.EventTracker
import app.net.BaseObserver
import app.api2.UserApi
import app.user.UserUtils
import com.wy.hlxxx.R

class SettingFragment : BaseFragment<FragmentSettingBinding>(), View.OnClickListener {
    /**
     * Set only through newInstance; shown in tvQQGroup, copied to the clipboard and passed on to
     * FragmentUnregistered.
     */
    private var qqGroup: String? = null


    companion object {
        fun newInstance(qqGroup: String?) = SettingFragment().apply {
            this.qqGroup = qqGroup
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSettingBinding.inflate(inflater, container, false)

    fun checkVersion() {
        UserApi.checkVersion()
            .subscribe(object : BaseObserver<VmCheckVersion>(requestHolder()) {
                override fun onSuccess(vm: VmCheckVersion) {
                    // A force value of -1 is treated as up to date; any other value hands the
                    // result to renderUpgradeOverlay with the current activity.
                    if (vm.force == -1) {
                        ToastUtil.show("已经是最新版本！")
                        return
                    }
                    vm.renderUpgradeOverlay(activity)
                }
            })
    }

    fun clearCache() {
        // Clears the cache manager, queues the folder deletion on the UI thread runner, then
        // empties AppCache; the toast does not wait for the queued task.
        FileCacheManager.getInstance().clear()
        UiThreadRunner.post(ClearCacheTask())
        AppCache.clearCache()
        AppCache.clearData()
        ToastUtil.show("清除成功")
    }

    fun logout() {
        // Anonymous users go straight to login with no RE_LOGIN flag; signed-in users first run
        // initLoginOut, whose callback clears the stored user and opens login with RE_LOGIN set.
        if (App.isAnonymous()) {
            launchActivity(LoginActivity::class.java)
        } else {
            UserUtils.initLoginOut(activity) {
                App.clearUser()
                launchActivity(LoginActivity::class.java, Bundle().apply {
                    putBoolean(LoginActivity.RE_LOGIN, true)
                })
            }
        }
        // Tracked on both paths, whether or not the logout callback has run yet.
        EventTracker.trackClick("设置", "退出登录")
    }

    override fun onInit() {
        binding?.apply {
            activity?.also {
                // Moves the back button below the screen's top inset, but only when an activity is
                // attached and the params are ConstraintLayout ones; reassigning layoutParams
                // applies the margin.
                ivBack.layoutParams = (ivBack.layoutParams as? ConstraintLayout.LayoutParams)?.also { lp ->
                    lp.topMargin = AlienScreeUtils.getTopInset(it)
                }
            }
            ivBack.setOnClickListener(this@SettingFragment)
            ivClose.setOnClickListener(this@SettingFragment)
            tvClearCache.setOnClickListener(this@SettingFragment)
            tvAbout.setOnClickListener(this@SettingFragment)
            tvCheckVersion.setOnClickListener(this@SettingFragment)
            tvAgreement.setOnClickListener(this@SettingFragment)
            tvOfficialQQ.setOnClickListener(this@SettingFragment)
            tvPrivacy.setOnClickListener(this@SettingFragment)
            ivLogout.setOnClickListener(this@SettingFragment)

            tvVersion.text = "1.0.1"
            tvQQGroup.text = "QQ群：$qqGroup"

        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so the logout button matches the login state when the screen
        // returns, such as after LoginActivity.
        if (App.isAnonymous()) {
            binding?.ivLogout?.hide()
        } else {
            binding?.ivLogout?.show()
        }
    }

    // Dispatches by the clicked view's resource id
    override fun onViewClick(view: View?) {
        // A null view or an unlisted id does nothing.
        when (view?.id) {
            R.id.right_icon, R.id.ivBack -> close()
            R.id.tvAbout -> startFragment(AboutFragment.newInstance())
            R.id.tvClearCache -> clearCache()
            R.id.tvCheckVersion -> checkVersion()
            R.id.tvPrivacy -> {
                //隐私保护
                startFragment(WebFragment().apply {
                    arguments = Bundle().apply {
                        // ShareUrlResolver turns the page name into a full link, and both values
                        // go in under WebActivity's keys.
                        putString(WebActivity.LINK_URL, ShareUrlResolver.resolveShortUrl("privacy.html"))
                        putString(WebActivity.TITLE, "隐私政策")
                    }
                })
            }

            R.id.tvAgreement -> {
                //用户协议
                startFragment(WebFragment().apply {
                    arguments = Bundle().apply {
                        putString(WebActivity.LINK_URL, ShareUrlResolver.resolveShortUrl("agreement.html"))
                        putString(WebActivity.TITLE, "用户协议")
                    }
                })
            }

            R.id.tvOfficialQQ -> {
                CachedWxCode.copyToClipboard(qqGroup)
                ToastUtil.show("官方QQ号已复制")
            }

            R.id.ivLogout -> logout()
            // Opens FragmentUnregistered with the same QQ group string.
            2131363500 -> startFragment(FragmentUnregistered.newInstance(qqGroup))
        }
    }


}
