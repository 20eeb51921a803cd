/*
 * Gives typed access to the students screen: a progress bar, a list, a search bar, a scroll view,
 * a refresh container and three text views. inflate builds the tree and passes its root to bind.
 * bind resolves each id in declaration order and throws on the first missing one, naming it, so a
 * constructed instance holds only non-null references that stay fixed for its lifetime.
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
import com.ixrodor.components.MstSearchBar;

public final class FragmentStudentsBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot, so the caller can attach the whole tree as one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvStudents;

  /**
   * The view at this id must be an MstSearchBar; if it is another type, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final MstSearchBar searchStudents;

  @NonNull
  public final NestedScrollView svMain;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNoActivity;

  @NonNull
  public final TextView tvResultNotFound;

  @NonNull
  public final TextView tvTotalStudents;

  public FragmentStudentsBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvStudents, @NonNull MstSearchBar searchStudents, @NonNull NestedScrollView svMain, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvNoActivity, @NonNull TextView tvResultNotFound, @NonNull TextView tvTotalStudents) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvStudents = rvStudents;
    this.searchStudents = searchStudents;
    this.svMain = svMain;
    this.swipeRefresh = swipeRefresh;
    this.tvNoActivity = tvNoActivity;
    this.tvResultNotFound = tvResultNotFound;
    this.tvTotalStudents = tvTotalStudents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument overload with a null parent and no attachment.
   */
  @NonNull
  public static FragmentStudentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached. When attachToParent is true, the root is added to
   * parent afterwards, which requires parent to be non-null.
   */
  @NonNull
  public static FragmentStudentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_students, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentsBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup jumps past the return to the exception, so ids after it are never
    // checked in that call.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvStudents;
      RecyclerView rvStudents = ViewBindings.findChildViewById(rootView, id);
      if (rvStudents == null) {
        break missingId;
      }
      id = R.id.searchStudents;
      MstSearchBar searchStudents = ViewBindings.findChildViewById(rootView, id);
      if (searchStudents == null) {
        break missingId;
      }
      id = R.id.svMain;
      NestedScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.tvNoActivity;
      TextView tvNoActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvNoActivity == null) {
        break missingId;
      }
      id = R.id.tvResultNotFound;
      TextView tvResultNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvResultNotFound == null) {
        break missingId;
      }
      id = R.id.tvTotalStudents;
      TextView tvTotalStudents = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStudents == null) {
        break missingId;
      }

      // Accepts only a tree whose top view is a ConstraintLayout, because of this cast.
      return new FragmentStudentsBinding((ConstraintLayout) rootView, progressBar, rvStudents, searchStudents, svMain, swipeRefresh, tvNoActivity, tvResultNotFound, tvTotalStudents);
    }
    // Resolves the id recorded just before the failed lookup; a missing progress bar, for example,
    // gives a name ending in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException that carries the resource name, so the failure points at
    // the absent view instead of at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
