/*
 * Wraps the annotation_button_layout root, which has no required children. bind therefore only
 * checks for null and casts, and inflate adds the root to the parent itself when asked.
 */
package com.ixrodor.ivy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class AnnotationButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AnnotationButtonLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotationButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.annotation_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotationButtonLayoutBinding bind(@NonNull View rootView) {
    // Callers may still pass null despite the annotation. This gives a clear message instead of
    // failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's root must be a FrameLayout, otherwise this throws ClassCastException.
    return new AnnotationButtonLayoutBinding((FrameLayout) rootView);
  }
}
