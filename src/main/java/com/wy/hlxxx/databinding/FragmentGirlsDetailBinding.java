/*
 * Binds the fragment_girls_detail layout: close and back images, an image for a photo, and the
 * app's VideoPlayer. bind searches for the four children in order. It builds the binding only if
 * all four exist, and otherwise throws with the resource name of the first one missing. inflate
 * hands bind an unattached root and adds it to the parent itself when asked.
 */
package com.wy.hlxxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.wy.hlxxx.R;
import com.wy.hlxxx.game.view.VideoPlayer;

public final class FragmentGirlsDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final VideoPlayer videoPlayer;

  private FragmentGirlsDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView btnBack, @NonNull ImageView photoView, @NonNull VideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnBack = btnBack;
    this.photoView = photoView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGirlsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps the layout's own root as the value passed to bind.
    View root = inflater.inflate(R.layout.fragment_girls_detail, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGirlsDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The btnClose field is filled from the btn_close_detail id, so that id is the one the
      // layout must carry.
      id = R.id.btn_close_detail;
      ImageView btnClose = (ImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = (ImageView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ImageView photoView = (ImageView) rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.video_player;
      // The video_player view must be the app's VideoPlayer class for this cast.
      VideoPlayer videoPlayer = (VideoPlayer) rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentGirlsDetailBinding((ConstraintLayout) rootView, btnClose, btnBack, photoView, videoPlayer);
    }
    // id still holds the id whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
