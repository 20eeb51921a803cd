/*
 * Keeps just the layout root for ViewBinding: the private constructor stores it, getRoot returns
 * it, and no child view is referenced.
 */
package com.ixrodor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityTeacherDashboardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityTeacherDashboardBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
