/*
 * Gives typed access to a ConstraintLayout-rooted layout with a bottom navigation bar and a
 * FragmentContainerView. inflate builds the tree and passes the root to bind, which looks up both
 * children in order and throws NullPointerException naming the first absent id. Otherwise every
 * field of the returned binding is non-null.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixrodor.app.R;

public final class ActivityParentDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavBar;

  @NonNull
  public final FragmentContainerView parentDashboardNavHostFragment;

  /**
   * Public, so a binding can be assembled from views a caller already holds, skipping bind's
   * presence checks.
   */
  public ActivityParentDashboardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull BottomNavigationView bottomNavBar,
      @NonNull FragmentContainerView parentDashboardNavHostFragment) {
    this.rootView = rootLayout;
    this.bottomNavBar = bottomNavBar;
    this.parentDashboardNavHostFragment = parentDashboardNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, and the root is attached below on request. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_parent_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentDashboardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    missingId:
    {
      id = R.id.bottomNavBar;
      BottomNavigationView bottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBar == null) {
        break missingId;
      }

      // The resource id is written in snake case while the field uses camel case; only the id
      // matters to the lookup.
      id = R.id.parent_dashboard_nav_host_fragment;
      FragmentContainerView parentDashboardNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (parentDashboardNavHostFragment == null) {
        break missingId;
      }

      // The root is cast after both lookups succeed, and a root of another class throws
      // ClassCastException.
      return new ActivityParentDashboardBinding((ConstraintLayout) rootView, bottomNavBar,
          parentDashboardNavHostFragment);
    }
    // getResourceName gives the missing id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
