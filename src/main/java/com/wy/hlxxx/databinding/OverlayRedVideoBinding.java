/*
 * Binds the views of the overlay_red_video layout and, unlike its sibling bindings, keeps the
 * nested ad container binding as a field. inflate builds the tree and passes its root to bind.
 * bind checks ten required child IDs in a fixed order and throws with the name of the first one
 * absent. The stored fields are the root, the ad binding, two images, the info layout and viewId.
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

public final class OverlayRedVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built by AdContainerLightBinding.bind from the ad_layout view, so callers reach the ad
   * container's own views through it.
   */
  @NonNull
  public final AdContainerLightBinding adLayout;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  /**
   * Looked up under info_layout and cast to RelativeLayout; a different view type there fails the
   * cast in bind.
   */
  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final ConstraintLayout viewId;

  /**
   * Most arguments are only presence-checked by bind. Only rootView, adLayout, imageFirst,
   * imageSecond, infoLayout and viewId are kept.
   */
  public OverlayRedVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdContainerLightBinding adLayout, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ImageView imageThird, @NonNull ImageView imageTwo,
      @NonNull RelativeLayout infoLayout, @NonNull ImageView safe,
      @NonNull ConstraintLayout viewId, @NonNull TextView wordDescribe,
      @NonNull TextView wordPrompt, @NonNull TextView wordTitle) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.infoLayout = infoLayout;
    this.viewId = viewId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayRedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps layout params from a non-null parent without attaching.
    // Attachment is then done manually and requires parent to be non-null.
    View root = inflater.inflate(R.layout.overlay_red_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayRedVideoBinding bind(@NonNull View rootView) {
    // id carries the ID of the current lookup. After a break, it identifies exactly the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.ad_layout;
      // Found as a plain View and wrapped immediately, so the nested bind runs before any later
      // child of this layout is checked.
      View adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }
      AdContainerLightBinding binding_adLayout = AdContainerLightBinding.bind(adLayout);

      id = R.id.right_icon;
      ImageView imageFirst = (ImageView) rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.check_image;
      ImageView imageSecond = (ImageView) rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      // imageThird is read from play_image and imageTwo from ivWithdraw.
      id = R.id.play_image;
      ImageView imageThird = (ImageView) rootView.findViewById(id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.ivWithdraw;
      ImageView imageTwo = (ImageView) rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.info_layout;
      RelativeLayout infoLayout = (RelativeLayout) rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.safe;
      ImageView safe = (ImageView) rootView.findViewById(id);
      if (safe == null) {
        break missingId;
      }

      // viewId and rootView refer to the same ConstraintLayout.
      ConstraintLayout viewId = (ConstraintLayout) rootView;

      id = R.id.word_delete;
      // wordDescribe is read from word_delete and wordTitle from tvTitle.
      TextView wordDescribe = (TextView) rootView.findViewById(id);
      if (wordDescribe == null) {
        break missingId;
      }

      id = R.id.word_prompt;
      TextView wordPrompt = (TextView) rootView.findViewById(id);
      if (wordPrompt == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView wordTitle = (TextView) rootView.findViewById(id);
      if (wordTitle == null) {
        break missingId;
      }

      return new OverlayRedVideoBinding((ConstraintLayout) rootView, binding_adLayout, imageFirst,
          imageSecond, imageThird, imageTwo, infoLayout, safe, viewId, wordDescribe, wordPrompt,
          wordTitle);
    }
    // A missing tvTitle, for example, gives "Missing required view with ID: <package>:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
