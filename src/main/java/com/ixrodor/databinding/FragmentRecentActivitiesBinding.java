/*
 * Binds the fragment_recent_activities layout, a ConstraintLayout root holding a details Button,
 * back and filter images, an empty-state LinearLayout with its text, a ProgressBar, a
 * recent-activities RecyclerView and a title. The inflate overloads inflate the layout and pass
 * the root to bind. bind finds the eight children by id in field order and throws a
 * NullPointerException naming the first missing one.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class FragmentRecentActivitiesBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as android.widget.Button; a view of an unrelated class under btnShowDetails makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final Button btnShowDetails;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ImageView ivBtnFilter;

  @NonNull
  public final LinearLayout llNoActivity;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvRecentActivities;

  @NonNull
  public final TextView tvNoActivity;

  @NonNull
  public final TextView tvTitle;

  /**
   * Public, so direct calls bypass bind and its id checks.
   */
  public FragmentRecentActivitiesBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnShowDetails, @NonNull ImageView ivBackButton, @NonNull ImageView ivBtnFilter, @NonNull LinearLayout llNoActivity, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvRecentActivities, @NonNull TextView tvNoActivity, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnShowDetails = btnShowDetails;
    this.ivBackButton = ivBackButton;
    this.ivBtnFilter = ivBtnFilter;
    this.llNoActivity = llNoActivity;
    this.progressBar = progressBar;
    this.rvRecentActivities = rvRecentActivities;
    this.tvNoActivity = tvNoActivity;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Kept unattached so the call returns the ConstraintLayout root for bind.
    View root = inflater.inflate(R.layout.fragment_recent_activities, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentActivitiesBinding bind(@NonNull View rootView) {
    // The current lookup id, which the throw reports after a failed lookup.
    int id;
    missingId: {
      id = R.id.btnShowDetails;
      Button btnShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetails == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.ivBtnFilter;
      ImageView ivBtnFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnFilter == null) {
        break missingId;
      }
      id = R.id.llNoActivity;
      LinearLayout llNoActivity = ViewBindings.findChildViewById(rootView, id);
      if (llNoActivity == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvRecentActivities;
      RecyclerView rvRecentActivities = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentActivities == null) {
        break missingId;
      }
      id = R.id.tvNoActivity;
      TextView tvNoActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvNoActivity == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new FragmentRecentActivitiesBinding((ConstraintLayout) rootView, btnShowDetails, ivBackButton, ivBtnFilter, llNoActivity, progressBar, rvRecentActivities, tvNoActivity, tvTitle);
    }
    // Example: a layout missing ivBtnFilter passes two checks and reports ivBtnFilter on the
    // third.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
