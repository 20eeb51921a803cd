/*
 * Keeps a single root View, set once in the private constructor, and returns it unchanged from
 * getRoot as required by ViewBinding.
 */
package com.ixrodor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContinueWatchingItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ContinueWatchingItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
