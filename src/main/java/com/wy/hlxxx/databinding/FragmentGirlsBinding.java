/*
 * Binds the fragment_girls layout: a close image, a MarqueeView, a RadioGroup with two
 * RadioButtons, and a ViewPager2. bind looks up the views in declaration order and stops at the
 * first one absent. The exception it throws names that view's resource, so a layout edit that
 * drops or renames an id shows up as soon as the binding is built. inflate always inflates
 * unattached and attaches by hand if asked.
 */
package com.wy.hlxxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.wy.hlxxx.R;
import com.wy.hlxxx.game.view.MarqueeView;

public final class FragmentGirlsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final RadioGroup groupGirls;

  @NonNull
  public final RadioButton pagePhoto;

  @NonNull
  public final RadioButton pageVideo;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentGirlsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull MarqueeView marqueeView, @NonNull RadioGroup groupGirls, @NonNull RadioButton pagePhoto, @NonNull RadioButton pageVideo, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.marqueeView = marqueeView;
    this.groupGirls = groupGirls;
    this.pagePhoto = pagePhoto;
    this.pageVideo = pageVideo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGirlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach false the inflater returns the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_girls, parent, false);
    if (attachToParent) {
      // Attaching needs a parent; a null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGirlsBinding bind(@NonNull View rootView) {
    int id;
    // Every break out of this block carries the id of the first view that was not found.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = (ImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.marquee_view;
      // The found view is cast to the app's MarqueeView, so the layout must use that class under
      // marquee_view.
      MarqueeView marqueeView = (MarqueeView) rootView.findViewById(id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.group_girls;
      // The radio buttons are looked up from the root rather than from the group, so they are
      // found wherever they sit in the layout.
      RadioGroup groupGirls = (RadioGroup) rootView.findViewById(id);
      if (groupGirls == null) {
        break missingId;
      }

      id = R.id.page_photo;
      RadioButton pagePhoto = (RadioButton) rootView.findViewById(id);
      if (pagePhoto == null) {
        break missingId;
      }

      id = R.id.page_video;
      RadioButton pageVideo = (RadioButton) rootView.findViewById(id);
      if (pageVideo == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The view_pager entry must be a ViewPager2 for this cast to hold.
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentGirlsBinding((ConstraintLayout) rootView, btnClose, marqueeView, groupGirls, pagePhoto, pageVideo, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
