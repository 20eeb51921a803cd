/*
 * Binds the fragment_assignments layout: a ConstraintLayout root and fifteen required child views.
 * inflate builds the tree and calls bind. bind finds each child by id in declaration order and
 * returns a binding holding all of them, or throws a NullPointerException naming the first id it
 * cannot find. The references are final, so one binding serves one tree for its whole life.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;
import com.ixrodor.components.RecyclerViewComponent;

public final class FragmentAssignmentsBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNewAssignment;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final MaterialCardView mcNoClosedAssignments;

  @NonNull
  public final MaterialCardView mcNoOpenAssignments;

  @NonNull
  public final MaterialCardView mcReport;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * rvClosedAssignments is typed RecyclerViewComponent while rvOpenAssignments is a plain
   * RecyclerView. The assignment in bind casts each to its own field type, so changing either
   * view's class in the layout must be matched here.
   */
  @NonNull
  public final RecyclerViewComponent rvClosedAssignments;

  @NonNull
  public final RecyclerView rvOpenAssignments;

  /**
   * svMain is a NestedScrollView found inside the root, not the root itself.
   */
  @NonNull
  public final NestedScrollView svMain;

  /**
   * The SwipeRefreshLayout is held as a plain child reference; its refresh handling lives
   * elsewhere.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvClosedAssignments;

  /**
   * tvNoCloseAssignments and tvNoOpenAssignments are separate ids, each checked on its own.
   */
  @NonNull
  public final TextView tvNoCloseAssignments;

  @NonNull
  public final TextView tvNoNotice;

  @NonNull
  public final TextView tvNoOpenAssignments;

  @NonNull
  public final TextView tvOpenAssignments;

  /**
   * Stores the sixteen references unchecked; only bind guarantees they exist.
   */
  public FragmentAssignmentsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnNewAssignment, @NonNull LinearLayout llMain, @NonNull MaterialCardView mcNoClosedAssignments, @NonNull MaterialCardView mcNoOpenAssignments, @NonNull MaterialCardView mcReport, @NonNull ProgressBar progressBar, @NonNull RecyclerViewComponent rvClosedAssignments, @NonNull RecyclerView rvOpenAssignments, @NonNull NestedScrollView svMain, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvClosedAssignments, @NonNull TextView tvNoCloseAssignments, @NonNull TextView tvNoNotice, @NonNull TextView tvNoOpenAssignments, @NonNull TextView tvOpenAssignments) {
    this.rootView = rootView;
    this.btnNewAssignment = btnNewAssignment;
    this.llMain = llMain;
    this.mcNoClosedAssignments = mcNoClosedAssignments;
    this.mcNoOpenAssignments = mcNoOpenAssignments;
    this.mcReport = mcReport;
    this.progressBar = progressBar;
    this.rvClosedAssignments = rvClosedAssignments;
    this.rvOpenAssignments = rvOpenAssignments;
    this.svMain = svMain;
    this.swipeRefresh = swipeRefresh;
    this.tvClosedAssignments = tvClosedAssignments;
    this.tvNoCloseAssignments = tvNoCloseAssignments;
    this.tvNoNotice = tvNoNotice;
    this.tvNoOpenAssignments = tvNoOpenAssignments;
    this.tvOpenAssignments = tvOpenAssignments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static FragmentAssignmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so inflate returns the layout root; the explicit addView attaches it
   * only when attachToParent is true, and needs a non-null parent then.
   */
  @NonNull
  public static FragmentAssignmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_assignments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * One pass inside the labeled block; the first null lookup breaks to the error path and the rest
   * are skipped.
   */
  @NonNull
  public static FragmentAssignmentsBinding bind(@NonNull View rootView) {
    // Holds the current id so the error can report it after a break.
    int id;
    missingId: {
      // Example: if btnNewAssignment and llMain are found but mcNoClosedAssignments is missing,
      // the block breaks with id = R.id.mcNoClosedAssignments, and only that name appears in the
      // message.
      id = R.id.btnNewAssignment;
      MaterialButton btnNewAssignment = ViewBindings.findChildViewById(rootView, id);
      if (btnNewAssignment == null) {
        break missingId;
      }
      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }
      id = R.id.mcNoClosedAssignments;
      MaterialCardView mcNoClosedAssignments = ViewBindings.findChildViewById(rootView, id);
      if (mcNoClosedAssignments == null) {
        break missingId;
      }
      id = R.id.mcNoOpenAssignments;
      MaterialCardView mcNoOpenAssignments = ViewBindings.findChildViewById(rootView, id);
      if (mcNoOpenAssignments == null) {
        break missingId;
      }
      id = R.id.mcReport;
      MaterialCardView mcReport = ViewBindings.findChildViewById(rootView, id);
      if (mcReport == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvClosedAssignments;
      // The cast to RecyclerViewComponent happens on this assignment, so a plain RecyclerView
      // under this id would throw ClassCastException here, not the missing-view error.
      RecyclerViewComponent rvClosedAssignments = ViewBindings.findChildViewById(rootView, id);
      if (rvClosedAssignments == null) {
        break missingId;
      }
      id = R.id.rvOpenAssignments;
      RecyclerView rvOpenAssignments = ViewBindings.findChildViewById(rootView, id);
      if (rvOpenAssignments == null) {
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
      id = R.id.tvClosedAssignments;
      TextView tvClosedAssignments = ViewBindings.findChildViewById(rootView, id);
      if (tvClosedAssignments == null) {
        break missingId;
      }
      id = R.id.tvNoCloseAssignments;
      TextView tvNoCloseAssignments = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCloseAssignments == null) {
        break missingId;
      }
      id = R.id.tvNoNotice;
      TextView tvNoNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNotice == null) {
        break missingId;
      }
      id = R.id.tvNoOpenAssignments;
      TextView tvNoOpenAssignments = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOpenAssignments == null) {
        break missingId;
      }
      id = R.id.tvOpenAssignments;
      TextView tvOpenAssignments = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAssignments == null) {
        break missingId;
      }

      // Reached after fifteen successful lookups; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new FragmentAssignmentsBinding((ConstraintLayout) rootView, btnNewAssignment, llMain, mcNoClosedAssignments, mcNoOpenAssignments, mcReport, progressBar, rvClosedAssignments, rvOpenAssignments, svMain, swipeRefresh, tvClosedAssignments, tvNoCloseAssignments, tvNoNotice, tvNoOpenAssignments, tvOpenAssignments);
    }
    // Yields the package:id/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the exception is the only outcome when a view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
