/*
 * Exposes the fragment_teacher_content_details layout as seven typed view fields behind a
 * ConstraintLayout root. inflate creates the hierarchy and delegates to bind, which searches each
 * id in turn and either builds the binding or throws a NullPointerException naming the first
 * absent id.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentTeacherContentDetailsBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so that view must be a ConstraintLayout; returned by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * svMain and swipeRefresh are containers found like any other child; bind checks their presence
   * and class but not how they are nested.
   */
  @NonNull
  public final NestedScrollView svMain;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvContentFolderTitle;

  @NonNull
  public final TextView tvNoResource;

  public FragmentTeacherContentDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackButton, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvContent, @NonNull NestedScrollView svMain, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvContentFolderTitle, @NonNull TextView tvNoResource) {
    this.rootView = rootView;
    this.ivBackButton = ivBackButton;
    this.progressBar = progressBar;
    this.rvContent = rvContent;
    this.svMain = svMain;
    this.swipeRefresh = swipeRefresh;
    this.tvContentFolderTitle = tvContentFolderTitle;
    this.tvNoResource = tvNoResource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherContentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the root gets no parent-derived LayoutParams and is not shown until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherContentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Keeps attachToParent out of the inflater call so the return value is the layout root; a true
    // flag then needs parent to be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_teacher_content_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherContentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block whose only exits are the return inside it or a break to the throw after it.
    missingId: {
      id = R.id.ivBackButton;
      // The search covers descendants of rootView only, and the result is cast to ImageView on
      // assignment, so a different widget under ivBackButton throws ClassCastException.
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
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
      id = R.id.tvContentFolderTitle;
      TextView tvContentFolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentFolderTitle == null) {
        break missingId;
      }
      // tvNoResource is mandatory too; bind has no optional ids, so removing it from the layout
      // makes every bind fail.
      id = R.id.tvNoResource;
      TextView tvNoResource = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResource == null) {
        break missingId;
      }

      return new FragmentTeacherContentDetailsBinding((ConstraintLayout) rootView, ivBackButton, progressBar, rvContent, svMain, swipeRefresh, tvContentFolderTitle, tvNoResource);
    }
    // id still holds the failed lookup's value, so getResourceName reports that exact view, e.g. a
    // name ending in id/rvContent if the list was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
