/*
 * A read-task notice dialog with a "don't remind me" toggle whose state is saved for each ad id.
 * Callers chain setAdId, setContent and setOnBtnClickCall before show. show builds the views on
 * first use, then fills in the content and wires the buttons. Submit saves the toggle, runs the
 * callback and closes, while close saves the toggle without running the callback.
 */
package com.wy.ad_sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wy.ad_sdk.R;

import helper.AdPrefs;

import util.StringUtil;
import util.ActionCallback;

public class ReadTaskDialog extends Dialog {
    public ImageView vClose;
    public TextView vTitle;
    public TextView vContent;
    public TextView vDontTip;
    public TextView vSubmit;

    public int adId;
    public String content;

    /**
     * Mirrors the toggle's selected state; it starts false, so a dialog whose toggle was never
     * touched saves false.
     */
    public boolean isSelected;

    public ActionCallback onBtnClickCall;

    public ReadTaskDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    /**
     * Uses the given theme instead of R.style.dialog.
     */
    public ReadTaskDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public ReadTaskDialog setOnBtnClickCall(ActionCallback onBtnClickCall) {
        this.onBtnClickCall = onBtnClickCall;
        return this;
    }

    public ReadTaskDialog setAdId(int adId) {
        this.adId = adId;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_overlay__read_task);
        initView();
    }

    private void initEvent() {
        vSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is READ_TASK_DONT_TIP plus adId, so each ad id keeps its own choice;
                // adId is 0 if setAdId was never called.
                AdPrefs.edit().putBoolean("READ_TASK_DONT_TIP" + adId, isSelected).apply();
                if (onBtnClickCall != null) {
                    onBtnClickCall.call();
                }
                dismiss();

            }
        });
        vDontTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = vDontTip.isSelected();
                // Flips the view and records the new state in one step.
                vDontTip.setSelected(isSelected = !selected);
            }
        });
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdPrefs.edit().putBoolean("READ_TASK_DONT_TIP" + adId, isSelected).apply();
                dismiss();
            }
        });
    }

    private void initView() {
        vClose = findViewById(R.id.close);
        vTitle = findViewById(R.id.title);
        vContent = findViewById(R.id.content);
        vDontTip = findViewById(R.id.dont_tip);
        vSubmit = findViewById(R.id.submit);
    }

    private void refreshView() {
        // Null or empty content leaves the layout's own text in place.
        if (StringUtil.isNotEmpty(content)) {
            vContent.setText(content);
        }
        // Taps outside do not close it; a back press still can, and then nothing is saved.
        setCanceledOnTouchOutside(false);
    }

    public ReadTaskDialog setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public void show() {
        // super.show() runs onCreate the first time, so the views exist before refreshView and
        // initEvent run; each later show replaces the listeners.
        super.show();
        this.refreshView();
        this.initEvent();
    }
}
