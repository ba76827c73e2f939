/*
 * Shows the invite-earnings screen. onInit places the back button below the top inset and makes
 * this fragment the click listener for the tappable views. Each onResume runs the install and
 * real-name checks, then fetches cooperation data to fill in the friend count, the profit figures
 * and the master panel. The fetched amount is kept in amount, scaled by 10000, and requestWithdraw
 * checks it before calling the ad-cash endpoint. onViewClick routes taps by view id, and both the
 * withdraw success handler and the fill-code callback call onResume again, so the screen is
 * fetched anew.
 */
package com.wy.hlxxx.game.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.base.helper.Pref
import com.bumptech.glide.Glide
import com.dreamlin.base.ui.BaseFragment
import com.dreamlin.common.AlienScreeUtils
import com.wy.hlxxx.application.App
import com.wy.hlxxx.databinding.FragmentInviteMoneyBinding
import com.wy.hlxxx.game.activity.AdRedActivity
import com.wy.hlxxx.remote.model.VmAdCash
import com.wy.hlxxx.remote.model.VmProfitModel
import app.util.CachedWxCode
import app.util.ToastUtil
import com.dreamlin.extension.view.gone
import com.dreamlin.extension.view.visible
import app.share.ShareHelper
import app.analytics.EventTracker
import app.net.BaseObserver
import app.error.ApiError
import app.api2.ConfigApi
import app.api2.TeamApi
import app.callback.Action
import common.FileUtils
import app.share.InstallChecker
import com.wy.hlxxx.R

