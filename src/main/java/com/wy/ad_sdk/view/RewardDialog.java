/*
 * A reward confirmation popup that shows the credited gold amount, and optionally a credit name
 * with a different icon, then closes itself two seconds after show. Callers set the gold and
 * credit name before show. The views are bound in onCreate, which runs inside super.show(), so
 * refreshView can fill them right after.
 */
package com.wy.ad_sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wy.ad_sdk.R;
import com.wy.ad_sdk.utils.Ui;

import util.StringUtil;

public class RewardDialog extends Dialog {
    public Handler handler;
    public TextView vRewardType;
    public TextView vRewardCoinCount;
    public ImageView vRewardIcon;
    public TextView vRewardName;
    public int gold;
    public Activity activity;
    public String creditName;

    public RewardDialog(@NonNull Context context) {
        super(context, R.style.dialog_transparent);
        // Both constructors set activity, which the auto-dismiss timer reads.
        this.activity = (Activity) context;
    }

    public RewardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_reward__overlay);
        initView();
    }

    private void initView() {
        vRewardType = findViewById(R.id.reward_type);
        vRewardCoinCount = findViewById(R.id.reward_coin_count);
        vRewardIcon = findViewById(R.id.reward_icon);
        vRewardName = findViewById(R.id.reward_name);
    }

    private void refreshView() {
        vRewardType.setText("奖励已入账");
        // Joining the int to an empty string turns it into text; setText(int) would treat the
        // number as a string resource id.
        vRewardCoinCount.setText("" + gold);
        vRewardCoinCount.setShadowLayer(Ui.dp(1), 0, Ui.dp(1), Color.parseColor("#FF8A26"));
        setCanceledOnTouchOutside(false);
        // Without a credit name, the layout's default icon and name visibility stay as they are.
        if (StringUtil.isNotEmpty(creditName)) {
            vRewardIcon.setImageResource(R.mipmap.sdk_reward_coin_no_text);
            vRewardName.setVisibility(View.VISIBLE);
            vRewardName.setText(creditName);
        }
    }


    public RewardDialog setGold(int gold) {
        this.gold = gold;
        return this;
    }

    /**
     * Unlike setGold, this setter does not return the dialog for chaining.
     */
    public void setCreditName(String creditName) {
        this.creditName = creditName;
    }

    @Override
    public void show() {
        super.show();
        this.refreshView();
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Skips dismiss if the dialog is already closed or the activity is finishing or
                // destroyed; the handler is cleared either way.
                if (isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
                    dismiss();
                }
                handler = null;
            }
        }, 2 * 1000);

    }
}
