/*
 * Collects the views of R.layout.fragment_classroom_teacher_content, alongside the
 * ConstraintLayout root: a LinearLayout, a ProgressBar, a RecyclerView, a NestedScrollView, a
 * SwipeRefreshLayout and a TextView. inflate creates the tree without letting the inflater attach
 * it, and bind resolves the six IDs in order. The resulting instance keeps the references in final
 * fields, so they stay fixed for its lifetime.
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
import com.ixrodor.app.R;

public final class FragmentClassroomTeacherContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llNoResource;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTeacherContents;

  @NonNull
  public final NestedScrollView svMain;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNoResourceClass;

  /**
   * Parameter order matches both the field order and the order of lookups in bind. The constructor
   * itself checks nothing.
   */
  public FragmentClassroomTeacherContentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llNoResource, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvTeacherContents, @NonNull NestedScrollView svMain, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvNoResourceClass) {
    this.rootView = rootView;
    this.llNoResource = llNoResource;
    this.progressBar = progressBar;
    this.rvTeacherContents = rvTeacherContents;
    this.svMain = svMain;
    this.swipeRefresh = swipeRefresh;
    this.tvNoResourceClass = tvNoResourceClass;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassroomTeacherContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassroomTeacherContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself. With true, the inflater
    // would return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_classroom_teacher_content, parent, false);
    if (attachToParent) {
      // This manual attach requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassroomTeacherContentBinding bind(@NonNull View rootView) {
    int id;
    // After any break, id holds the ID whose lookup returned null. For example, if only
    // swipeRefresh is absent, the first four lookups succeed and id ends as R.id.swipeRefresh.
    missingId: {
      id = R.id.llNoResource;
      LinearLayout llNoResource = ViewBindings.findChildViewById(rootView, id);
      if (llNoResource == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvTeacherContents;
      RecyclerView rvTeacherContents = ViewBindings.findChildViewById(rootView, id);
      if (rvTeacherContents == null) {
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
      id = R.id.tvNoResourceClass;
      TextView tvNoResourceClass = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResourceClass == null) {
        break missingId;
      }

      // The cast is valid only when the layout root is a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new FragmentClassroomTeacherContentBinding((ConstraintLayout) rootView, llNoResource, progressBar, rvTeacherContents, svMain, swipeRefresh, tvNoResourceClass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException carrying its resource name, not later
    // as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
