/*
 * Binds the fragment_login layout: a skip text, a login image, agreement and privacy texts, a
 * checkbox, and an included loading layout. The one-argument inflate calls the three-argument form
 * with no parent and no attaching. bind checks each direct child in order. It then hands the found
 * loading view to LayoutLoadingBinding.bind, so callers reach that part through its own binding. A
 * missing id ends the search with an exception naming that id.
 */
package com.wy.hlxxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.wy.hlxxx.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView skip;

  @NonNull
  public final ImageView ivWxLogin;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPricey;

  @NonNull
  public final CheckBox agreementCheckbox;

  @NonNull
  public final LayoutLoadingBinding loading;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView skip, @NonNull ImageView ivWxLogin, @NonNull TextView tvAgreement, @NonNull TextView tvPricey, @NonNull CheckBox agreementCheckbox, @NonNull LayoutLoadingBinding loading) {
    this.rootView = rootView;
    this.skip = skip;
    this.ivWxLogin = ivWxLogin;
    this.tvAgreement = tvAgreement;
    this.tvPricey = tvPricey;
    this.agreementCheckbox = agreementCheckbox;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root comes back detached, and the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each break from this block carries the id of the first view not found.
    missingId: {
      id = R.id.skip;
      TextView skip = (TextView) rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.iv_wx_login;
      ImageView ivWxLogin = (ImageView) rootView.findViewById(id);
      if (ivWxLogin == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_pricey;
      TextView tvPricey = (TextView) rootView.findViewById(id);
      if (tvPricey == null) {
        break missingId;
      }

      id = R.id.agreement_checkbox;
      CheckBox agreementCheckbox = (CheckBox) rootView.findViewById(id);
      if (agreementCheckbox == null) {
        break missingId;
      }

      id = R.id.loading;
      // No cast is made here because the found view is wrapped by the nested binding rather than
      // stored directly.
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      // The nested bind works on the included view as its root, so the loading part's children are
      // looked up within that view.
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FragmentLoginBinding((ConstraintLayout) rootView, skip, ivWxLogin, tvAgreement, tvPricey, agreementCheckbox, binding_loading);
    }
    // Only ids looked up directly in this method reach this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
