/*
 * Holds one root View, assigned once in the private constructor, and exposes it through getRoot as
 * required by the ViewBinding interface.
 */
package com.ixrodor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ComponentDateTabsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ComponentDateTabsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
