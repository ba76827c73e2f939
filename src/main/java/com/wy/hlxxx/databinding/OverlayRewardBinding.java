/*
 * Binds the views of the overlay_reward layout. inflate creates the tree and hands the root to
 * bind. bind requires an ad container, a content view, a Space, six images, a RelativeLayout and a
 * text view, and throws naming the first absent ID. The constructor keeps only the root and two
 * images. The remaining lookups serve to check that the layout has the expected structure.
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

public final class OverlayRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  /**
   * Receives thirteen views but stores three. The ad binding, content, bar and other views are not
   * reachable from the instance.
   */
  public OverlayRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdContainerLightBinding adLayout, @NonNull View content, @NonNull Space bar,
      @NonNull ImageView imageFirst, @NonNull ImageView imageFour, @NonNull ImageView imageSecond,
      @NonNull ImageView imageThird, @NonNull ImageView imageTwo, @NonNull ImageView imageXx,
      @NonNull RelativeLayout infoLayout, @NonNull ConstraintLayout viewId,
      @NonNull TextView wordDescribe) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a non-null parent sets layout params. Explicit attachment follows only
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.overlay_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayRewardBinding bind(@NonNull View rootView) {
    // Because id is overwritten before each findViewById, the throw after the block names the most
    // recent, failed lookup.
    int id;
    missingId: {
      id = R.id.ad_layout;
      View adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }
      // The ad container is wrapped by AdContainerLightBinding.bind right after it is found,
      // before content is searched.
      AdContainerLightBinding binding_adLayout = AdContainerLightBinding.bind(adLayout);

      id = R.id.content;
      // content is only checked for presence as a View, so any view type with this ID satisfies
      // bind.
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.top_gap;
      // bar is read from top_gap and must be a Space, or the cast throws ClassCastException.
      Space bar = (Space) rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.left_icon;
      // imageFirst comes from left_icon, imageSecond from right_icon, imageThird from top_icon,
      // imageTwo from left_image, and imageXx from right_image.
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

      id = R.id.top_icon;
      ImageView imageThird = (ImageView) rootView.findViewById(id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView imageTwo = (ImageView) rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView imageXx = (ImageView) rootView.findViewById(id);
      if (imageXx == null) {
        break missingId;
      }

      id = R.id.info_layout;
      RelativeLayout infoLayout = (RelativeLayout) rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here and again in the constructor call. A different
      // root type fails on this line.
      ConstraintLayout viewId = (ConstraintLayout) rootView;

      id = R.id.word_describe;
      TextView wordDescribe = (TextView) rootView.findViewById(id);
      if (wordDescribe == null) {
        break missingId;
      }

      return new OverlayRewardBinding((ConstraintLayout) rootView, binding_adLayout, content, bar,
          imageFirst, imageFour, imageSecond, imageThird, imageTwo, imageXx, infoLayout, viewId,
          wordDescribe);
    }
    // A missing word_describe, for example, leaves id at R.id.word_describe and the message ends
    // in "<package>:id/word_describe".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
