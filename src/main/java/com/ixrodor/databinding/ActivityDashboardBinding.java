/*
 * Gives typed access to a ConstraintLayout-rooted dashboard layout holding a bottom navigation
 * bar, a CoordinatorLayout and a ComposeView. inflate builds the tree and hands its root to bind,
 * which finds each child by id and throws if one is absent. As a result, a returned binding never
 * holds a null field.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixrodor.app.R;

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavBar;

  @NonNull
  public final CoordinatorLayout clMain;

  @NonNull
  public final ComposeView cvEbookDownloaderHelper;

  public ActivityDashboardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull BottomNavigationView bottomNavBar, @NonNull CoordinatorLayout clMain,
      @NonNull ComposeView cvEbookDownloaderHelper) {
    this.rootView = rootLayout;
    this.bottomNavBar = bottomNavBar;
    this.clMain = clMain;
    this.cvEbookDownloaderHelper = cvEbookDownloaderHelper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater so it can make layout params that fit that parent, but
    // attaching waits for the check below. Passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out of this block leaves id at the first
    // absent view, in the order checked.
    missingId:
    {
      id = R.id.bottomNavBar;
      BottomNavigationView bottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBar == null) {
        break missingId;
      }

      id = R.id.clMain;
      CoordinatorLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cvEbookDownloaderHelper;
      ComposeView cvEbookDownloaderHelper = ViewBindings.findChildViewById(rootView, id);
      if (cvEbookDownloaderHelper == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, and a root of another class
      // throws ClassCastException.
      return new ActivityDashboardBinding((ConstraintLayout) rootView, bottomNavBar, clMain,
          cvEbookDownloaderHelper);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
