/*
 * Holds one root View, assigned once by the private constructor, and returns that same object from
 * getRoot so the class satisfies ViewBinding.
 */
package com.ixrodor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DailyActivityItemActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DailyActivityItemActivityLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
