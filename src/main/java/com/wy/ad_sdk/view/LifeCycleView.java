/*
 * A RelativeLayout that forwards its window attach and detach events to an optional callback,
 * after the framework's own handling, so that owners can tie work to the view's lifetime.
 */
package com.wy.ad_sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import o2.LifeCycleCallback;

public class LifeCycleView extends RelativeLayout {
    public LifeCycleCallback lifeCallBack;
    public LifeCycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LifeCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lifeCallBack != null)
            lifeCallBack.onAttached();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lifeCallBack != null)
            lifeCallBack.onDetached();
    }

    /**
     * Null turns forwarding off; set it before attachment to receive onAttached.
     */
    public void setLifeCallBack(LifeCycleCallback lifeCallBack) {
        this.lifeCallBack = lifeCallBack;
    }
}
