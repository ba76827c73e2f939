/*
 * Binds the overlay_step layout, whose root is a ConstraintLayout, to typed references for two
 * icons, four step texts and a hint text. inflate builds the tree and passes the root to bind.
 * bind checks eleven ids in a fixed order, casts the root partway through, and either builds the
 * binding or throws naming the first absent id. The step icons are looked up too, so each of their
 * ids must exist in the layout for bind to succeed.
 */
package com.wy.hlxxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.wy.hlxxx.R;

public final class OverlayStepBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the view found under R.id.left_icon.
     */
    @NonNull
    public final ImageView leftIcon;

    /**
     * Holds the view found under R.id.right_icon.
     */
    @NonNull
    public final ImageView rightIcon;

    /**
     * The four step texts come from step_four_text, step_one_text, step_three_text and
     * step_two_text, matching their field names.
     */
    @NonNull
    public final TextView stepFourText;

    @NonNull
    public final TextView stepOneText;

    @NonNull
    public final TextView stepThreeText;

    @NonNull
    public final TextView stepTwoText;

    /**
     * Holds the view found under R.id.word_prompt.
     */
    @NonNull
    public final TextView hintText;

    /**
     * bind passes the cast root both as rootView and as containerLeft, so both refer to the view
     * the lookups searched.
     */
    public OverlayStepBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon, @NonNull ImageView stepFourIcon,
            @NonNull ImageView stepOneIcon, @NonNull ImageView stepThreeIcon,
            @NonNull ImageView stepTwoIcon, @NonNull ConstraintLayout containerLeft,
            @NonNull TextView stepFourText, @NonNull TextView stepOneText,
            @NonNull TextView stepThreeText, @NonNull TextView stepTwoText,
            @NonNull TextView hintText) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.stepFourText = stepFourText;
        this.stepOneText = stepOneText;
        this.stepThreeText = stepThreeText;
        this.stepTwoText = stepTwoText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the root is added below when attachToParent is true,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.overlay_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayStepBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Ids are checked in the order written and the first null stops the search; if
            // left_icon and step_one_icon are both absent, only left_icon is reported.
            id = R.id.left_icon;
            ImageView leftIcon = (ImageView) rootView.findViewById(id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView rightIcon = (ImageView) rootView.findViewById(id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.step_four_icon;
            // findViewById also matches rootView itself. A view of another type under any of these
            // ids throws ClassCastException, not the missing-view message.
            ImageView stepFourIcon = (ImageView) rootView.findViewById(id);
            if (stepFourIcon == null) {
                break missingId;
            }

            id = R.id.step_one_icon;
            ImageView stepOneIcon = (ImageView) rootView.findViewById(id);
            if (stepOneIcon == null) {
                break missingId;
            }

            // stepThreeIcon is looked up under left_image and stepTwoIcon under right_image, not
            // under step_* ids.
            id = R.id.left_image;
            ImageView stepThreeIcon = (ImageView) rootView.findViewById(id);
            if (stepThreeIcon == null) {
                break missingId;
            }

            id = R.id.right_image;
            ImageView stepTwoIcon = (ImageView) rootView.findViewById(id);
            if (stepTwoIcon == null) {
                break missingId;
            }

            // The root is cast here without a lookup; a root that is not a ConstraintLayout throws
            // ClassCastException before any step text is checked.
            ConstraintLayout containerLeft = (ConstraintLayout) rootView;

            id = R.id.step_four_text;
            TextView stepFourText = (TextView) rootView.findViewById(id);
            if (stepFourText == null) {
                break missingId;
            }

            id = R.id.step_one_text;
            TextView stepOneText = (TextView) rootView.findViewById(id);
            if (stepOneText == null) {
                break missingId;
            }

            id = R.id.step_three_text;
            TextView stepThreeText = (TextView) rootView.findViewById(id);
            if (stepThreeText == null) {
                break missingId;
            }

            id = R.id.step_two_text;
            TextView stepTwoText = (TextView) rootView.findViewById(id);
            if (stepTwoText == null) {
                break missingId;
            }

            id = R.id.word_prompt;
            TextView hintText = (TextView) rootView.findViewById(id);
            if (hintText == null) {
                break missingId;
            }

            return new OverlayStepBinding(containerLeft, leftIcon, rightIcon,
                    stepFourIcon, stepOneIcon, stepThreeIcon, stepTwoIcon, containerLeft,
                    stepFourText, stepOneText, stepThreeText, stepTwoText, hintText);
        }
        // getResourceName turns the int id into a full name of the form package:id/entry, for
        // example ending in id/step_two_text when that view is absent. It throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
