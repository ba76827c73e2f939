/*
 * Gives typed access to the views of the fragment_invite_money layout: images, a panel held as a
 * plain View, and many text views. inflate always inflates without attaching, then optionally adds
 * the root to the parent, and passes the root to bind. bind looks up every child in a fixed order
 * and builds the binding only when all of them are found. The first lookup that returns null ends
 * the search with a NullPointerException naming that resource, so every field of a built binding
 * refers to a real view.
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

public final class FragmentInviteMoneyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShareQuestion;

  @NonNull
  public final ImageView ivShareProfit;

  @NonNull
  public final ImageView ivMaster;

  /**
   * Typed only as View, so callers can use only View methods on it without a further cast.
   */
  @NonNull
  public final View panelMaster;

  @NonNull
  public final TextView tvFriendsCount;

  @NonNull
  public final TextView tvProfitDesc;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTodayProfit;

  @NonNull
  public final TextView tvTotalProfit;

  @NonNull
  public final TextView tvDirectFriendsProfit;

  @NonNull
  public final TextView tvDiffusionFriendsProfit;

  @NonNull
  public final TextView tvYearProfit;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvKnowAgain;

  @NonNull
  public final TextView tvFillCode;

  @NonNull
  public final TextView tvFillCodeAgain;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRulerAgain;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tvMaster;

  @NonNull
  public final TextView tvRuler;

  @NonNull
  public final TextView tvFillCodeTip;

  @NonNull
  public final TextView tvKnowTip;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; that is what makes
   * the non-null annotations hold.
   */
  private FragmentInviteMoneyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivShareQuestion, @NonNull ImageView ivShareProfit, @NonNull ImageView ivMaster, @NonNull View panelMaster, @NonNull TextView tvFriendsCount, @NonNull TextView tvProfitDesc, @NonNull TextView tvTip, @NonNull TextView tvTodayProfit, @NonNull TextView tvTotalProfit, @NonNull TextView tvDirectFriendsProfit, @NonNull TextView tvDiffusionFriendsProfit, @NonNull TextView tvYearProfit, @NonNull TextView tvKnow, @NonNull TextView tvKnowAgain, @NonNull TextView tvFillCode, @NonNull TextView tvFillCodeAgain, @NonNull TextView tvEmpty, @NonNull TextView tvRulerAgain, @NonNull TextView tv10, @NonNull TextView tvMaster, @NonNull TextView tvRuler, @NonNull TextView tvFillCodeTip, @NonNull TextView tvKnowTip) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShareQuestion = ivShareQuestion;
    this.ivShareProfit = ivShareProfit;
    this.ivMaster = ivMaster;
    this.panelMaster = panelMaster;
    this.tvFriendsCount = tvFriendsCount;
    this.tvProfitDesc = tvProfitDesc;
    this.tvTip = tvTip;
    this.tvTodayProfit = tvTodayProfit;
    this.tvTotalProfit = tvTotalProfit;
    this.tvDirectFriendsProfit = tvDirectFriendsProfit;
    this.tvDiffusionFriendsProfit = tvDiffusionFriendsProfit;
    this.tvYearProfit = tvYearProfit;
    this.tvKnow = tvKnow;
    this.tvKnowAgain = tvKnowAgain;
    this.tvFillCode = tvFillCode;
    this.tvFillCodeAgain = tvFillCodeAgain;
    this.tvEmpty = tvEmpty;
    this.tvRulerAgain = tvRulerAgain;
    this.tv10 = tv10;
    this.tvMaster = tvMaster;
    this.tvRuler = tvRuler;
    this.tvFillCodeTip = tvFillCodeTip;
    this.tvKnowTip = tvKnowTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false to the inflater returns the layout's own root, which bind needs as its
    // starting point; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_invite_money, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call fail.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteMoneyBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still names the view that could not
    // be found.
    int id;
    // Any break out of this labelled block skips construction and goes straight to the error path.
    missingId: {
      id = R.id.ivBack;
      // The cast assumes the view under this id is an ImageView; a different widget type throws
      // ClassCastException.
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivShareQuestion;
      ImageView ivShareQuestion = (ImageView) rootView.findViewById(id);
      if (ivShareQuestion == null) {
        break missingId;
      }

      id = R.id.ivShareProfit;
      ImageView ivShareProfit = (ImageView) rootView.findViewById(id);
      if (ivShareProfit == null) {
        break missingId;
      }

      id = R.id.iv_master;
      ImageView ivMaster = (ImageView) rootView.findViewById(id);
      if (ivMaster == null) {
        break missingId;
      }

      id = R.id.panel_master;
      // No cast is made here, so any view type under panel_master satisfies the lookup.
      View panelMaster = rootView.findViewById(id);
      if (panelMaster == null) {
        break missingId;
      }

      id = R.id.tvFriendsCount;
      // Text views are cast to TextView, so a subclass such as Button under one of these ids also
      // passes.
      TextView tvFriendsCount = (TextView) rootView.findViewById(id);
      if (tvFriendsCount == null) {
        break missingId;
      }

      id = R.id.tvProfitDesc;
      TextView tvProfitDesc = (TextView) rootView.findViewById(id);
      if (tvProfitDesc == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvKnowAgain;
      TextView tvTodayProfit = (TextView) rootView.findViewById(id);
      if (tvTodayProfit == null) {
        break missingId;
      }

      id = R.id.tvTodayProfit;
      TextView tvTotalProfit = (TextView) rootView.findViewById(id);
      if (tvTotalProfit == null) {
        break missingId;
      }

      id = R.id.tvTotalProfit;
      TextView tvDirectFriendsProfit = (TextView) rootView.findViewById(id);
      if (tvDirectFriendsProfit == null) {
        break missingId;
      }

      id = R.id.tvDirectFriendsProfit;
      TextView tvDiffusionFriendsProfit = (TextView) rootView.findViewById(id);
      if (tvDiffusionFriendsProfit == null) {
        break missingId;
      }

      id = R.id.tvDiffusionFriendsProfit;
      TextView tvYearProfit = (TextView) rootView.findViewById(id);
      if (tvYearProfit == null) {
        break missingId;
      }

      id = R.id.tvYearProfit;
      TextView tvKnow = (TextView) rootView.findViewById(id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tvKnow;
      TextView tvKnowAgain = (TextView) rootView.findViewById(id);
      if (tvKnowAgain == null) {
        break missingId;
      }

      id = R.id.tvFillCode;
      TextView tvFillCode = (TextView) rootView.findViewById(id);
      if (tvFillCode == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView tvFillCodeAgain = (TextView) rootView.findViewById(id);
      if (tvFillCodeAgain == null) {
        break missingId;
      }

      id = R.id.ivWithdraw;
      TextView tvEmpty = (TextView) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvRulerAgain;
      TextView tvRulerAgain = (TextView) rootView.findViewById(id);
      if (tvRulerAgain == null) {
        break missingId;
      }

      id = R.id.tv_10;
      TextView tv10 = (TextView) rootView.findViewById(id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv_master;
      TextView tvMaster = (TextView) rootView.findViewById(id);
      if (tvMaster == null) {
        break missingId;
      }

      id = R.id.tv_ruler;
      TextView tvRuler = (TextView) rootView.findViewById(id);
      if (tvRuler == null) {
        break missingId;
      }

      id = R.id.tv_fill_code_tip;
      TextView tvFillCodeTip = (TextView) rootView.findViewById(id);
      if (tvFillCodeTip == null) {
        break missingId;
      }

      id = R.id.tv_know_tip;
      TextView tvKnowTip = (TextView) rootView.findViewById(id);
      if (tvKnowTip == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new FragmentInviteMoneyBinding((ConstraintLayout) rootView, ivBack, ivShareQuestion, ivShareProfit, ivMaster, panelMaster, tvFriendsCount, tvProfitDesc, tvTip, tvTodayProfit, tvTotalProfit, tvDirectFriendsProfit, tvDiffusionFriendsProfit, tvYearProfit, tvKnow, tvKnowAgain, tvFillCode, tvFillCodeAgain, tvEmpty, tvRulerAgain, tv10, tvMaster, tvRuler, tvFillCodeTip, tvKnowTip);
    }
    // getResourceName gives the full resource name of the failing id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception comes from the first missing view only; later views are not checked once one
    // lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
