/*
 * Binds R.layout.fragment_present_report, rooted at a ConstraintLayout, to a ProgressBar, a
 * RecyclerView, a NestedScrollView, a SwipeRefreshLayout and a TextView. inflate creates the root
 * and passes it to bind. bind finds each id beneath the root in order and either constructs the
 * binding or throws, naming the first id it could not find.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class FragmentPresentReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAttendanceReport;

  @NonNull
  public final NestedScrollView svMain;

  /**
   * Stored like the other fields; bind checks only that a SwipeRefreshLayout with this id exists,
   * not where it sits in the tree.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvPresentAbsent;

  public FragmentPresentReportBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAttendanceReport, @NonNull NestedScrollView svMain, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvPresentAbsent) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvAttendanceReport = rvAttendanceReport;
    this.svMain = svMain;
    this.swipeRefresh = swipeRefresh;
    this.tvPresentAbsent = tvPresentAbsent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPresentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation; it is modified only when attachToParent is
   * true, and must then be non-null.
   */
  @NonNull
  public static FragmentPresentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_present_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The five lookups run in declared order; the first null ends the search and reaches the throw
   * below.
   */
  @NonNull
  public static FragmentPresentReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvAttendanceReport;
      RecyclerView rvAttendanceReport = ViewBindings.findChildViewById(rootView, id);
      if (rvAttendanceReport == null) {
        break missingId;
      }
      id = R.id.svMain;
      // Searched from rootView, not from swipeRefresh or any other found view, so it may sit
      // anywhere below the root.
      NestedScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.tvPresentAbsent;
      TextView tvPresentAbsent = ViewBindings.findChildViewById(rootView, id);
      if (tvPresentAbsent == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root cast is the last check.
      return new FragmentPresentReportBinding((ConstraintLayout) rootView, progressBar, rvAttendanceReport, svMain, swipeRefresh, tvPresentAbsent);
    }
    // Example: a layout lacking tvPresentAbsent passes the first four checks, leaves id at
    // R.id.tvPresentAbsent and throws with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
