/*
 * Binds the overlay_withdraw_result layout. inflate inflates it unattached, optionally adds it to
 * the parent, then calls bind. bind finds seven ids in order plus a cast of the root, and either
 * builds the binding or throws naming the first view it could not find. Four images and the root
 * are exposed as fields; the Space, result image, title and root alias are only required.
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

public final class OverlayWithdrawResultBinding implements ViewBinding {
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

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  /**
   * The views from top_gap, result_image and result_title, and layoutRoot, are required parameters
   * that are not stored, so the title text is not reachable through this binding.
   */
  public OverlayWithdrawResultBinding(@NonNull ConstraintLayout rootView, @NonNull Space space,
      @NonNull ImageView closeImage, @NonNull ImageView centerImage,
      @NonNull ImageView resultImage, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.centerImage = centerImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayWithdrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.overlay_withdraw_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayWithdrawResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be reported by name.
    int id;
    // A null result breaks out with id still set to that lookup. Example: if result_image is
    // absent, top_gap, left_icon and right_icon are found first, then the throw names
    // result_image.
    missingId: {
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

      id = R.id.result_image;
      ImageView resultImage = (ImageView) rootView.findViewById(id);
      if (resultImage == null) {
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

      // The root is cast without an id check; if it is not a ConstraintLayout, ClassCastException
      // is thrown before result_title is looked up.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.result_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new OverlayWithdrawResultBinding((ConstraintLayout) rootView, space, closeImage,
          centerImage, resultImage, leftImage, rightImage, layoutRoot, title);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