class FragmentInviteMoney : BaseFragment<FragmentInviteMoneyBinding>(),
    View.OnClickListener {

    /**
     * Balance in units of 1/10000 of model.amount, truncated. It is set only by setAmount from a
     * fetch result, so it stays 0 until the first successful fetch and any withdrawal tried before
     * then is rejected.
     */
    @JvmField
    var amount = 0

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInviteMoneyBinding {
        return FragmentInviteMoneyBinding.inflate(inflater, container, false)
    }

    override fun onInit() {
        binding?.run {
            activity?.run {
                // Safe cast: only ConstraintLayout params get the screen's top inset as top
                // margin. This block runs only while the fragment is attached to an activity.
                val params = ivBack.layoutParams as? ConstraintLayout.LayoutParams
                params?.topMargin = AlienScreeUtils.getTopInset(this)
                ivBack.layoutParams = params
            }
            ivBack.setOnClickListener(this@FragmentInviteMoney)
            ivShareQuestion.setOnClickListener(this@FragmentInviteMoney)
            ivShareProfit.setOnClickListener(this@FragmentInviteMoney)
            tvFriendsCount.setOnClickListener(this@FragmentInviteMoney)
            tvProfitDesc.setOnClickListener(this@FragmentInviteMoney)
            tvTip.setOnClickListener(this@FragmentInviteMoney)
            tvTodayProfit.setOnClickListener(this@FragmentInviteMoney)
            tvTotalProfit.setOnClickListener(this@FragmentInviteMoney)
            tvDirectFriendsProfit.setOnClickListener(this@FragmentInviteMoney)
            tvDiffusionFriendsProfit.setOnClickListener(this@FragmentInviteMoney)
            tvFillCode.setOnClickListener(this@FragmentInviteMoney)
            tvFillCodeAgain.setOnClickListener(this@FragmentInviteMoney)
            tvKnow.setOnClickListener(this@FragmentInviteMoney)
            tvKnowAgain.setOnClickListener(this@FragmentInviteMoney)
            tvYearProfit.setOnClickListener(this@FragmentInviteMoney)
            tvRulerAgain.setOnClickListener(this@FragmentInviteMoney)
            // Underlines the link-style texts; tvEmpty gets the same treatment below.
            tvProfitDesc.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            tvYearProfit.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            tvEmpty.setOnClickListener(this@FragmentInviteMoney)
            tvEmpty.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }
    }

    fun setAmount(amount: Int) {
        this.amount = amount
    }

    /**
     * Switches the master block as one unit: panel, label tv10, nick and avatar. tvEmpty is left
     * to the caller.
     */
    fun setMasterVisibility(visibility: Int) {
        binding?.run {
            panelMaster.visibility = visibility
            tv10.visibility = visibility
            tvMaster.visibility = visibility
            ivMaster.visibility = visibility
        }
    }

    override fun onResume() {
        super.onResume()
        InstallChecker.check(activity)

        InstallChecker.refreshRealNameState(activity, true)

        // Fetched again on every resume, including the direct onResume calls after a withdrawal
        // and after filling a code. Views update only while binding is present.
        TeamApi.fetchCooperationData().subscribe(
            object : BaseObserver<VmProfitModel>(requestHolder()) {
                @SuppressLint("DefaultLocale")
                override fun onSuccess(model: VmProfitModel) {
                    binding?.run {
                        // Today's profit is the sum of both tributes, e.g. 1.20 + 0.35 shows 1.55.
                        // apprenTribute feeds the direct-friends figure and discipleTribute the
                        // diffusion one.
                        val todayProfit = model.discipleTribute + model.apprenTribute
                        tvFriendsCount.text = String.format("好友数：%d", model.friendCount)
                        // Scales by 10000 and truncates, e.g. 1.25 becomes 12500, the value
                        // requestWithdraw compares with 3000.
                        setAmount((model.amount * 10000).toInt())
                        tvTotalProfit.text = String.format("%.2f", model.amount)
                        tvTodayProfit.text = String.format("%.2f", todayProfit)
                        tvDirectFriendsProfit.text = String.format("%.2f", model.apprenTribute)
                        tvDiffusionFriendsProfit.text = String.format("%.2f", model.discipleTribute)
                        // A zero or negative friend count hides the rule and tip texts; any
                        // positive count shows them.
                        if (model.friendCount <= 0) {
                            gone(
                                tvRuler,
                                tvFillCodeTip,
                                tvKnowTip
                            )
                        } else {
                            visible(
                                tvRuler,
                                tvFillCodeTip,
                                tvKnowTip
                            )
                        }
                        // The avatar loads only for a non-empty URL and while a context exists;
                        // otherwise ivMaster keeps its previous image.
                        if (!FileUtils.isEmpty(model.masterImage)) {
                            context?.run {
                                Glide.with(this).load(model.masterImage).into(ivMaster)
                            }
                        }
                        // Three master states: a nick shows the full block, with tvEmpty INVISIBLE
                        // so it still takes its space. No nick but invited shows the panel and
                        // label, with tvEmpty in place of the nick and avatar. Otherwise the whole
                        // block and tvEmpty are GONE.
                        if (!FileUtils.isEmpty(model.masterNick)) {
                            tvMaster.text = model.masterNick
                            tvEmpty.visibility = View.INVISIBLE
                            setMasterVisibility(View.VISIBLE)
                        } else {
                            if (model.isInvited) {
                                panelMaster.visibility = View.VISIBLE
                                tv10.visibility = View.VISIBLE
                                tvMaster.visibility = View.GONE
                                ivMaster.visibility = View.GONE
                                tvEmpty.visibility = View.VISIBLE
                            } else {
                                setMasterVisibility(View.GONE)
                                tvEmpty.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        )

    }

    fun requestWithdraw() {
        // 3000 equals 0.3 of model.amount after the 10000 scaling, matching the toast; e.g. 0.25
        // gives 2500 and stops here.
        if (amount < 3000) {
            ToastUtil.show("最小提现金额0.3")
            return
        }
        // The flag is written before the request, so it stays true whether or not the call
        // succeeds.
        Pref.edit().putBoolean("isAdCash", true).apply()
        ConfigApi.adCash.subscribe(object : BaseObserver<VmAdCash>(null) {
            override fun onSuccess(vmAdCashInfo: VmAdCash) {
                ToastUtil.show(vmAdCashInfo.message)
                // Reruns onResume after the server message is shown, to fetch the balance and
                // profits again.
                this@FragmentInviteMoney.onResume()
            }

            override fun onFailure(error: ApiError?) {
                super.onFailure(error)
            }
        })
    }

    // Raw view ids from the generated R class
    override fun onViewClick(view: View?) {
        // A null view or an unmatched id falls through with no action.
        when (view?.id) {
            R.id.ivBack -> {
                close()
            }

            R.id.tvFriendsCount -> {
                startFragment(FragmentFriends.newInstance())
            }

            // Every profit figure and explanation link opens the same detail screen.
            R.id.tvProfitDesc, R.id.tvTip, R.id.tvKnowAgain, R.id.tvTodayProfit, R.id.tvTotalProfit,
            R.id.tvDirectFriendsProfit, R.id.tvDiffusionFriendsProfit, R.id.tvYearProfit, R.id.tvKnow -> {
                startFragment(FragmentProfitDetail.newInstance())
            }

            R.id.tvRulerAgain -> {
                startFragment(FragmentRuler.newInstance())
            }

            R.id.ivShareProfit -> {
                CachedWxCode.prepare(App.getContext())
                ShareHelper.requestShareUrl(
                    activity, "wechat"
                )
            }

            R.id.tvFillCode, R.id.detail_title -> {
                // perform on the passed Action reruns onResume, which refreshes the master panel
                // after a code is entered.
                startFragment(FillCodeFragment.newInstance(object : Action {
                    override fun perform() {
                        onResume()
                    }
                }))
            }

            R.id.ivWithdraw -> {
                // The click is tracked before the amount check, so rejected attempts are recorded
                // as well.
                EventTracker.trackClick("邀请赚钱", "提现")
                requestWithdraw()
            }

            R.id.ivShareQuestion -> {
                startActivity(Intent(activity, AdRedActivity::class.java))
            }
        }
    }
}
