/*
 * Binds the submission history layout: a progress bar, a history list inside a NestedScrollView,
 * and four text views for the assignment's title, assigned date, deadline and timeline heading.
 * inflate builds the tree and passes its root to bind. bind looks up the seven ids in a fixed
 * order and, only if all exist, builds an instance whose fields stay fixed. Otherwise it throws
 * NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class FragmentSubmissionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final NestedScrollView svMain;

  @NonNull
  public final TextView tvAssignedDate;

  @NonNull
  public final TextView tvAssignmentHistoryTimeline;

  @NonNull
  public final TextView tvAssignmentTitle;

  @NonNull
  public final TextView tvDeadline;

  /**
   * Copies each reference into a final field without checks; callers other than bind must pass
   * non-null views themselves.
   */
  public FragmentSubmissionHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvHistory, @NonNull NestedScrollView svMain, @NonNull TextView tvAssignedDate, @NonNull TextView tvAssignmentHistoryTimeline, @NonNull TextView tvAssignmentTitle, @NonNull TextView tvDeadline) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvHistory = rvHistory;
    this.svMain = svMain;
    this.tvAssignedDate = tvAssignedDate;
    this.tvAssignmentHistoryTimeline = tvAssignmentHistoryTimeline;
    this.tvAssignmentTitle = tvAssignmentTitle;
    this.tvDeadline = tvDeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the caller attaches the
   * returned root.
   */
  @NonNull
  public static FragmentSubmissionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. The explicit addView afterwards runs only when attachToParent is
   * true and then needs a non-null parent.
   */
  @NonNull
  public static FragmentSubmissionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_submission_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmissionHistoryBinding bind(@NonNull View rootView) {
    // Holds the most recently tried id, which is what the error message reports after a break.
    int id;
    // Lookups follow the field order; a miss on any one breaks out at once, so only the first
    // absent id is reported.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }
      id = R.id.svMain;
      NestedScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }
      id = R.id.tvAssignedDate;
      TextView tvAssignedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedDate == null) {
        break missingId;
      }
      id = R.id.tvAssignmentHistoryTimeline;
      TextView tvAssignmentHistoryTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentHistoryTimeline == null) {
        break missingId;
      }
      id = R.id.tvAssignmentTitle;
      TextView tvAssignmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentTitle == null) {
        break missingId;
      }
      id = R.id.tvDeadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another root type throws ClassCastException
      // instead of the missing-view error.
      return new FragmentSubmissionHistoryBinding((ConstraintLayout) rootView, progressBar, rvHistory, svMain, tvAssignedDate, tvAssignmentHistoryTimeline, tvAssignmentTitle, tvDeadline);
    }
    // Maps the id to its resource name; a missing list, for example, gives a name ending in
    // id/rvHistory.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so callers see which required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
