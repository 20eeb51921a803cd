package com.ixrodor.databinding;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is itself a ComposeView. Content is set directly on getRoot(), which holds no
 * child views.
 */
public final class DialogSubjectFilterBinding implements ViewBinding {

  @NonNull
  public final ComposeView rootView;

  public DialogSubjectFilterBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }
}
