/*
 * Binds the fragment_fillcode layout: a back image, the code input field and a confirm button
 * under a ConstraintLayout root. inflate inflates without attaching, optionally adds the root to
 * the parent, and then calls bind. bind returns a binding only when all three views are found, and
 * otherwise throws for the first one missing.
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

public final class FragmentFillcodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final Button btnConfirm;

  private FragmentFillcodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull EditText etCode, @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etCode = etCode;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFillcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is kept unattached so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_fillcode, parent, false);
    if (attachToParent) {
      // This path requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillcodeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that could not be
    // found.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = (EditText) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = (Button) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // ConstraintLayout is assumed for the root; any other root type fails this cast.
      return new FragmentFillcodeBinding((ConstraintLayout) rootView, ivBack, etCode, btnConfirm);
    }
    // The resource name makes the exception readable without looking up raw ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
