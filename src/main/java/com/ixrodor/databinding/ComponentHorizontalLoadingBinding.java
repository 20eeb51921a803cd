/*
 * Inflates the component_horizontal_loading layout and wraps its ConstraintLayout root. inflate
 * creates the view tree and passes it to bind, which casts the root and exposes it both through
 * getRoot and as rootLayout.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class ComponentHorizontalLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  public ComponentHorizontalLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentHorizontalLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentHorizontalLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets the inflater use the parent's layout params,
    // but adding the view is left to the explicit addView below. The returned binding therefore
    // always wraps the layout root rather than the parent.
    View root = inflater.inflate(R.layout.component_horizontal_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentHorizontalLoadingBinding bind(@NonNull View rootView) {
    // rootLayout and rootView are the same object; a root that is not a ConstraintLayout fails
    // here with ClassCastException.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    return new ComponentHorizontalLoadingBinding((ConstraintLayout) rootView, rootLayout);
  }
}
