/*
 * Wraps a single root View, fixed at construction by the private constructor, and hands it back
 * from getRoot as the binding root.
 */
package com.ixrodor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentDashboardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ContentDashboardBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
