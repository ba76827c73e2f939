/*
 * Gives typed access to the real-name overlay: a close image, two text fields and a submit button
 * under a ConstraintLayout root. inflate builds the layout unattached, adds it to the parent only
 * when attachToParent is true, and passes it to bind. bind must find all four views before it
 * builds the binding.
 */
package com.wy.hlxxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.wy.hlxxx.R;

public final class OverlayRealnameVerifiedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etId;

  @NonNull
  public final Button submitButton;

  private OverlayRealnameVerifiedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage, @NonNull EditText etName, @NonNull EditText etId, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.etName = etName;
    this.etId = etId;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayRealnameVerifiedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_realname_verified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayRealnameVerifiedBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it names the view that failed.
    int id;
    missingId: {
      // Views are checked in this order: closeImage, etName, etId, submitButton. If several are
      // missing, only the first one found missing is reported.
      id = R.id.closeImage;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etId;
      EditText etId = (EditText) rootView.findViewById(id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = (Button) rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so passing any other root type throws a
      // ClassCastException.
      return new OverlayRealnameVerifiedBinding((ConstraintLayout) rootView, closeImage, etName, etId, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
