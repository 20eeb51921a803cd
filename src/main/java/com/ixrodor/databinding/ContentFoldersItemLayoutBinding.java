/*
 * Stores one root View, assigned once through the private constructor, and returns that same
 * object from getRoot to meet the ViewBinding contract.
 */
package com.ixrodor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentFoldersItemLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ContentFoldersItemLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
