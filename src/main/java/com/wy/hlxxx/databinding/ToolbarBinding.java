package com.wy.hlxxx.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusTextView;

/**
 * Binds the shared toolbar layout. The root view itself serves as the ConstraintLayout, and only
 * the start icon, end icon, action button and title are kept as fields.
 */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final RadiusTextView actionButton;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final TextView titleView;

    public ToolbarBinding(@NonNull ConstraintLayout constraintLayout,
                          @NonNull ImageView imageView,
                          @NonNull ImageView imageView2,
                          @NonNull ImageView imageView3,
                          @NonNull ConstraintLayout constraintLayout2,
                          @NonNull RadiusTextView radiusTextView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.startIcon = imageView2;
        this.endIcon = imageView3;
        this.actionButton = radiusTextView;
        this.titleView = textView2;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        // i always holds the ID currently being looked up, so the exception below names the first
        // view that is missing.
        int i = 2131361962;
        ImageView imageView = (ImageView) view.findViewById(2131361962);
        if (imageView != null) {
            i = 2131361965;
            ImageView imageView2 = (ImageView) view.findViewById(2131361965);
            if (imageView2 != null) {
                i = 2131362330;
                ImageView imageView3 = (ImageView) view.findViewById(2131362330);
                if (imageView3 != null) {
                    // The root is cast without a check. A layout whose root is not a
                    // ConstraintLayout fails here with ClassCastException, not the "missing view"
                    // exception.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = 2131363482;
                    RadiusTextView radiusTextView =
                            (RadiusTextView) view.findViewById(2131363482);
                    if (radiusTextView != null) {
                        i = 2131363495;
                        TextView textView = (TextView) view.findViewById(2131363495);
                        if (textView != null) {
                            // The same root is passed for both ConstraintLayout parameters.
                            return new ToolbarBinding(constraintLayout, imageView, imageView2, imageView3, constraintLayout, radiusTextView, textView);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
