/*
 * Keeps a root View in a final field set by the private constructor. getRoot returns it and is the
 * only method.
 */
package com.ixrodor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinkedChildItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LinkedChildItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
