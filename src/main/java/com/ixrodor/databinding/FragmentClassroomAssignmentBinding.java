package com.ixrodor.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixrodor.components.RecyclerViewComponent;

/**
 * The root itself is a RecyclerViewComponent and is the only view held.
 */
public final class FragmentClassroomAssignmentBinding implements ViewBinding {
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
}
