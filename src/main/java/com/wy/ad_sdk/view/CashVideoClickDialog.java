/*
 * A dialog offering a cash reward for watching a video. Its text shows the amount and, depending
 * on type, asks the user either to click or to install the app shown in the video. Views are found
 * and filled in show rather than in onCreate, so each show binds them again. The start button runs
 * the callback set by setCall and then closes the dialog. Built without a type, type stays 0 and
 * the install text is shown.
 */
package com.wy.ad_sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wy.ad_sdk.R;

import java.text.DecimalFormat;

import util.ActionCallback;

public class CashVideoClickDialog extends Dialog {
    public ImageView ivClose, ivStart;
    public TextView tvTitle, tvDes;
    public int cash;
    public Activity activity;
    public ActionCallback call;
    public  int type;
    public  String des;

    public CashVideoClickDialog(@NonNull Context context, int cash) {
        super(context, R.style.dialog_transparent);
        this.cash = cash;
    }

    public CashVideoClickDialog(Context context, int cash,int type) {
        super(context, R.style.dialog_transparent);
        this.cash = cash;
        this.type = type;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adk_ad_encourage);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void refreshView() {

        ivClose = findViewById(R.id.ivClose);
        tvTitle = findViewById(R.id.tvReward);
        tvDes = findViewById(R.id.tv_des);
        ivStart = findViewById(R.id.ivStart);
        findViewById(R.id.ivTitle).setVisibility(View.INVISIBLE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // cash counts ten-thousandths of the unit shown: 12345 gives 1.2345, shown as 1.2 by the
        // #0.0 pattern. DecimalFormat rounds half-even, so 12500 (1.25) also shows 1.2.
        float rewardYuan = cash / 10000f;
        DecimalFormat df = new DecimalFormat("#0.0");
        tvTitle.setText("现金红包：" + df.format(rewardYuan) + "元");
        // Only type 1 gets the click text; any other value gets the install text.
        if(type == 1){
            tvDes.setText(Html.fromHtml("观看视频并<font color='#9C6148'>点击</font>,自动打款到微信"));//自动打款到微信
        }else{
            tvDes.setText(Html.fromHtml("观看视频并<font color='#9C6148'>下载安装</font>视频中的应用,自动打款到微信"));//自动打款到微信
        }

        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, the button still closes the dialog.
                if (call != null) {
                    call.call();
                }
                dismiss();
            }
        });
    }

    public void setCall(ActionCallback call) {
        this.call = call;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        // refreshView runs after super.show because onCreate, which sets the content view, has run
        // by then, so findViewById can find the views.
        refreshView();
    }
}
