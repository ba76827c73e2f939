/*
 * Gives typed access to an already inflated loading layout. Its FrameLayout root must contain a
 * ContentLoadingProgressBar. There is no inflate here; callers pass a view that is already built
 * to bind.
 */
package com.wy.hlxxx.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import com.wy.hlxxx.R;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar loadingView;

  private LayoutLoadingBinding(@NonNull FrameLayout rootView, @NonNull ContentLoadingProgressBar loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_view;
      ContentLoadingProgressBar loadingView = (ContentLoadingProgressBar) rootView.findViewById(id);
      // A null lookup leaves the block, and the resource name of the missing id goes into the
      // NullPointerException.
      if (loadingView == null) {
        break missingId;
      }

      return new LayoutLoadingBinding((FrameLayout) rootView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
