/*
 * Binds the overlay_yesterday_data layout. inflate inflates it unattached, optionally adds it to
 * the parent and calls bind. bind resolves eleven ids in order plus a cast of the root, then
 * builds the binding or throws naming the first missing id. Two images, the root alias, the reward
 * list and two text views are exposed; the Space, extra images, two plain views and one text view
 * are only checked.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.wy.hlxxx.R;

public final class OverlayYesterdayDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.right_icon.
   */
  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final ImageView rightImage;

  /**
   * Same object as rootView, because bind casts the root rather than looking up an id.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Typed as the androidx RecyclerView, so the view at R.id.reward_recyclerview must be that class
   * or a subclass, or the cast in bind throws.
   */
  @NonNull
  public final RecyclerView rewardRecyclerview;

  /**
   * Filled from R.id.sub_title.
   */
  @NonNull
  public final TextView sevenInviteText;

  /**
   * Filled from R.id.third_text.
   */
  @NonNull
  public final TextView tv3;

  /**
   * space, leftImage, rightImage1, rightLine, line and firstInviteText must all be found, but the
   * constructor drops them.
   */
  public OverlayYesterdayDataBinding(@NonNull ConstraintLayout rootView, @NonNull Space space,
      @NonNull ImageView centerImage, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull ImageView rightImage1, @NonNull View rightLine, @NonNull ConstraintLayout layoutRoot,
      @NonNull RecyclerView rewardRecyclerview, @NonNull View line,
      @NonNull TextView firstInviteText, @NonNull TextView sevenInviteText, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.rightImage = rightImage;
    this.layoutRoot = layoutRoot;
    this.rewardRecyclerview = rewardRecyclerview;
    this.sevenInviteText = sevenInviteText;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayYesterdayDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.overlay_yesterday_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayYesterdayDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be reported by name.
    int id;
    // Any break skips construction and leaves id at the failed lookup. Example: a tree missing
    // both right_line and guideline reports right_line, since it is checked earlier.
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

      id = R.id.right_image1;
      ImageView rightImage1 = (ImageView) rootView.findViewById(id);
      if (rightImage1 == null) {
        break missingId;
      }

      id = R.id.right_line;
      // Looked up as a plain View with no cast, so any view class at this id passes; only its
      // absence fails.
      View rightLine = rootView.findViewById(id);
      if (rightLine == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ConstraintLayout, before
      // reward_recyclerview is checked.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.reward_recyclerview;
      RecyclerView rewardRecyclerview = (RecyclerView) rootView.findViewById(id);
      if (rewardRecyclerview == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Also a plain View with no cast, required only to exist.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.first_invite_text;
      TextView firstInviteText = (TextView) rootView.findViewById(id);
      if (firstInviteText == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView sevenInviteText = (TextView) rootView.findViewById(id);
      if (sevenInviteText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView tv3 = (TextView) rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      return new OverlayYesterdayDataBinding((ConstraintLayout) rootView, space, centerImage,
          leftImage, rightImage, rightImage1, rightLine, layoutRoot, rewardRecyclerview, line,
          firstInviteText, sevenInviteText, tv3);
    }
    // The message names the first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
