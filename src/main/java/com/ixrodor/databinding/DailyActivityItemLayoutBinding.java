/*
 * Keeps a single root View, fixed once through the private constructor, and hands it back
 * unchanged from getRoot to meet the ViewBinding contract.
 */
package com.ixrodor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DailyActivityItemLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DailyActivityItemLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
