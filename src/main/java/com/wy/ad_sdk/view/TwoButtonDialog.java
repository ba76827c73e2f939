/*
 * A dialog with a title, an HTML-formatted description, left and right buttons and a close icon.
 * Chainable setters store the values. show() calls super.show(), which runs onCreate on the first
 * showing to set the layout and cache the views, and then calls refreshView and initEvent. Each
 * button dismisses first and then runs its callback, while the close icon only dismisses.
 */
package com.wy.ad_sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wy.ad_sdk.R;

import util.StringUtil;
import util.ActionCallback;

public class TwoButtonDialog extends Dialog {

    public String title;

    public String des;

    public String btnLeftText;
    public String btnRightText;

    public ActionCallback onLeftBtnClickCall;
    public ActionCallback onRightBtnClickCall;

    public TextView vTitle;
    public TextView vDesc;
    public TextView vBtnLeft;
    public TextView vBtnRight;
    public ImageView vClose;

    /**
     * Passed to setCanceledOnTouchOutside on every show; defaults to false.
     */
    public boolean cancelable;

    public TwoButtonDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    public TwoButtonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_overlay_two_button);
        initView();
    }

    /**
     * An overload taking a String, so it only stores the text for the title view and leaves the
     * window title as it is.
     */
    public TwoButtonDialog setTitle(String title){
        this.title=title;
        return this;
    }
    public TwoButtonDialog setDes(String des){
        this.des=des;
        return this;
    }
    public TwoButtonDialog setBtnLeftText(String btnLeftText){
        this.btnLeftText=btnLeftText;
        return this;
    }
    public TwoButtonDialog setBtnRightText(String btnRightText){
        this.btnRightText=btnRightText;
        return this;
    }

    public TwoButtonDialog setOnLeftBtnClickCall(ActionCallback onLeftBtnClickCall){
        this.onLeftBtnClickCall=onLeftBtnClickCall;
        return this;
    }
    public TwoButtonDialog setOnRightBtnClickCall(ActionCallback onRightBtnClickCall){
        this.onRightBtnClickCall=onRightBtnClickCall;
        return this;
    }

    /**
     * Takes effect at the next show(), not at once.
     */
    public TwoButtonDialog setCancelOnTouchOutside(boolean cancelable){
        this.cancelable=cancelable;
        return this;
    }

    @Override
    public void show() {
        super.show();
        refreshView();
        initEvent();
    }

    private void refreshView(){
        // The title view is only made visible here, never hidden, so an empty title keeps the
        // layout's visibility.
        if (StringUtil.isNotEmpty(title)){
            vTitle.setText(title);
            vTitle.setVisibility(View.VISIBLE);
        }
        // The description is parsed as HTML, so tags in des are rendered rather than shown as
        // text.
        if (des != null) vDesc.setText(Html.fromHtml(des));


        // Empty labels keep the layout's button text.
        if (StringUtil.isNotEmpty(btnLeftText)) vBtnLeft.setText(btnLeftText);
        if (StringUtil.isNotEmpty(btnRightText)) vBtnRight.setText(btnRightText);
        setCanceledOnTouchOutside(cancelable);

    }


    private void initView(){
        vTitle=findViewById(R.id.title);
        vDesc=findViewById(R.id.desc);
        vBtnLeft=findViewById(R.id.btn_left);
        vBtnRight=findViewById(R.id.btn_right);
        vClose=findViewById(R.id.close);
    }

    private void initEvent(){

        // Listeners are set again on every show. dismiss() runs before the callback here, the
        // reverse order of the other dialogs in this package.
        vBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onLeftBtnClickCall!=null) onLeftBtnClickCall.call();
            }
        });
        vBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onRightBtnClickCall!=null) onRightBtnClickCall.call();
            }
        });
        // Closing runs no callback, so callers cannot tell a close from an outside-touch cancel
        // through this class.
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }



}
