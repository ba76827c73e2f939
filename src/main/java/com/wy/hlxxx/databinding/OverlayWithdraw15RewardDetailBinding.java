/*
 * Binds the overlay_withdraw_15_reward_detail layout. inflate inflates it unattached, optionally
 * adds it to the parent and calls bind. bind looks up six ids in order, casts the root, and either
 * constructs the binding or throws naming the first absent id. Only the root, the image from
 * right_icon, the list from container and the text from detail_title are kept; the other views are
 * checked for presence and then dropped.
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

import com.android.base.view.RecyclerView;
import com.android.base.view.radius.RadiusView;
import com.wy.hlxxx.R;

public final class OverlayWithdraw15RewardDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.right_icon, not from an id matching the field name.
   */
  @NonNull
  public final ImageView centerImage;

  /**
   * Typed as the RecyclerView from com.android.base.view, so the view at R.id.container must be
   * that class or a subclass.
   */
  @NonNull
  public final RecyclerView container;

  @NonNull
  public final TextView title;

  /**
   * radiusView, space, leftImage, rightImage and layoutRoot are accepted so that bind must resolve
   * them, but none is stored.
   */
  public OverlayWithdraw15RewardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusView radiusView, @NonNull Space space, @NonNull ImageView centerImage,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull ConstraintLayout layoutRoot, @NonNull RecyclerView container,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayWithdraw15RewardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.overlay_withdraw_15_reward_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayWithdraw15RewardDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be reported by name.
    int id;
    // Leaving the block through any break skips the return and reaches the throw with id set to
    // the failed lookup. Example: a tree lacking both left_image and detail_title reports
    // left_image, because it is checked earlier.
    missingId: {
      id = R.id.radius_panel;
      RadiusView radiusView = (RadiusView) rootView.findViewById(id);
      if (radiusView == null) {
        break missingId;
      }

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

      // The root is cast without an id check and becomes layoutRoot, so it must itself be a
      // ConstraintLayout or a ClassCastException is thrown here.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.container;
      RecyclerView container = (RecyclerView) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new OverlayWithdraw15RewardDetailBinding((ConstraintLayout) rootView, radiusView,
          space, centerImage, leftImage, rightImage, layoutRoot, container, title);
    }
    // The message carries the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
