/*
 * Holds typed references to the views of the fragment_manage_subscriptions_table layout, whose
 * root must be a MaterialCardView. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up each child by id in a fixed order, stops at the first one it cannot find,
 * and throws a NullPointerException naming that id. Once built, the instance only carries the
 * views and never reads or changes them.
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

import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;

public final class FragmentManageSubscriptionsTableBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it with its MaterialCardView
   * type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvManageSubscription;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subjectText;

  public FragmentManageSubscriptionsTableBinding(@NonNull MaterialCardView rootView, @NonNull RelativeLayout container, @NonNull TextView emptyText, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvManageSubscription, @NonNull NestedScrollView scrollView, @NonNull TextView statusText, @NonNull TextView subjectText) {
    this.rootView = rootView;
    this.container = container;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.rvManageSubscription = rvManageSubscription;
    this.scrollView = scrollView;
    this.statusText = statusText;
    this.subjectText = subjectText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageSubscriptionsTableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have no container to resolve against,
    // so the root comes back without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageSubscriptionsTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the call returns the
    // layout's own root rather than the parent; the parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.fragment_manage_subscriptions_table, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageSubscriptionsTableBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still names the view that was missing, which
    // the message below reports.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the throw.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvManageSubscription;
      RecyclerView rvManageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (rvManageSubscription == null) {
        break missingId;
      }
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.subjectText;
      TextView subjectText = ViewBindings.findChildViewById(rootView, id);
      if (subjectText == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView; any other root type throws
      // ClassCastException here, after all children were found.
      return new FragmentManageSubscriptionsTableBinding((MaterialCardView) rootView, container, emptyText, progressBar, rvManageSubscription, scrollView, statusText, subjectText);
    }
    // Example: if emptyText and statusText were both absent, the walk stops at emptyText, the
    // second lookup, so only that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
