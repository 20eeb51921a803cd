/*
 * Wraps one root View, set once by the private constructor, and returns it from getRoot as
 * required by the ViewBinding interface.
 */
package com.ixrodor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DateLayoutItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DateLayoutItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
