/*
 * Binds the fragment_classroom_assignment layout, whose root is itself a RecyclerViewComponent
 * with no children looked up. inflate builds the layout and calls bind. bind only checks the root
 * for null and casts it.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixrodor.app.R;

import com.ixrodor.components.RecyclerViewComponent;

public final class FragmentClassroomAssignmentBinding implements ViewBinding {
  /**
   * Public, so callers can read the root either here or through getRoot.
   */
  @NonNull
  public final RecyclerViewComponent rootView;

  public FragmentClassroomAssignmentBinding(@NonNull RecyclerViewComponent rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerViewComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassroomAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false returns the layout root itself; addView attaches it on request, and needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentClassroomAssignmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_classroom_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassroomAssignmentBinding bind(@NonNull View rootView) {
    // The only check in this bind: a null root gives a NullPointerException with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a RecyclerViewComponent fails here with ClassCastException.
    return new FragmentClassroomAssignmentBinding((RecyclerViewComponent) rootView);
  }
}
