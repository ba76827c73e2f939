/*
 * Binds the overlay_withdraw_15_valid_friend layout. inflate inflates it unattached, optionally
 * adds it to the parent and passes it to bind. bind resolves five ids in order plus the root cast,
 * then constructs the binding or throws naming the first missing id. Four images are exposed as
 * fields alongside the root; the Space and the root alias are only checked.
 */
package com.wy.hlxxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.wy.hlxxx.R;

public final class OverlayWithdraw15ValidFriendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.right_icon.
   */
  @NonNull
  public final ImageView centerImage;

  /**
   * Filled from R.id.icon_image.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  /**
   * space and layoutRoot are required parameters but are not stored.
   */
  public OverlayWithdraw15ValidFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space space, @NonNull ImageView centerImage, @NonNull ImageView iconImage,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull ConstraintLayout layoutRoot) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.iconImage = iconImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayWithdraw15ValidFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.overlay_withdraw_15_valid_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayWithdraw15ValidFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be reported by name.
    int id;
    // A break skips construction and leaves id at the failed lookup. top_gap is checked first, so
    // a tree containing none of these ids reports top_gap.
    missingId: {
      id = R.id.top_gap;
      Space space = (Space) rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView centerImage = (ImageView) rootView.findViewById(id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout. layoutRoot is
      // therefore the same object as rootView.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      return new OverlayWithdraw15ValidFriendBinding((ConstraintLayout) rootView, space,
          centerImage, iconImage, leftImage, rightImage, layoutRoot);
    }
    // The resource name is looked up only on failure, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
