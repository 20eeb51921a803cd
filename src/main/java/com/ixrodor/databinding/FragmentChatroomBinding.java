package com.ixrodor.databinding;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root, stored as constraintLayout, and a single ComposeView. Both are final.
 */
public final class FragmentChatroomBinding implements ViewBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Takes exactly two arguments, root first, then the ComposeView.
   */
  public FragmentChatroomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView) {
    this.constraintLayout = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return constraintLayout;
  }
}
