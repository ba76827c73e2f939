/*
 * Binds the views of the overlay_red_pass layout. inflate creates the tree and passes it to bind.
 * bind requires six child views plus a ConstraintLayout root, and throws naming the first missing
 * ID. Only the root, three images, viewId and one text view are stored for callers.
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

public final class OverlayRedPassBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ConstraintLayout viewId;

  @NonNull
  public final TextView wordTitle;

  public OverlayRedPassBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ImageView imageThird, @NonNull ImageView key,
      @NonNull ConstraintLayout viewId, @NonNull TextView wordDescribe,
      @NonNull TextView wordTitle) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.viewId = viewId;
    this.wordTitle = wordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayRedPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so a given parent only supplies layout params. Attaching is done by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.overlay_red_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayRedPassBinding bind(@NonNull View rootView) {
    // id always holds the ID most recently searched, which is what the failure message reports
    // after a break.
    int id;
    missingId: {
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

      // imageThird is read from ivWithdraw, key from safe, and wordDescribe from word_delete.
      id = R.id.ivWithdraw;
      ImageView imageThird = (ImageView) rootView.findViewById(id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.safe;
      ImageView key = (ImageView) rootView.findViewById(id);
      if (key == null) {
        break missingId;
      }

      // viewId is the same object as rootView, cast to ConstraintLayout.
      ConstraintLayout viewId = (ConstraintLayout) rootView;

      id = R.id.word_delete;
      TextView wordDescribe = (TextView) rootView.findViewById(id);
      if (wordDescribe == null) {
        break missingId;
      }

      id = R.id.word_prompt;
      // wordTitle is read from word_prompt, not from a title ID.
      TextView wordTitle = (TextView) rootView.findViewById(id);
      if (wordTitle == null) {
        break missingId;
      }

      return new OverlayRedPassBinding((ConstraintLayout) rootView, imageFirst, imageSecond,
          imageThird, key, viewId, wordDescribe, wordTitle);
    }
    // A missing safe view, for instance, produces "Missing required view with ID:
    // <package>:id/safe".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
