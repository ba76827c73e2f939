/*
 * A text view that centers its text together with a compound drawable by recomputing its padding
 * just before each draw. With a left or right drawable, it splits the spare width evenly between
 * both sides. Otherwise, with a top or bottom drawable, it splits the spare height above and
 * below.
 */
package com.wy.ad_sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class SDKDrawableTextView extends AppCompatTextView {
    public SDKDrawableTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SDKDrawableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawables = this.getCompoundDrawables();
        if (null != drawables) {
            Drawable drawableLeft = drawables[0];
            Drawable drawableTop = drawables[1];
            Drawable drawableRight = drawables[2];
            Drawable drawableBottom = drawables[3];

            // The horizontal case wins when both kinds are present; the width comes from the left
            // drawable if there is one, else the right, and only one drawable is counted.
            if (drawableLeft != null || drawableRight != null) {
                float textWidth = this.getPaint().measureText(this.getText().toString());
                int drawablePadding = this.getCompoundDrawablePadding();
                int drawableWidth = 0;
                drawableWidth = drawableLeft != null ? drawableLeft.getIntrinsicWidth() : drawableRight.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // E.g. width 300, text 100, drawable 40, gap 10: body 150, padding (300 - 150) / 2
                // = 75 on each side. A body wider than the view gets no padding, so the text wraps.
                int padding =Math.max(0, (int) ((this.getWidth() - bodyWidth) / 2));
                this.setPadding(padding, this.getPaddingTop(), padding, this.getPaddingBottom());
            }else if(drawableTop!=null||drawableBottom!=null){
                // Text height is taken as the text size, that is, one line. For example, height
                // 200, text size 40, drawable 60 and gap 10 give a body of 110 and padding of (200
                // - 110) / 2 = 45 top and bottom.
                float textSize = this.getTextSize();
                int drawablePadding = this.getCompoundDrawablePadding();
                int drawableHeight = 0;
                drawableHeight = drawableTop != null ? drawableTop.getIntrinsicHeight() : drawableBottom.getIntrinsicHeight();
                float bodyHeight = textSize+drawableHeight + drawablePadding;
                int padding =(int) ((this.getHeight() - bodyHeight) / 2);
                this.setPadding(this.getPaddingLeft(),padding , this.getPaddingRight(), padding);
            }

        }

        // The padding is updated first; the drawing itself is left to the superclass.
        super.onDraw(canvas);
    }
}
