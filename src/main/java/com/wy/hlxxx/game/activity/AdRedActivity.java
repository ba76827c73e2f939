/*
 * Shows the user's invite code, a popularity value and a list of reward tiers, and lets the user
 * redeem a tier. initViews wires the views, creates redList and the adapter, then calls
 * loadInviteInfo. loadInviteInfo's callback stores currentValue and shareUrl, refills redList in
 * place and refreshes the adapter. The adapter calls convert for each row, and convert picks the
 * exchange icon by comparing the tier's condition with currentValue. Tapping a tier calls redeem,
 * which on success shows the server message and reloads the whole page.
 */
package com.wy.hlxxx.game.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.adapter.BaseAdapter;
import com.android.base.controller.BaseActivity;
import com.wy.ad_sdk.hit.HitProperty;
import com.wy.hlxxx.application.App;
import com.wy.hlxxx.remote.model.VmAdCash;
import com.wy.hlxxx.remote.model.VmPopularPage;

import app.util.CachedWxCode;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import app.error.ApiError;

import app.net.BaseObserver;

import app.api2.PopularApi;

import common.FileUtils;

import app.share.ShareHelper;
import com.wy.hlxxx.R;

public class AdRedActivity extends BaseActivity implements BaseAdapter.ItemConverter<VmPopularPage.VmInviteTaskItemBean> {
    public BaseAdapter<VmPopularPage.VmInviteTaskItemBean> adapter;
    /**
     * Read by convert for every row, so it must be updated before the adapter is refreshed.
     */
    public int currentValue;
    public RecyclerView recyclerView;
    public ImageView redCopy;
    public List<VmPopularPage.VmInviteTaskItemBean> redList;
    public ImageView redShare;
    public TextView redText;
    public TextView redValue;
    /**
     * Stays null until a load succeeds; until then the share button does nothing.
     */
    public String shareUrl;

    @Override
    public int viewId() {
        return super.viewId();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews();
    }

    public final void loadInviteInfo() {
        PopularApi.INSTANCE.fetchInviteTask().subscribe(new BaseObserver<VmPopularPage>(null) {
            @Override
            public void onSuccess(VmPopularPage page) {
                // These assignments come before notifyDataSetChanged so that rows re-rendered by
                // convert use the new value.
                AdRedActivity.this.currentValue = page.getCurrentValue();
                AdRedActivity.this.shareUrl = page.getShareUrl();
                // Concatenating with "" passes a String. A bare int would select the setText
                // overload that treats it as a string resource ID.
                AdRedActivity.this.redValue.setText("" + AdRedActivity.this.currentValue);
                // The list is cleared and refilled rather than replaced, because the adapter was
                // given this same list object in initViews.
                AdRedActivity.this.redList.clear();
                AdRedActivity.this.redList.addAll(page.getCashOrderList());
                AdRedActivity.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(ApiError apiError) {
                super.onFailure(apiError);
            }
        });
    }

    public final void initViews() {
        this.redCopy = (ImageView) findView(R.id.iv_copy);
        this.redValue = (TextView) findView(R.id.tv_value);
        this.redShare = (ImageView) findView(R.id.ivShareProfit);
        this.redText = (TextView) findView(R.id.tv_invite_code);
        this.recyclerView = (RecyclerView) findView(R.id.recycler_view);
        // Replaced below by the listener that closes the page.
        findView(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        // The list and adapter must exist before loadInviteInfo runs, because its callback writes
        // to both.
        this.redList = new ArrayList<>();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new BaseAdapter<>(R.layout.item_ad_red, this.redList);
        this.adapter.setItemConverter(this);
        this.recyclerView.setAdapter(this.adapter);
        this.redText.setText("我的邀请码:" + App.userId());
        this.redCopy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CachedWxCode.copyToClipboard(App.userId());
                ToastUtil.show("已复制我的邀请码");
            }
        });
        findView(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdRedActivity.this.finish();
            }
        });
        this.redShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Shares only after a successful load has set a non-empty shareUrl. The tracking
                // event is sent before the share request.
                if (FileUtils.isNotEmpty(AdRedActivity.this.shareUrl)) {
                    HitProperty.hit("AppStatus").put("product", "hlxxx").put("ad_page", "点击邀请").send();
                    ShareHelper.INSTANCE.requestShareUrl(AdRedActivity.this, "wechat");
                }
            }
        });
        // Called last, once every view and the adapter are set up.
        loadInviteInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * tierId is the id from VmInviteTaskItemBean.getId. After a successful redeem the page reloads,
     * so the value and tier images reflect the server state.
     */
    public final void redeem(final int tierId) {
        PopularApi.INSTANCE.fetchCash(tierId).subscribe(new BaseObserver<VmAdCash>(null) {
            @Override
            public void onSuccess(VmAdCash vmAdCash) {
                // On failure there is no reload, so the list keeps its current state.
                ToastUtil.show(vmAdCash.getMessage());
                AdRedActivity.this.loadInviteInfo();
            }

            @Override
            public void onFailure(ApiError apiError) {
                super.onFailure(apiError);
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_ad_red;
    }

    @Override
    public void convert(BaseAdapter.BaseViewHolder<VmPopularPage.VmInviteTaskItemBean> baseViewHolder, final VmPopularPage.VmInviteTaskItemBean vmInviteTaskItemBean) {
        ((TextView) baseViewHolder.getView(R.id.tv_condition)).setText(Html.fromHtml("<font color = \"#e02020\">" + vmInviteTaskItemBean.getCondition() + "</font>个人气值可兑换"));
        // cash_money is divided by 100 and formatted to one decimal, so 250 shows "2.5" and 1234
        // shows "12.3". The format uses the default locale, so the decimal separator can differ.
        String cashText = String.format("%.1f", vmInviteTaskItemBean.getCash_money() / 100.0f);
        ((TextView) baseViewHolder.getView(R.id.tv_reward)).setText(Html.fromHtml("奖励 <font color = \"#e02020\">" + cashText + "</font>元"));
        // A tier is shown as enabled when the current value meets its condition exactly. For
        // example, condition 100 with a value of 100 is enabled, and condition 101 is not. The
        // icon changes only; the click listener below is set either way.
        if (vmInviteTaskItemBean.getCondition() <= this.currentValue) {
            ((ImageView) baseViewHolder.getView(R.id.iv_exchange)).setImageResource(R.mipmap.icon_exchange_enable);
        } else {
            ((ImageView) baseViewHolder.getView(R.id.iv_exchange)).setImageResource(R.mipmap.icon_exchange_disable);
        }
        // A listener is set on every bind, which replaces the one from a recycled row, so a tap
        // always redeems the row's current item.
        baseViewHolder.getView(R.id.iv_exchange).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (vmInviteTaskItemBean != null) {
                    AdRedActivity.this.redeem(vmInviteTaskItemBean.getId());
                }
            }
        });
    }
}
