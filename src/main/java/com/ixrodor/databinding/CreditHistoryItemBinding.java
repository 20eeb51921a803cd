/*
 * Holds one root View, assigned once by the private constructor, and gives it back from getRoot so
 * the class works as a ViewBinding.
 */
package com.ixrodor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CreditHistoryItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CreditHistoryItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
