/*
 * Wraps one root View, fixed once by the private constructor, and returns that object from getRoot
 * to fulfil the ViewBinding interface.
 */
package com.ixrodor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomMarkerItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CustomMarkerItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
