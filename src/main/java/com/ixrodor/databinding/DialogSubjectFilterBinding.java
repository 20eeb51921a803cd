/*
 * Wraps a layout whose root is itself a ComposeView, so no child lookup is done. inflate passes
 * the root to bind, which checks it for null and casts it.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.ixrodor.app.R;

public final class DialogSubjectFilterBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  /**
   * Refers to the same object as rootView; both come from the one cast root.
   */
  @NonNull
  public final ComposeView composeView;

  public DialogSubjectFilterBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubjectFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubjectFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_subject_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubjectFilterBinding bind(@NonNull View rootView) {
    // Throws with the parameter name when bind gets null, before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a ComposeView fails here with a ClassCastException, so the exception is
    // not about a missing id.
    ComposeView composeView = (ComposeView) rootView;

    return new DialogSubjectFilterBinding((ComposeView) rootView, composeView);
  }
}
