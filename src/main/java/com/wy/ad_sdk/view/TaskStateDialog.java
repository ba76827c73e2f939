/*
 * A dialog that shows an optional title, styled subtitle, content text, image and one action
 * button, all given to the constructor, plus a close control. onCreate sets the layout; show()
 * first checks the host activity, then calls super.show(), which creates the dialog on its first
 * showing, and fills the views in refreshView. Both the button and the close control run their
 * callback and then dismiss.
 */
package com.wy.ad_sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wy.ad_sdk.R;
import com.wy.ad_sdk.utils.Ui;

import util.StringUtil;
import util.ActionCallback;

public class TaskStateDialog extends Dialog {

    public String title;

    public Spanned subTitle;

    public String content;

    public int imgRes;

    public String btStr;

    public ActionCallback onClickCall;

    public ActionCallback onCloseCall;

    /**
     * Stores the values; they are bound to the views on each show. An imgRes of 0 keeps the
     * layout's image.
     */
    public TaskStateDialog(@NonNull Context context,String title,Spanned subTitle,String content,int imgRes,String btStr,ActionCallback onClickCall,ActionCallback onCloseCall) {
        super(context, R.style.dialog);
        this.title=title;
        this.subTitle=subTitle;
        this.content=content;
        this.imgRes=imgRes;
        this.btStr=btStr;
        this.onClickCall=onClickCall;
        this.onCloseCall=onCloseCall;

    }

    /**
     * Leaves all content fields null or 0, so the text views are hidden and the clicks run no
     * callback.
     */
    public TaskStateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        // Showing a dialog for a finishing or destroyed activity fails with a window token error,
        // so show() silently returns instead.
        // getContext() is the dialog's theme wrapper; the activity is its base context.
        Context base = ((ContextWrapper) getContext()).getBaseContext();
        if (base!=null && base instanceof Activity){
            if (((Activity) base).isFinishing() || ((Activity) base).isDestroyed()) return;
        }

        // refreshView must follow super.show(), since the views exist only after onCreate has set
        // the content view.
        super.show();
        refreshView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_overlay_tip_dl_task);
    }

    private void refreshView(){
        setCanceledOnTouchOutside(false);

        TextView tvTitle=findViewById(R.id.tv_title_overlay_dl_task);
        TextView tvSubTitle=findViewById(R.id.tv_subtitle_overlay_dl_task);
        TextView tvContent=findViewById(R.id.tv_content_overlay_dl_task);
        ImageView ivImg=findViewById(R.id.iv_overlay_dl_task);
        TextView tvBt=findViewById(R.id.bt_overlay_dl_task);

        // Each text view is shown only when StringUtil reports its string as non-empty; otherwise
        // Ui.hide is applied.
        if (StringUtil.isNotEmpty(title)) { tvTitle.setText(title); tvTitle.setVisibility(View.VISIBLE); }
        else Ui.hide(tvTitle);

        // The subtitle is checked only for null, so an empty Spanned is still made visible.
        if (subTitle!=null) { tvSubTitle.setText(subTitle); tvSubTitle.setVisibility(View.VISIBLE); }
        else Ui.hide(tvSubTitle);

        if (StringUtil.isNotEmpty(content)) { tvContent.setText(content); tvContent.setVisibility(View.VISIBLE); }
        else Ui.hide(tvContent);

        if (imgRes!=0) ivImg.setImageResource(imgRes);

        // Without a label the layout's own button text stays.
        if (StringUtil.isNotEmpty(btStr)) tvBt.setText(btStr);

        // Listeners are set again on every show; the callback runs before the dialog dismisses.
        findViewById(R.id.bt_overlay_dl_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCall!=null) onClickCall.call();
                dismiss();
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onCloseCall!=null) onCloseCall.call();
                dismiss();

            }
        });

    }


}
