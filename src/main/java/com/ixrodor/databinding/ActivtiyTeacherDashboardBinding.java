/*
 * Gives typed access to a ConstraintLayout-rooted layout with a bottom navigation bar, a
 * ComposeView and a FragmentContainerView. inflate creates the tree and hands the root to bind,
 * which looks up the three children in order and throws NullPointerException naming the first
 * absent id. Otherwise every field of the result is non-null.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixrodor.app.R;

/**
 * Distinct from ActivityTeacherDashboardBinding, which declares no views. Only this class carries
 * the navigation bar, compose host and fragment container.
 */
public final class ActivtiyTeacherDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavBar;

  @NonNull
  public final ComposeView cvEbookDownloaderHelper;

  @NonNull
  public final FragmentContainerView teacherDashboardNavHostFragment;

  /**
   * Public, so a binding can be assembled from existing views without the checks in bind.
   */
  public ActivtiyTeacherDashboardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull BottomNavigationView bottomNavBar, @NonNull ComposeView cvEbookDownloaderHelper,
      @NonNull FragmentContainerView teacherDashboardNavHostFragment) {
    this.rootView = rootLayout;
    this.bottomNavBar = bottomNavBar;
    this.cvEbookDownloaderHelper = cvEbookDownloaderHelper;
    this.teacherDashboardNavHostFragment = teacherDashboardNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtiyTeacherDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtiyTeacherDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The root is added below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activtiy_teacher_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtiyTeacherDashboardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's id.
    missingId:
    {
      id = R.id.bottomNavBar;
      BottomNavigationView bottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBar == null) {
        break missingId;
      }

      id = R.id.cvEbookDownloaderHelper;
      ComposeView cvEbookDownloaderHelper = ViewBindings.findChildViewById(rootView, id);
      if (cvEbookDownloaderHelper == null) {
        break missingId;
      }

      // The resource id uses snake case while the field uses camel case; the lookup depends only
      // on the id.
      id = R.id.teacher_dashboard_nav_host_fragment;
      FragmentContainerView teacherDashboardNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (teacherDashboardNavHostFragment == null) {
        break missingId;
      }

      // The root cast comes last, and a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ActivtiyTeacherDashboardBinding((ConstraintLayout) rootView, bottomNavBar,
          cvEbookDownloaderHelper, teacherDashboardNavHostFragment);
    }
    // getResourceName turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
