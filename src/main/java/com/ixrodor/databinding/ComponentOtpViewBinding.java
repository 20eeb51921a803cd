/*
 * Holds one root View, set once by the private constructor, and returns it from getRoot so the
 * class fulfils the ViewBinding contract.
 */
package com.ixrodor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ComponentOtpViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ComponentOtpViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
