/*
 * Exposes the fragment_notices layout, a ConstraintLayout root holding a back image, an
 * empty-state LinearLayout and its text, a ProgressBar, a notices RecyclerView, a
 * SwipeRefreshLayout and a title text. The inflate overloads create the views and call bind. bind
 * looks up the seven children by id in field order and throws a NullPointerException naming the
 * first missing id.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.ixrodor.app.R;

public final class FragmentNoticesBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final LinearLayout llNoNotice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvNotices;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNoNotice;

  @NonNull
  public final TextView tvNotices;

  /**
   * Public, so code can build this binding directly without bind's lookups or checks.
   */
  public FragmentNoticesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackButton, @NonNull LinearLayout llNoNotice, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvNotices, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvNoNotice, @NonNull TextView tvNotices) {
    this.rootView = rootView;
    this.ivBackButton = ivBackButton;
    this.llNoNotice = llNoNotice;
    this.progressBar = progressBar;
    this.rvNotices = rvNotices;
    this.swipeRefresh = swipeRefresh;
    this.tvNoNotice = tvNoNotice;
    this.tvNotices = tvNotices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so no container-based layout params are made for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the call yields the ConstraintLayout root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_notices, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticesBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the failure message can name it.
    int id;
    missingId: {
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.llNoNotice;
      LinearLayout llNoNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNoNotice == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvNotices;
      RecyclerView rvNotices = ViewBindings.findChildViewById(rootView, id);
      if (rvNotices == null) {
        break missingId;
      }
      id = R.id.swipeRefresh;
      // swipeRefresh is found among the root's descendants, so this lookup cannot match the root
      // itself.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.tvNoNotice;
      TextView tvNoNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNotice == null) {
        break missingId;
      }
      id = R.id.tvNotices;
      TextView tvNotices = ViewBindings.findChildViewById(rootView, id);
      if (tvNotices == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentNoticesBinding((ConstraintLayout) rootView, ivBackButton, llNoNotice, progressBar, rvNotices, swipeRefresh, tvNoNotice, tvNotices);
    }
    // Example: a layout lacking only rvNotices passes three checks, breaks on the fourth, and
    // reports rvNotices.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
