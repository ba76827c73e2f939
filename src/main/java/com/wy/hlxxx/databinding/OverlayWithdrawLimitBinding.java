/*
 * Binds the overlay_withdraw_limit layout. inflate inflates it without attaching, adds it to the
 * parent on request and calls bind. bind checks seven ids in order plus a cast of the root, then
 * either constructs the binding or throws naming the first absent id. Only the root, two images
 * and one text view are exposed; the rest are required but dropped by the constructor.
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

public final class OverlayWithdrawLimitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.left_icon.
   */
  @NonNull
  public final ImageView closeImage;

  /**
   * Filled from R.id.right_icon.
   */
  @NonNull
  public final ImageView centerImage;

  /**
   * Filled from R.id.word_prompt.
   */
  @NonNull
  public final TextView tvText;

  /**
   * contentImage, space, leftImage, rightImage and layoutRoot are demanded by bind but not kept.
   */
  public OverlayWithdrawLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentImage, @NonNull Space space, @NonNull ImageView closeImage,
      @NonNull ImageView centerImage, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.centerImage = centerImage;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayWithdrawLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.overlay_withdraw_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayWithdrawLimitBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw, with id naming the lookup that returned null.
    // R.id.content is checked first, so its absence is reported even when later ids are missing
    // too.
    missingId: {
      id = R.id.content;
      ImageView contentImage = (ImageView) rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.top_gap;
      Space space = (Space) rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView centerImage = (ImageView) rootView.findViewById(id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = (ImageView) rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = (ImageView) rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's root is a ConstraintLayout;
      // the cast happens before word_prompt is looked up.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.word_prompt;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new OverlayWithdrawLimitBinding((ConstraintLayout) rootView, contentImage, space,
          closeImage, centerImage, leftImage, rightImage, layoutRoot, tvText);
    }
    // The message names the first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
