/*
 * Binds the fragment_page layout: a back image, a title, a content text and a RecyclerView under a
 * ConstraintLayout root. inflate inflates unattached, adds the root to the parent when asked, and
 * passes it to bind. bind builds the binding in a single constructor call from four id lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.wy.hlxxx.R;

public final class FragmentPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RecyclerView rvItems;

  private FragmentPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle,
      @NonNull TextView tvContent, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach false the call returns the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.fragment_page, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageBinding bind(@NonNull View rootView) {
    // The generic findViewById takes each result type from the constructor parameter, so no
    // explicit child casts are written; the root is still cast to ConstraintLayout.
    return new FragmentPageBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.ivBack),
        rootView.findViewById(R.id.tvTitle), rootView.findViewById(R.id.tv_content), rootView.findViewById(R.id.rv_items));
  }
}
