/*
 * Binds the views of the overlay_red_cancelation layout, including an ad container that gets its
 * own nested binding. inflate builds the tree and passes its root to bind. bind checks each
 * required view in a fixed order and throws with the resource name of the first one absent. The
 * resulting object keeps the root, three images, the root again as viewId, and two text views.
 * Callers reach the displayed tree through getRoot.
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

public final class OverlayRedCancelationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageTwoInfo;

  @NonNull
  public final ConstraintLayout viewId;

  @NonNull
  public final TextView wordDelete;

  @NonNull
  public final TextView wordDescribe;

  public OverlayRedCancelationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdContainerLightBinding adLayout, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ImageView imageTwo,
      @NonNull ImageView imageTwoInfo, @NonNull RelativeLayout infoLayout,
      @NonNull ImageView safe, @NonNull ConstraintLayout viewId, @NonNull TextView wordDelete,
      @NonNull TextView wordDescribe, @NonNull TextView wordMean) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageTwoInfo = imageTwoInfo;
    this.viewId = viewId;
    this.wordDelete = wordDelete;
    this.wordDescribe = wordDescribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayRedCancelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params without attaching. With attachToParent true,
    // parent.addView attaches explicitly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.overlay_red_cancelation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayRedCancelationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so the throw after the block reports exactly
    // the lookup that failed.
    missingId: {
      id = R.id.ad_layout;
      // ad_layout is fetched as a plain View because AdContainerLightBinding.bind takes it as its
      // own root. That nested bind runs before any later lookup here.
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

      id = R.id.key_bar;
      // imageTwo is read from key_bar and imageTwoInfo from ivWithdraw. Only imageTwoInfo is kept
      // by the constructor.
      ImageView imageTwo = (ImageView) rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.ivWithdraw;
      ImageView imageTwoInfo = (ImageView) rootView.findViewById(id);
      if (imageTwoInfo == null) {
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

      // The root doubles as viewId; a root that is not a ConstraintLayout fails this cast with
      // ClassCastException.
      ConstraintLayout viewId = (ConstraintLayout) rootView;

      id = R.id.word_delete;
      TextView wordDelete = (TextView) rootView.findViewById(id);
      if (wordDelete == null) {
        break missingId;
      }

      id = R.id.word_prompt;
      // wordDescribe comes from word_prompt, and wordMean from tvTitle.
      TextView wordDescribe = (TextView) rootView.findViewById(id);
      if (wordDescribe == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView wordMean = (TextView) rootView.findViewById(id);
      if (wordMean == null) {
        break missingId;
      }

      return new OverlayRedCancelationBinding((ConstraintLayout) rootView, binding_adLayout,
          imageFirst, imageSecond, imageTwo, imageTwoInfo, infoLayout, safe, viewId, wordDelete,
          wordDescribe, wordMean);
    }
    // For example, if info_layout is absent, id is still R.id.info_layout and the message ends in
    // "<package>:id/info_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
