package com.ixrodor.databinding;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Distinct from ActivityTeacherDashboardBinding, which declares no views. Only this class carries
 * the navigation bar, coordinator, compose host and fragment container.
 */
public final class ActivtiyTeacherDashboardBinding implements ViewBinding {
  public final BottomNavigationView bottomNavigation;

  public final CoordinatorLayout coordinator;

  public final ComposeView composeView;

  public final FragmentContainerView fragmentContainer;

  public ActivtiyTeacherDashboardBinding(ConstraintLayout rootLayout,
      BottomNavigationView bottomNavigation, CoordinatorLayout coordinator, ComposeView composeView,
      FragmentContainerView fragmentContainer) {
    this.bottomNavigation = bottomNavigation;
    this.coordinator = coordinator;
    this.composeView = composeView;
    this.fragmentContainer = fragmentContainer;
  }
}
