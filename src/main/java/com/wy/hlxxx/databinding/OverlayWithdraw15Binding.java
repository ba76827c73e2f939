/*
 * Binds the overlay_withdraw_15 layout's views to typed fields. inflate builds the view tree
 * without attaching it, optionally adds it to the parent, then hands the root to bind. bind looks
 * up each required id in a fixed order inside a labelled block, keeping the current id in a local.
 * It either constructs the binding from all the views it found or leaves the block and throws with
 * that id's resource name. The constructor receives every looked-up view but keeps only those
 * exposed as public final fields, so callers reach views through those fields and the root through
 * getRoot.
 */
package com.wy.hlxxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RecyclerView;
import com.android.base.view.radius.RadiusView;
import com.dreamlin.widget.ImageProgressBar;
import com.wy.hlxxx.views.view.StrokeTextView;
import com.wy.hlxxx.R;

public final class OverlayWithdraw15Binding implements ViewBinding {
  /**
   * Root view that was passed to bind. getRoot returns it, and the same object is also stored in
   * layoutRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.right_icon, not from an id matching the field name.
   */
  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final ImageView centerImage1;

  @NonNull
  public final ImageView leftImage;

  /**
   * Filled from R.id.ivWithdraw.
   */
  @NonNull
  public final ImageView leftImage1;

  @NonNull
  public final ImageProgressBar progressBar;

  /**
   * Not looked up by id: bind casts the root itself, so this field and rootView refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Typed as the RecyclerView from com.android.base.view. The view at R.id.container must be of
   * that class or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView container;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView infoText;

  /**
   * Filled from R.id.stroke_title and cast to StrokeTextView, so a plain TextView at that id fails
   * the cast.
   */
  @NonNull
  public final StrokeTextView title;

  /**
   * Filled from R.id.word_prompt.
   */
  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvAmount;

  /**
   * The unused parameters let bind insist that every listed view exists before a binding is built.
   * Only fourteen of them are stored.
   */
  public OverlayWithdraw15Binding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusView radiusView, @NonNull ImageView backImage, @NonNull Space space,
      @NonNull ImageView centerImage, @NonNull ImageView centerImage1, @NonNull ImageView leftImage,
      @NonNull ImageView leftImage1, @NonNull ImageView rightImage,
      @NonNull ImageProgressBar progressBar, @NonNull ConstraintLayout layoutRoot,
      @NonNull RecyclerView container, @NonNull RadioGroup radioGroup,
      @NonNull HorizontalScrollView scrollView, @NonNull RadioButton radioButton,
      @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
      @NonNull RadioButton radioButton4, @NonNull RadioButton radioButton5,
      @NonNull RadioButton radioButton6, @NonNull RadioButton radioButton7,
      @NonNull TextView subTitle, @NonNull TextView infoText, @NonNull StrokeTextView title,
      @NonNull TextView tvText, @NonNull TextView tvAmount) {
    // Fields hold references to views inside the root's hierarchy; no view is detached from it.
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.centerImage1 = centerImage1;
    this.leftImage = leftImage;
    this.leftImage1 = leftImage1;
    this.progressBar = progressBar;
    this.layoutRoot = layoutRoot;
    this.container = container;
    this.radioGroup = radioGroup;
    this.subTitle = subTitle;
    this.infoText = infoText;
    this.title = title;
    this.tvText = tvText;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false to inflate lets a non-null parent supply layout params without attaching the
   * root; attaching is left to addView below. When attachToParent is true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static OverlayWithdraw15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_withdraw_15, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding wraps the same root that may have just been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains every required id and whose own class is
   * ConstraintLayout; findViewById also checks the root itself. A view found with the wrong class
   * fails its cast with ClassCastException instead of producing the missing-view error.
   */
  @NonNull
  public static OverlayWithdraw15Binding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the construct-and-return, so the throw below runs only
    // after a lookup returned null, with id still holding that lookup's value. Example: if both
    // sub_title and tv_amount are absent, sub_title is checked first, so the message names it.
    missingId: {
      id = R.id.radius_panel;
      // Required even though the constructor does not store it; a layout without it cannot be
      // bound.
      RadiusView radiusView = (RadiusView) rootView.findViewById(id);
      if (radiusView == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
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

      id = R.id.center_image1;
      ImageView centerImage1 = (ImageView) rootView.findViewById(id);
      if (centerImage1 == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = (ImageView) rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.ivWithdraw;
      ImageView leftImage1 = (ImageView) rootView.findViewById(id);
      if (leftImage1 == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = (ImageView) rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ImageProgressBar progressBar = (ImageProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // No id lookup here. The root is cast directly, which throws ClassCastException before
      // container or any later id is checked if the root is not a ConstraintLayout.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.container;
      RecyclerView container = (RecyclerView) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // None of the seven stage buttons is kept in a field, yet the absence of any one still
      // aborts binding.
      id = R.id.stageRadioBtn1;
      RadioButton radioButton = (RadioButton) rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.stageRadioBtn2;
      RadioButton radioButton2 = (RadioButton) rootView.findViewById(id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.stageRadioBtn3;
      RadioButton radioButton3 = (RadioButton) rootView.findViewById(id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.stageRadioBtn4;
      RadioButton radioButton4 = (RadioButton) rootView.findViewById(id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = R.id.stageRadioBtn5;
      RadioButton radioButton5 = (RadioButton) rootView.findViewById(id);
      if (radioButton5 == null) {
        break missingId;
      }

      id = R.id.stageRadioBtn6;
      RadioButton radioButton6 = (RadioButton) rootView.findViewById(id);
      if (radioButton6 == null) {
        break missingId;
      }

      id = R.id.stageRadioBtn7;
      RadioButton radioButton7 = (RadioButton) rootView.findViewById(id);
      if (radioButton7 == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = (TextView) rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.stroke_title;
      StrokeTextView title = (StrokeTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.word_prompt;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = (TextView) rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      // The root is cast again and also passed as layoutRoot, so both parameters receive the same
      // view.
      return new OverlayWithdraw15Binding((ConstraintLayout) rootView, radiusView, backImage,
          space, centerImage, centerImage1, leftImage, leftImage1, rightImage, progressBar,
          layoutRoot, container, radioGroup, scrollView, radioButton, radioButton2, radioButton3,
          radioButton4, radioButton5, radioButton6, radioButton7, subTitle, infoText, title,
          tvText, tvAmount);
    }
    // getResourceName gives the name in package:type/entry form; for example, it ends in
    // id/tv_amount when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
