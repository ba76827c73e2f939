/*
 * Binds the fragment_setting layout: three images and eight text views under a ConstraintLayout
 * root. inflate inflates the layout unattached, attaches it by hand on request, and passes the
 * root to bind. bind looks up each child in declaration order and returns a binding only when all
 * of them exist. Otherwise it throws a NullPointerException naming the first missing id, so a
 * built binding never holds an absent view.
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

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvCheckVersion;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvOfficialQQ;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvQQGroup;

  private FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull ImageView ivLogout, @NonNull TextView tvClearCache, @NonNull TextView tvAbout, @NonNull TextView tvCheckVersion, @NonNull TextView tvAgreement, @NonNull TextView tvOfficialQQ, @NonNull TextView tvPrivacy, @NonNull TextView tvVersion, @NonNull TextView tvQQGroup) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivLogout = ivLogout;
    this.tvClearCache = tvClearCache;
    this.tvAbout = tvAbout;
    this.tvCheckVersion = tvCheckVersion;
    this.tvAgreement = tvAgreement;
    this.tvOfficialQQ = tvOfficialQQ;
    this.tvPrivacy = tvPrivacy;
    this.tvVersion = tvVersion;
    this.tvQQGroup = tvQQGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root, which bind then searches.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it identifies the view that was
    // missing.
    int id;
    // Any break skips construction and falls through to the exception below.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The ivClose field is filled from the right_icon id, so that id is the one the layout must
      // provide.
      id = R.id.right_icon;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogout;
      // The cast requires an ImageView under ivLogout; another widget type throws
      // ClassCastException.
      ImageView ivLogout = (ImageView) rootView.findViewById(id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.tvClearCache;
      // Each text entry is cast to TextView, which also accepts TextView subclasses in the layout.
      TextView tvClearCache = (TextView) rootView.findViewById(id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = (TextView) rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvCheckVersion;
      TextView tvCheckVersion = (TextView) rootView.findViewById(id);
      if (tvCheckVersion == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvOfficialQQ;
      TextView tvOfficialQQ = (TextView) rootView.findViewById(id);
      if (tvOfficialQQ == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = (TextView) rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // tv_version is a separate id from the camel-case ones above, so the layout must spell it
      // exactly this way.
      id = R.id.tv_version;
      TextView tvVersion = (TextView) rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_qq_group;
      TextView tvQQGroup = (TextView) rootView.findViewById(id);
      if (tvQQGroup == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here.
      return new FragmentSettingBinding((ConstraintLayout) rootView, ivBack, ivClose, ivLogout, tvClearCache, tvAbout, tvCheckVersion, tvAgreement, tvOfficialQQ, tvPrivacy, tvVersion, tvQQGroup);
    }
    // getResourceName turns the failing numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
