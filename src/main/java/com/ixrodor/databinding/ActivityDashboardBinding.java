package com.ixrodor.databinding;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * All fields are final and set once in the constructor, so a binding always refers to the views it
 * was built with.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  public final BottomNavigationView bottomNavigation;

  public final CoordinatorLayout coordinator;

  public final ComposeView composeView;

  public ActivityDashboardBinding(ConstraintLayout rootLayout,
      BottomNavigationView bottomNavigation, CoordinatorLayout coordinator, ComposeView composeView) {
    this.bottomNavigation = bottomNavigation;
    this.coordinator = coordinator;
    this.composeView = composeView;
  }
}
