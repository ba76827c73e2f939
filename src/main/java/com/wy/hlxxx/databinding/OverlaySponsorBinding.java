/*
 * Binds the overlay_sponsor layout, whose root is a ConstraintLayout, to typed references for its
 * images and two text views. inflate builds the tree, attaches it if asked, and passes the root to
 * bind. bind checks fourteen ids in a fixed order, wraps the ad_layout view in a nested
 * AdContainerLightBinding, and casts the root partway through. Any absent id ends the search and
 * is reported by name. The fields are final and set once in the constructor.
 */
package com.wy.hlxxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wy.hlxxx.R;

public final class OverlaySponsorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the view found under R.id.left_icon.
     */
    @NonNull
    public final ImageView arrow;

    /**
     * Holds the view found under R.id.right_icon.
     */
    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final ImageView thumbnail;

    /**
     * Holds the view found under R.id.left_image.
     */
    @NonNull
    public final ImageView extraIcon;

    /**
     * Holds the view found under R.id.sponsor_title.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Holds the view found under R.id.word_prompt.
     */
    @NonNull
    public final TextView descriptionText;

    /**
     * bind passes the cast root both as rootView and as rootLayout, so getRoot returns the view
     * the lookups searched.
     */
    public OverlaySponsorBinding(@NonNull ConstraintLayout rootView,
            @NonNull AdContainerLightBinding adContainer, @NonNull ImageView contentImage,
            @NonNull Space topSpace, @NonNull ImageView arrow, @NonNull ImageView avatar,
            @NonNull ImageView badge, @NonNull ImageView cover, @NonNull ImageView thumbnail,
            @NonNull ImageView extraIcon, @NonNull ImageView bottomIcon,
            @NonNull RelativeLayout contentLayout, @NonNull ConstraintLayout rootLayout,
            @NonNull View guideline, @NonNull TextView titleText,
            @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.avatar = avatar;
        this.badge = badge;
        this.cover = cover;
        this.thumbnail = thumbnail;
        this.extraIcon = extraIcon;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlaySponsorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the root is added below when attachToParent is true,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.overlay_sponsor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlaySponsorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Ids are checked in the order written. If ad_layout is found but content is absent,
            // the break leaves id at R.id.content and that name is reported.
            id = R.id.ad_layout;
            View adContainer = rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, before the other checks; a
            // later absent id discards it.
            AdContainerLightBinding binding_adContainer = AdContainerLightBinding.bind(adContainer);

            id = R.id.content;
            // findViewById also matches rootView itself. A view of another type under any of these
            // ids throws ClassCastException, not the missing-view message.
            ImageView contentImage = (ImageView) rootView.findViewById(id);
            if (contentImage == null) {
                break missingId;
            }

            id = R.id.top_gap;
            Space topSpace = (Space) rootView.findViewById(id);
            if (topSpace == null) {
                break missingId;
            }

            id = R.id.left_icon;
            ImageView arrow = (ImageView) rootView.findViewById(id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView avatar = (ImageView) rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.badge;
            ImageView badge = (ImageView) rootView.findViewById(id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.cover;
            ImageView cover = (ImageView) rootView.findViewById(id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ImageView thumbnail = (ImageView) rootView.findViewById(id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.left_image;
            ImageView extraIcon = (ImageView) rootView.findViewById(id);
            if (extraIcon == null) {
                break missingId;
            }

            id = R.id.right_image;
            ImageView bottomIcon = (ImageView) rootView.findViewById(id);
            if (bottomIcon == null) {
                break missingId;
            }

            id = R.id.info_layout;
            RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root is cast here without a lookup; a root that is not a ConstraintLayout throws
            // ClassCastException before guideline, sponsor_title and word_prompt are checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.guideline;
            // guideline is fetched as a plain View, so any view type with this id passes.
            View guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.sponsor_title;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.word_prompt;
            TextView descriptionText = (TextView) rootView.findViewById(id);
            if (descriptionText == null) {
                break missingId;
            }

            return new OverlaySponsorBinding(rootLayout, binding_adContainer,
                    contentImage, topSpace, arrow, avatar, badge, cover, thumbnail, extraIcon,
                    bottomIcon, contentLayout, rootLayout, guideline, titleText, descriptionText);
        }
        // getResourceName turns the int id into a full name of the form package:id/entry, for
        // example ending in id/sponsor_title when that view is absent. It throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
