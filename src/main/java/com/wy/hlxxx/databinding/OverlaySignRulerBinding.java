/*
 * Binds the overlay_sign_ruler layout, whose root is a ConstraintLayout, to typed references for
 * its icon and title text. inflate creates the tree and passes its root to bind. bind checks seven
 * ids in a fixed order and throws on the first absent one, naming it. Only after every lookup
 * succeeds is the root cast and the binding built.
 */
package com.wy.hlxxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.wy.hlxxx.R;

public final class OverlaySignRulerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the view found under R.id.right_icon.
     */
    @NonNull
    public final ImageView icon;

    /**
     * Holds the view found under R.id.ruler_title.
     */
    @NonNull
    public final TextView titleText;

    public OverlaySignRulerBinding(@NonNull ConstraintLayout rootView, @NonNull Space topGap,
            @NonNull ImageView icon, @NonNull ImageView iconTopRight,
            @NonNull ImageView iconBottomLeft, @NonNull ImageView iconBottomRight,
            @NonNull View guideline, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlaySignRulerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build the root's layout params; the root is added below when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.overlay_sign_ruler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlaySignRulerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The order of these checks decides which id is reported: if top_gap and right_icon
            // are both absent, the message names top_gap.
            id = R.id.top_gap;
            Space topGap = (Space) rootView.findViewById(id);
            if (topGap == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView icon = (ImageView) rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.left_image;
            ImageView iconTopRight = (ImageView) rootView.findViewById(id);
            if (iconTopRight == null) {
                break missingId;
            }

            id = R.id.lock_icon;
            ImageView iconBottomLeft = (ImageView) rootView.findViewById(id);
            if (iconBottomLeft == null) {
                break missingId;
            }

            id = R.id.right_image;
            ImageView iconBottomRight = (ImageView) rootView.findViewById(id);
            if (iconBottomRight == null) {
                break missingId;
            }

            id = R.id.guideline;
            // guideline is fetched as a plain View, so any view type with this id passes. The
            // ImageView and TextView lookups instead throw ClassCastException on a type mismatch.
            View guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.ruler_title;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all ids are found, so a missing id
            // is reported before a wrong root type would be.
            return new OverlaySignRulerBinding((ConstraintLayout) rootView, topGap, icon,
                    iconTopRight, iconBottomLeft, iconBottomRight, guideline, titleText);
        }
        // For example, if lock_icon is absent, id still holds R.id.lock_icon here and the message
        // ends with its full name, of the form package:id/lock_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
