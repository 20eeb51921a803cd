/*
 * Stores a single root View, set once in the private constructor, and returns it from getRoot as
 * the root this ViewBinding reports.
 */
package com.ixrodor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomPlayerControllerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CustomPlayerControllerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
