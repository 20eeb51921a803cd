/*
 * Ties the fragment_library layout to typed fields: nine plain child views plus two included
 * sub-layouts, each held through its own binding class. inflate produces the tree and calls bind,
 * which resolves the children by id in declaration order. bind hands each included subtree to the
 * matching nested bind before continuing and stores what that call returns. Any id absent at this
 * level stops construction with an exception naming it, so a returned binding has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerOne;

  @NonNull
  public final RecyclerView recyclerThree;

  @NonNull
  public final RecyclerView recyclerTwo;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Binding over the subtree found with id errorView, built by LibraryErrorViewBinding.bind rather
   * than stored as a raw view.
   */
  @NonNull
  public final LibraryErrorViewBinding errorView;

  @NonNull
  public final LibrarySubscribeResourceLayoutBinding subscribeView;

  public FragmentLibraryBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull TextView labelOne, @NonNull TextView labelThree, @NonNull TextView labelTwo, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerOne, @NonNull RecyclerView recyclerThree, @NonNull RecyclerView recyclerTwo, @NonNull SwipeRefreshLayout refreshLayout, @NonNull LibraryErrorViewBinding errorView, @NonNull LibrarySubscribeResourceLayoutBinding subscribeView) {
    this.rootView = rootView;
    this.button = button;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.progressBar = progressBar;
    this.recyclerOne = recyclerOne;
    this.recyclerThree = recyclerThree;
    this.recyclerTwo = recyclerTwo;
    this.refreshLayout = refreshLayout;
    this.errorView = errorView;
    this.subscribeView = subscribeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes LayoutParams, since attachToRoot is false; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }
      id = R.id.labelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }
      id = R.id.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.recyclerOne;
      RecyclerView recyclerOne = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOne == null) {
        break missingId;
      }
      id = R.id.recyclerThree;
      RecyclerView recyclerThree = ViewBindings.findChildViewById(rootView, id);
      if (recyclerThree == null) {
        break missingId;
      }
      id = R.id.recyclerTwo;
      RecyclerView recyclerTwo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTwo == null) {
        break missingId;
      }
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.errorView;
      // The included layout is first found as a plain View with id errorView; only when it exists
      // is it passed on for binding.
      View errorViewView = ViewBindings.findChildViewById(rootView, id);
      if (errorViewView == null) {
        break missingId;
      }
      // Runs before subscribeView is looked up, so whatever LibraryErrorViewBinding.bind does with
      // errorViewView happens even if subscribeView later proves absent.
      LibraryErrorViewBinding errorView = LibraryErrorViewBinding.bind(errorViewView);
      id = R.id.subscribeView;
      View subscribeViewView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeViewView == null) {
        break missingId;
      }
      // Same pattern as errorView: locate the included root by id, then let its own binding class
      // resolve what lies inside.
      LibrarySubscribeResourceLayoutBinding subscribeView = LibrarySubscribeResourceLayoutBinding.bind(subscribeViewView);

      // The cast requires a ConstraintLayout root or throws ClassCastException.
      return new FragmentLibraryBinding((ConstraintLayout) rootView, button, labelOne, labelThree, labelTwo, progressBar, recyclerOne, recyclerThree, recyclerTwo, refreshLayout, errorView, subscribeView);
    }
    // Example: if subscribeView is missing, errorView has already been bound, id equals
    // R.id.subscribeView, and the message ends with id/subscribeView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
