/*
 * Keeps a single root View, assigned once in the private constructor, and returns that object from
 * getRoot as its ViewBinding root.
 */
package com.ixrodor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ComponentSearchBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ComponentSearchBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
