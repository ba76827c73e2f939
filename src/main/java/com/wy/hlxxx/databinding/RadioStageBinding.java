/*
 * Holds a RelativeLayout root for getRoot; the field is mutable and stays null until something
 * assigns it.
 */
package com.wy.hlxxx.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RadioStageBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
