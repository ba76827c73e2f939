/*
 * Wraps a toolbar layout's child views in typed fields for direct access. bind looks each child up
 * by resource ID in a fixed order: toolbar_background, start_icon, ivBack, action_button, tvTitle.
 * It returns a binding only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first ID it could not find. The view passed to bind is not
 * searched for a root. It is cast and used as the root itself, so getRoot returns that same view.
 */
package com.wy.hlxxx.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusTextView;
import com.wy.hlxxx.R;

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

    /**
     * The view passed to bind arrives here twice, as rootView and as toolbarLayout.
     */
    public ToolbarBinding(@NonNull ConstraintLayout rootView,
                          @NonNull ImageView background,
                          @NonNull ImageView startIcon,
                          @NonNull ImageView endIcon,
                          @NonNull ConstraintLayout toolbarLayout,
                          @NonNull RadiusTextView actionButton, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.actionButton = actionButton;
        this.titleView = titleView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        // id always holds the ID currently being looked up, so the exception below names the first
        // view that is missing.
        int id = R.id.toolbar_background;
        ImageView background = (ImageView) view.findViewById(R.id.toolbar_background);
        if (background != null) {
            id = R.id.start_icon;
            ImageView startIcon = (ImageView) view.findViewById(R.id.start_icon);
            if (startIcon != null) {
                id = R.id.ivBack;
                // The field is called endIcon but is looked up under the ivBack ID, so layouts
                // must give this view that ID.
                ImageView endIcon = (ImageView) view.findViewById(R.id.ivBack);
                if (endIcon != null) {
                    // A root that is not a ConstraintLayout fails here with ClassCastException,
                    // before the remaining lookups run.
                    ConstraintLayout rootView = (ConstraintLayout) view;
                    id = R.id.action_button;
                    RadiusTextView actionButton =
                            (RadiusTextView) view.findViewById(R.id.action_button);
                    if (actionButton != null) {
                        id = R.id.tvTitle;
                        TextView titleView = (TextView) view.findViewById(R.id.tvTitle);
                        if (titleView != null) {
                            return new ToolbarBinding(rootView, background, startIcon, endIcon, rootView, actionButton, titleView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the pending id into its full package:type/name form for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
