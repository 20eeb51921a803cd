/*
 * Keeps a single root View, fixed once in the private constructor, and returns that same View from
 * getRoot, as the ViewBinding interface requires.
 */
package com.ixrodor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ComponentMstRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ComponentMstRecyclerViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
