/*
 * Binds the views of the overlay_red_reward layout, including an ad container bound through
 * AdContainerLightBinding. inflate builds the tree and passes the root to bind. bind checks each
 * required view in order and throws with the resource name of the first that is missing. The
 * object keeps the root, four images, viewId and one text view; the ad binding and info_layout are
 * only checked for presence.
 */
package com.wy.hlxxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.wy.hlxxx.R;

public final class OverlayRedRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ConstraintLayout viewId;

  @NonNull
  public final TextView wordDescribe;

  public OverlayRedRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdContainerLightBinding adLayout, @NonNull ImageView imageFirst,
      @NonNull ImageView imageFour, @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull ImageView imageTwo, @NonNull RelativeLayout infoLayout,
      @NonNull ConstraintLayout viewId, @NonNull TextView wordDescribe) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageFour = imageFour;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.viewId = viewId;
    this.wordDescribe = wordDescribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayRedRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so a non-null parent provides layout params. With
    // attachToParent true, it is added through parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.overlay_red_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayRedRewardBinding bind(@NonNull View rootView) {
    // Assigning id before every search lets the code after the labeled block name whichever lookup
    // broke out.
    int id;
    missingId: {
      // The ad container is a plain View handed to AdContainerLightBinding.bind as soon as it is
      // found, before the image lookups.
      id = R.id.ad_layout;
      View adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }
      AdContainerLightBinding binding_adLayout = AdContainerLightBinding.bind(adLayout);

      id = R.id.left_icon;
      // imageFirst comes from left_icon and imageSecond from right_icon, while imageTwo comes from
      // left_image.
      ImageView imageFirst = (ImageView) rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_four;
      ImageView imageFour = (ImageView) rootView.findViewById(id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView imageSecond = (ImageView) rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.image_third;
      ImageView imageThird = (ImageView) rootView.findViewById(id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView imageTwo = (ImageView) rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.info_layout;
      RelativeLayout infoLayout = (RelativeLayout) rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      // viewId is the root view itself; a non-ConstraintLayout root throws ClassCastException
      // here.
      ConstraintLayout viewId = (ConstraintLayout) rootView;

      id = R.id.sub_title;
      // wordDescribe is read from sub_title.
      TextView wordDescribe = (TextView) rootView.findViewById(id);
      if (wordDescribe == null) {
        break missingId;
      }

      return new OverlayRedRewardBinding((ConstraintLayout) rootView, binding_adLayout, imageFirst,
          imageFour, imageSecond, imageThird, imageTwo, infoLayout, viewId, wordDescribe);
    }
    // If image_four is absent, id remains R.id.image_four and the exception text ends in
    // "<package>:id/image_four".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
