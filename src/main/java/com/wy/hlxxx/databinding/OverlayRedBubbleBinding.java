/*
 * Binds the views of the overlay_red_bubble layout to typed fields. inflate builds the view tree
 * and passes its root to bind. bind looks up each required child by ID, casts it, and throws
 * naming the first ID it cannot find. The constructor receives every view bind found but keeps
 * only the root, two images, the root again as viewId, and two text views. Callers get an instance
 * from inflate or bind and show getRoot.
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

public final class OverlayRedBubbleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ConstraintLayout viewId;

  @NonNull
  public final TextView wordDescribe;

  @NonNull
  public final TextView wordTitle;

  /**
   * Of the thirteen views passed in, only six are stored, and rootView and viewId are the same
   * object.
   */
  public OverlayRedBubbleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gap01,
      @NonNull ImageView gap02, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull ImageView imageThird, @NonNull ImageView imageTwo, @NonNull ImageView keyBar,
      @NonNull ImageView safe, @NonNull ConstraintLayout viewId, @NonNull TextView wordDescribe,
      @NonNull TextView wordPrompt, @NonNull TextView wordTitle) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.viewId = viewId;
    this.wordDescribe = wordDescribe;
    this.wordTitle = wordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayRedBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so a non-null parent still supplies layout params but
    // the root is not yet added. When attachToParent is true, the root is added explicitly, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.overlay_red_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayRedBubbleBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup fails and the labeled block is left, id still
    // holds the missing ID, so the message below can name it.
    int id;
    missingId: {
      id = R.id.gap01;
      ImageView gap01 = (ImageView) rootView.findViewById(id);
      if (gap01 == null) {
        break missingId;
      }

      id = R.id.gap02;
      ImageView gap02 = (ImageView) rootView.findViewById(id);
      if (gap02 == null) {
        break missingId;
      }

      // imageFirst is read from right_icon and imageSecond from check_image. Lookup order decides
      // which ID is reported when several are absent.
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

      id = R.id.key_bar;
      ImageView keyBar = (ImageView) rootView.findViewById(id);
      if (keyBar == null) {
        break missingId;
      }

      id = R.id.safe;
      ImageView safe = (ImageView) rootView.findViewById(id);
      if (safe == null) {
        break missingId;
      }

      // viewId is the root itself, not a child. The cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      ConstraintLayout viewId = (ConstraintLayout) rootView;

      // wordDescribe is read from bubble_describe, while word_prompt is only required to exist.
      id = R.id.bubble_describe;
      TextView wordDescribe = (TextView) rootView.findViewById(id);
      if (wordDescribe == null) {
        break missingId;
      }

      id = R.id.word_prompt;
      TextView wordPrompt = (TextView) rootView.findViewById(id);
      if (wordPrompt == null) {
        break missingId;
      }

      id = R.id.word_title;
      TextView wordTitle = (TextView) rootView.findViewById(id);
      if (wordTitle == null) {
        break missingId;
      }

      return new OverlayRedBubbleBinding((ConstraintLayout) rootView, gap01, gap02, imageFirst,
          imageSecond, imageThird, imageTwo, keyBar, safe, viewId, wordDescribe, wordPrompt,
          wordTitle);
    }
    // Reached only through a break. getResourceName gives "package:type/name", so a missing
    // word_title yields "Missing required view with ID: <package>:id/word_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
