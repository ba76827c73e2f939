/*
 * Binds the overlay_tips layout, whose root is a ConstraintLayout, to typed references for a close
 * button, an icon and a tip text. inflate builds the tree and passes the root to bind. bind checks
 * eight ids in a fixed order and throws on the first absent one, naming it. The root is cast only
 * once every lookup has succeeded.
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

public final class OverlayTipsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the view found under R.id.close_button.
     */
    @NonNull
    public final ImageView closeButton;

    /**
     * Holds the view found under R.id.right_icon.
     */
    @NonNull
    public final ImageView icon;

    /**
     * Holds the view found under R.id.word_prompt.
     */
    @NonNull
    public final TextView tipText;

    public OverlayTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
            @NonNull Space topGap, @NonNull ImageView icon, @NonNull ImageView infoIcon,
            @NonNull ImageView lockIcon, @NonNull ImageView badgeIcon, @NonNull View guideline,
            @NonNull TextView tipText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.icon = icon;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the root is added below when attachToParent is true,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.overlay_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayTipsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // close_button is checked first, so a layout lacking it fails here even if later ids
            // are also absent.
            id = R.id.close_button;
            ImageView closeButton = (ImageView) rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.top_gap;
            Space topGap = (Space) rootView.findViewById(id);
            if (topGap == null) {
                break missingId;
            }

            id = R.id.right_icon;
            // findViewById also matches rootView itself. A view of another type under any of these
            // ids throws ClassCastException, not the missing-view message.
            ImageView icon = (ImageView) rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.left_image;
            ImageView infoIcon = (ImageView) rootView.findViewById(id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.lock_icon;
            ImageView lockIcon = (ImageView) rootView.findViewById(id);
            if (lockIcon == null) {
                break missingId;
            }

            id = R.id.right_image;
            ImageView badgeIcon = (ImageView) rootView.findViewById(id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = R.id.guideline;
            // guideline is fetched as a plain View, so any view type with this id passes.
            View guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.word_prompt;
            TextView tipText = (TextView) rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all ids are found, so a missing id
            // is reported before a wrong root type would be.
            return new OverlayTipsBinding((ConstraintLayout) rootView, closeButton, topGap, icon,
                    infoIcon, lockIcon, badgeIcon, guideline, tipText);
        }
        // For example, if lock_icon is absent, id still holds R.id.lock_icon and the message ends
        // with a name of the form package:id/lock_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
