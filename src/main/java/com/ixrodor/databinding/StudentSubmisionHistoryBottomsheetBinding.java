/*
 * Connects the student_submision_history_bottomsheet layout, whose root is a RelativeLayout, to
 * seven typed children: three date and title texts, a history RecyclerView, a timeline text, a
 * ProgressBar and a NestedScrollView. inflate creates the tree and bind resolves each child by ID
 * in a fixed order. bind returns a binding only if all seven are found; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class StudentSubmisionHistoryBottomsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView assignedDateText;

  @NonNull
  public final TextView assignmentTitleText;

  @NonNull
  public final TextView deadlineText;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView historyTimelineText;

  @NonNull
    public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  public StudentSubmisionHistoryBottomsheetBinding(@NonNull RelativeLayout rootView, @NonNull TextView assignedDateText, @NonNull TextView assignmentTitleText, @NonNull TextView deadlineText, @NonNull RecyclerView historyList, @NonNull TextView historyTimelineText, @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.assignedDateText = assignedDateText;
    this.assignmentTitleText = assignmentTitleText;
    this.deadlineText = deadlineText;
    this.historyList = historyList;
    this.historyTimelineText = historyTimelineText;
        this.progressBar = progressBar;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentSubmisionHistoryBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentSubmisionHistoryBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params suited to that container
    // while keeping the sheet's own root as the return value. attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.student_submision_history_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentSubmisionHistoryBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check jumps to the error code below with id still set to the failing
    // lookup. For example, a missing progressBar is reported even if scrollView is missing too,
    // because progressBar is looked up first.
    missingId: {
      id = R.id.assignedDateText;
      TextView assignedDateText = ViewBindings.findChildViewById(rootView, id);
      if (assignedDateText == null) {
        break missingId;
      }
      id = R.id.assignmentTitleText;
      TextView assignmentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (assignmentTitleText == null) {
        break missingId;
      }
      id = R.id.deadlineText;
      TextView deadlineText = ViewBindings.findChildViewById(rootView, id);
      if (deadlineText == null) {
        break missingId;
      }
      id = R.id.historyList;
      // The type is only checked by the assignment: a view with this ID that is not a RecyclerView
      // throws ClassCastException rather than taking the missing-ID path.
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }
      id = R.id.historyTimelineText;
      TextView historyTimelineText = ViewBindings.findChildViewById(rootView, id);
      if (historyTimelineText == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a root of another class throws
      // ClassCastException at this point.
      return new StudentSubmisionHistoryBottomsheetBinding((RelativeLayout) rootView, assignedDateText, assignmentTitleText, deadlineText, historyList, historyTimelineText, progressBar, scrollView);
    }
    // The full resource name makes the exception text readable, since the bare integer ID would
    // not show which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
