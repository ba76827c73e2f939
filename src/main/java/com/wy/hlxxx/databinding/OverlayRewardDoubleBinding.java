/*
 * Binds the overlay_reward_double layout, whose root is a ScrollView, to typed references for its
 * views. inflate builds the view tree from the layout resource, attaches it to a parent if asked,
 * and hands the root to bind. bind looks up each required id in a fixed order and either builds
 * the binding or throws naming the first absent id. The view with id ad_layout is wrapped in its
 * own nested AdContainerLightBinding. All fields are final and set once in the constructor, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.wy.hlxxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.wy.hlxxx.R;

public final class OverlayRewardDoubleBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    /**
     * Nested binding built from the view with id ad_layout; it is not the view itself.
     */
    @NonNull
    public final AdContainerLightBinding adContainer;

    /**
     * Holds the view found under R.id.image_four.
     */
    @NonNull
    public final ImageView bottomIcon;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Holds the view found under R.id.right_icon; rightIcon comes from R.id.side_icon, so go by
     * the ids in bind rather than the field names.
     */
    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ImageView rightIcon;

    /**
     * Holds the view found under R.id.double_title.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView topIcon;

    /**
     * bind passes the cast root both as rootView and as rootScroll, so getRoot returns the same
     * ScrollView the lookups ran against.
     */
    public OverlayRewardDoubleBinding(@NonNull ScrollView rootView,
            @NonNull AdContainerLightBinding adContainer, @NonNull Space bottomGuide,
            @NonNull ImageView bottomIcon, @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon, @NonNull ImageView topIcon, @NonNull ImageView topGuide,
            @NonNull ImageView topLeftIcon, @NonNull RelativeLayout contentLayout,
            @NonNull ScrollView rootScroll, @NonNull ImageView topRightIcon,
            @NonNull TextView titleText, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bottomIcon = bottomIcon;
        this.contentLayout = contentLayout;
        this.leftIcon = leftIcon;
        this.messageText = messageText;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.topIcon = topIcon;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayRewardDoubleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without adding it; adding happens below only on request.
        View root = inflater.inflate(R.layout.overlay_reward_double, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayRewardDoubleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Ids are checked in the order written and the first null stops the search. For
            // example, if ad_layout exists but both top_gap and image_four are absent, id holds
            // top_gap at the break and only that name reaches the message.
            id = R.id.ad_layout;
            View adContainer = rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }
            // The nested binding is made before the remaining checks, so a later missing id
            // discards it along with the exception.
            AdContainerLightBinding binding_adContainer = AdContainerLightBinding.bind(adContainer);

            id = R.id.top_gap;
            // findViewById also matches rootView itself. A view of another type under this id
            // fails the cast with ClassCastException, not with the missing-view message.
            Space bottomGuide = (Space) rootView.findViewById(id);
            if (bottomGuide == null) {
                break missingId;
            }

            id = R.id.image_four;
            ImageView bottomIcon = (ImageView) rootView.findViewById(id);
            if (bottomIcon == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView leftIcon = (ImageView) rootView.findViewById(id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.side_icon;
            ImageView rightIcon = (ImageView) rootView.findViewById(id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.top_icon;
            ImageView topIcon = (ImageView) rootView.findViewById(id);
            if (topIcon == null) {
                break missingId;
            }

            id = R.id.left_image;
            ImageView topGuide = (ImageView) rootView.findViewById(id);
            if (topGuide == null) {
                break missingId;
            }

            id = R.id.right_image;
            ImageView topLeftIcon = (ImageView) rootView.findViewById(id);
            if (topLeftIcon == null) {
                break missingId;
            }

            id = R.id.info_layout;
            RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root is cast here without a lookup; a root that is not a ScrollView throws
            // ClassCastException before guideline is checked.
            ScrollView rootScroll = (ScrollView) rootView;

            id = R.id.guideline;
            ImageView topRightIcon = (ImageView) rootView.findViewById(id);
            if (topRightIcon == null) {
                break missingId;
            }

            id = R.id.double_title;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView messageText = (TextView) rootView.findViewById(id);
            if (messageText == null) {
                break missingId;
            }

            return new OverlayRewardDoubleBinding(rootScroll, binding_adContainer,
                    bottomGuide, bottomIcon, leftIcon, rightIcon, topIcon, topGuide, topLeftIcon,
                    contentLayout, rootScroll, topRightIcon, titleText, messageText);
        }
        // getResourceName turns the int id into a full name of the form package:id/entry, for
        // example ending in id/double_title when that view is absent. It throws
        // Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // The absent id is reported as a NullPointerException whose message carries the resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
