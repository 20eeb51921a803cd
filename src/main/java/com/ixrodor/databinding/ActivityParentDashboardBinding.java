package com.ixrodor.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds a bottom navigation bar and a fragment container. Unlike the other dashboard bindings, it
 * has no compose host or coordinator.
 */
public final class ActivityParentDashboardBinding implements ViewBinding {
  public final BottomNavigationView bottomNavigation;

  public final FragmentContainerView fragmentContainer;

  public ActivityParentDashboardBinding(ConstraintLayout rootLayout,
      BottomNavigationView bottomNavigation, FragmentContainerView fragmentContainer) {
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainer = fragmentContainer;
  }
}
