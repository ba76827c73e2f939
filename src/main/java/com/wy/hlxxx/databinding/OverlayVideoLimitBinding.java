/*
 * Binds the overlay_video_limit layout, whose root is a ConstraintLayout, to typed references for
 * two image views. inflate builds the tree and passes the root to bind. bind checks six ids in a
 * fixed order, casts the root before the last lookup, and throws naming the first absent id.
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

public final class OverlayVideoLimitBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the view found under R.id.left_icon.
     */
    @NonNull
    public final ImageView coverImage;

    /**
     * Holds the view found under R.id.right_icon.
     */
    @NonNull
    public final ImageView playIcon;

    /**
     * bind passes the cast root both as rootView and as container, so both refer to the view the
     * lookups searched.
     */
    public OverlayVideoLimitBinding(@NonNull ConstraintLayout rootView, @NonNull Space topGap,
            @NonNull ImageView coverImage, @NonNull ImageView playIcon,
            @NonNull ImageView extraIconLeft, @NonNull ImageView extraIconRight,
            @NonNull ConstraintLayout container, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayVideoLimitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the root is added below when attachToParent is true,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.overlay_video_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayVideoLimitBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Ids are checked in the order written; if top_gap and left_icon are both absent, the
            // message names top_gap.
            id = R.id.top_gap;
            Space topGap = (Space) rootView.findViewById(id);
            if (topGap == null) {
                break missingId;
            }

            id = R.id.left_icon;
            ImageView coverImage = (ImageView) rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView playIcon = (ImageView) rootView.findViewById(id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.left_image;
            ImageView extraIconLeft = (ImageView) rootView.findViewById(id);
            if (extraIconLeft == null) {
                break missingId;
            }

            id = R.id.right_image;
            ImageView extraIconRight = (ImageView) rootView.findViewById(id);
            if (extraIconRight == null) {
                break missingId;
            }

            // The root is cast here without a lookup; a root that is not a ConstraintLayout throws
            // ClassCastException before word_prompt is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.word_prompt;
            // word_prompt must exist and must be a TextView, or bind fails.
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            return new OverlayVideoLimitBinding(container, topGap, coverImage,
                    playIcon, extraIconLeft, extraIconRight, container, titleText);
        }
        // getResourceName turns the int id into a full name of the form package:id/entry, for
        // example ending in id/right_image when that view is absent. It throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
