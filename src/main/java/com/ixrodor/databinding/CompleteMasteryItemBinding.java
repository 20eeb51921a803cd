/*
 * Wraps a single root View, set once by the private constructor, and returns that object from
 * getRoot to satisfy the ViewBinding interface.
 */
package com.ixrodor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CompleteMasteryItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CompleteMasteryItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
