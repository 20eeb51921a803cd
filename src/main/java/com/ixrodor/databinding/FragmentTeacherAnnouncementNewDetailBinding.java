/*
 * Wraps an inflated view tree rooted at a CoordinatorLayout, holding a back ImageView, a TextView,
 * a NestedScrollView and one included sub-layout as a binding object. bind resolves the three
 * direct views first, then the included view. It wraps that included view with its own binding
 * before constructing. Any id not found ends in a NullPointerException that names it.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class FragmentTeacherAnnouncementNewDetailBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final TextView tvAssignmentHead;

  @NonNull
  public final NestedScrollView svMain;

  /**
   * A binding built from the view found under newDetailContainer, not the view itself. It is only
   * ever created inside bind.
   */
  @NonNull
  public final LayoutTeacherAnnouncementNewDetailBinding newDetailContainer;

  public FragmentTeacherAnnouncementNewDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivBackButton, @NonNull TextView tvAssignmentHead, @NonNull NestedScrollView svMain, @NonNull LayoutTeacherAnnouncementNewDetailBinding newDetailContainer) {
    this.rootView = rootView;
    this.ivBackButton = ivBackButton;
    this.tvAssignmentHead = tvAssignmentHead;
    this.svMain = svMain;
    this.newDetailContainer = newDetailContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherAnnouncementNewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherAnnouncementNewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate is called with false so it returns the layout root. The manual addView that follows
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_teacher_announcement_new_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherAnnouncementNewDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves the failed id for the error message.
    int id;
    missingId: {
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.tvAssignmentHead;
      TextView tvAssignmentHead = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentHead == null) {
        break missingId;
      }
      id = R.id.svMain;
      NestedScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }
      id = R.id.newDetailContainer;
      // Taken as a plain View because the next step converts it into a binding object.
      View newDetailContainerView = ViewBindings.findChildViewById(rootView, id);
      if (newDetailContainerView == null) {
        break missingId;
      }
      // Runs last. An exception from this nested bind propagates straight out, bypassing the
      // missing-id message.
      LayoutTeacherAnnouncementNewDetailBinding newDetailContainer = LayoutTeacherAnnouncementNewDetailBinding.bind(newDetailContainerView);
      // A root that is not a CoordinatorLayout throws ClassCastException here, even with every
      // child present.
      return new FragmentTeacherAnnouncementNewDetailBinding((CoordinatorLayout) rootView, ivBackButton, tvAssignmentHead, svMain, newDetailContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
