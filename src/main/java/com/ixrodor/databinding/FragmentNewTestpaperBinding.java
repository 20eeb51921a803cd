package com.ixrodor.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The constructor is private, so instances can be created only from inside this class.
 */
public final class FragmentNewTestpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentNewTestpaperBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
