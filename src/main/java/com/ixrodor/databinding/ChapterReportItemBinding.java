/*
 * Keeps a single root View, assigned once through the private constructor, and hands it back
 * unchanged from getRoot as the ViewBinding root.
 */
package com.ixrodor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ChapterReportItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ChapterReportItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
