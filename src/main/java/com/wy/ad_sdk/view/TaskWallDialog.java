/*
 * A dialog with an optional title, subtitle and description, and either one button or a pair of
 * buttons, chosen by style. Chainable setters store the texts and the style, while the callback
 * setters return nothing. onCreate inflates the layout and caches the views, and show() calls
 * super.show(), which runs onCreate the first time, before refreshView and initEvent. Values set
 * before show() therefore apply. Every button and the close icon run their callback and then
 * dismiss.
 */
package com.wy.ad_sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wy.ad_sdk.R;

import util.ActionCallback;

public class TaskWallDialog extends Dialog {

    /**
     * Values for style; the field defaults to 0, which matches neither, so no button listeners are
     * set and both button areas stay as the layout has them.
     */
    public static int STYLE_ONE_BUTTON=1;
    public static int STYLE_TWO_BUTTON=2;

    public TextView tvTitle;
    public TextView tvSubTitle;
    public TextView tvDes;
    public TextView tvOneBt;
    public LinearLayout llTwoBt;
    public TextView tvLeftBt;
    public TextView tvRightBt;
    public ImageView ivClose;


    public SpannableString titleStr;
    public SpannableString subTitleStr;
    public SpannableString desStr;
    public String buttonStr;
    public String leftBtStr;
    public String rightBtStr;

    //样式
    public int style;


    /**
     * Used only in STYLE_ONE_BUTTON.
     */
    public ActionCallback clickCall;
    /**
     * The left and right callbacks are used only in STYLE_TWO_BUTTON.
     */
    public ActionCallback leftClickCall;
    public ActionCallback rightClickCall;
    public ActionCallback closeCall;

    public TaskWallDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_overlay_task_wall);
        // The views must be looked up after setContentView, or findViewById returns null.
        initView();
    }

    @Override
    public void show() {
        super.show();
        // refreshView and initEvent need the cached views, which exist only after super.show() has
        // triggered onCreate.
        refreshView();
        initEvent();
    }

    /**
     * A null text hides its view. This method never makes a view visible again, so a view hidden
     * at one show stays hidden at later shows even if its text is set by then.
     */
    private void refreshView() {
        setCanceledOnTouchOutside(false);
        if (titleStr != null) {
            tvTitle.setText(titleStr);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (subTitleStr != null) {
            tvSubTitle.setText(subTitleStr);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }

        if (desStr != null) {
            tvDes.setText(desStr);
        } else {
            tvDes.setVisibility(View.GONE);
        }

        // Hides the two-button row and wires only the single button; a null buttonStr keeps the
        // layout's label.
        if (style == STYLE_ONE_BUTTON) {
            if (buttonStr != null) {
                tvOneBt.setText(buttonStr);
            }
            llTwoBt.setVisibility(View.GONE);
            tvOneBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickCall != null) clickCall.call();
                    dismiss();
                }
            });
        }


        // Hides the single button and wires both halves of the row; each null label keeps the
        // layout's text.
        if (style == STYLE_TWO_BUTTON) {
            if (leftBtStr != null) {
                tvLeftBt.setText(leftBtStr);
            }
            if (rightBtStr != null) {
                tvRightBt.setText(rightBtStr);
            }

            tvOneBt.setVisibility(View.GONE);
            tvLeftBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftClickCall != null) leftClickCall.call();
                    dismiss();
                }
            });

            tvRightBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightClickCall != null) rightClickCall.call();
                    dismiss();
                }
            });
        }


    }

    /**
     * Listeners are re-set on every show; the close callback runs before dismiss.
     */
    private void initEvent() {

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeCall != null) closeCall.call();
                dismiss();
            }
        });
    }

    /**
     * Caches the views by id from sdk_overlay_task_wall; refreshView and initEvent rely on them.
     */
    private void initView() {

        tvTitle = findViewById(R.id.tv_overlay_task_title);
        tvSubTitle = findViewById(R.id.tv_overlay_task_sub_title);
        tvDes = findViewById(R.id.tv_overlay_task_des);
        tvOneBt = findViewById(R.id.tv_overlay_task_bt_one);
        llTwoBt = findViewById(R.id.li_overlay_task_two_bt);
        tvLeftBt = findViewById(R.id.tv_overlay_task_bt_left);
        tvRightBt = findViewById(R.id.tv_overlay_task_bt_right);
        ivClose = findViewById(R.id.tv_overlay_task_close);

    }


    /**
     * These setters only store values, so a change after show() takes effect at the next show().
     */
    public TaskWallDialog setTitleStr(SpannableString titleStr) {
        this.titleStr = titleStr;
        return this;
    }

    public TaskWallDialog setSubTitleStr(SpannableString subTitleStr) {
        this.subTitleStr = subTitleStr;
        return this;
    }

    public TaskWallDialog setDesStr(SpannableString desStr) {
        this.desStr = desStr;
        return this;
    }

    public TaskWallDialog setButtonStr(String buttonStr) {
        this.buttonStr = buttonStr;
        return this;
    }

    public TaskWallDialog setLeftBtStr(String leftBtStr) {
        this.leftBtStr = leftBtStr;
        return this;
    }

    public TaskWallDialog setRightBtStr(String rightBtStr) {
        this.rightBtStr = rightBtStr;
        return this;
    }

    public TaskWallDialog setStyle(int style) {
        this.style = style;
        return this;
    }

    /**
     * Not chainable, unlike the text setters above; set the callbacks in separate statements.
     */
    public void setClickCall(ActionCallback clickCall) {
        this.clickCall = clickCall;
    }

    public void setLeftClickCall(ActionCallback leftClickCall) {
        this.leftClickCall = leftClickCall;
    }

    public void setRightClickCall(ActionCallback rightClickCall) {
        this.rightClickCall = rightClickCall;
    }

    public void setCloseCall(ActionCallback closeCall) {
        this.closeCall = closeCall;
    }
}
