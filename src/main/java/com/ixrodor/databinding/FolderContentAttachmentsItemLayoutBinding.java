/*
 * Wraps an already built ConstraintLayout as a ViewBinding; there is no inflate or bind here, so
 * callers construct it directly from the root view.
 */
package com.ixrodor.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FolderContentAttachmentsItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FolderContentAttachmentsItemLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
