/*
 * Gives typed access to a FrameLayout root and its native_container child. bind looks up the
 * child, and if it is absent throws a NullPointerException naming the missing resource.
 */
package com.wy.hlxxx.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.wy.hlxxx.R;

public final class AdContainerLightBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout nativeContainer;

  private AdContainerLightBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout nativeContainer) {
    this.rootView = rootView;
    this.nativeContainer = nativeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdContainerLightBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still holding the id that was not found, and the message
    // below reports that id.
    missingId: {
      id = R.id.native_container;
      FrameLayout nativeContainer = (FrameLayout) rootView.findViewById(id);
      if (nativeContainer == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout, so a root of another type throws
      // ClassCastException.
      return new AdContainerLightBinding((FrameLayout) rootView, nativeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
