/*
 * Binds the fragment_teacher_task layout to ten typed fields under a ConstraintLayout root, among
 * them a SwipeRefreshLayout, a RecyclerView and a MstTabLayout. inflate yields the root and calls
 * bind, which looks each id up in turn and builds the binding or throws a NullPointerException
 * naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;
import com.ixrodor.components.MstTabLayout;

public final class FragmentTeacherTaskBinding implements ViewBinding {
  /**
   * Root ConstraintLayout from the view passed to bind; distinct from contentLayout, which is
   * found among the root's descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout llSessionDD;

  @NonNull
  public final MaterialCardView mcTab;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTaskList;

  /**
   * slTodayTask is a SwipeRefreshLayout below the root, not the root itself; bind checks only that
   * it exists with that class.
   */
  @NonNull
  public final SwipeRefreshLayout slTodayTask;

  /**
   * Typed as com.ixrodor.components.MstTabLayout; the lookup cast requires that class or a
   * subclass under tabLayout.
   */
  @NonNull
  public final MstTabLayout tabLayout;

  @NonNull
  public final TextView tvNoTask;

  @NonNull
  public final TextView tvShowOnly;

  @NonNull
  public final TextView tvShowing;

  public FragmentTeacherTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout llSessionDD, @NonNull MaterialCardView mcTab, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvTaskList, @NonNull SwipeRefreshLayout slTodayTask, @NonNull MstTabLayout tabLayout, @NonNull TextView tvNoTask, @NonNull TextView tvShowOnly, @NonNull TextView tvShowing) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.llSessionDD = llSessionDD;
    this.mcTab = mcTab;
    this.progressBar = progressBar;
    this.rvTaskList = rvTaskList;
    this.slTodayTask = slTodayTask;
    this.tabLayout = tabLayout;
    this.tvNoTask = tvNoTask;
    this.tvShowOnly = tvShowOnly;
    this.tvShowing = tvShowing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the caller receives a detached root without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is passed so the inflater hands back the layout root, which bind needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.fragment_teacher_task, parent, false);
    // Attaching is done here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherTaskBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the throw, with id still set to the
    // failed value.
    missingId: {
      id = R.id.contentLayout;
      // findChildViewById covers the root's descendants only and returns null for a non-ViewGroup
      // root; its result is cast to ConstraintLayout on assignment, so a wrong class here throws
      // ClassCastException.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.llSessionDD;
      LinearLayout llSessionDD = ViewBindings.findChildViewById(rootView, id);
      if (llSessionDD == null) {
        break missingId;
      }
      id = R.id.mcTab;
      MaterialCardView mcTab = ViewBindings.findChildViewById(rootView, id);
      if (mcTab == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvTaskList;
      RecyclerView rvTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskList == null) {
        break missingId;
      }
      id = R.id.slTodayTask;
      SwipeRefreshLayout slTodayTask = ViewBindings.findChildViewById(rootView, id);
      if (slTodayTask == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      MstTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.tvNoTask;
      TextView tvNoTask = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTask == null) {
        break missingId;
      }
      id = R.id.tvShowOnly;
      TextView tvShowOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvShowOnly == null) {
        break missingId;
      }
      id = R.id.tvShowing;
      TextView tvShowing = ViewBindings.findChildViewById(rootView, id);
      if (tvShowing == null) {
        break missingId;
      }

      // The root cast happens last, after all ten lookups; a root of another class throws
      // ClassCastException here.
      return new FragmentTeacherTaskBinding((ConstraintLayout) rootView, contentLayout, llSessionDD, mcTab, progressBar, rvTaskList, slTodayTask, tabLayout, tvNoTask, tvShowOnly, tvShowing);
    }
    // Names the failed view for the message, e.g. one ending in id/slTodayTask when the refresh
    // container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
