/*
 * Wraps the fragment_ivy_resource_blank layout in typed references: two LinearLayouts, a progress
 * bar, a RecyclerView, a NestedScrollView and a TextView under a ConstraintLayout root. inflate
 * creates the tree and defers to bind, which requires all six children. bind checks them in
 * declaration order and throws on the first absent id instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class FragmentIvyResourceBlankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llNeedToBeOffline;

  @NonNull
  public final LinearLayout llNoResource;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvIVYResources;

  @NonNull
  public final NestedScrollView svMain;

  @NonNull
  public final TextView tvNoResource;

  public FragmentIvyResourceBlankBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llNeedToBeOffline, @NonNull LinearLayout llNoResource, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvIVYResources, @NonNull NestedScrollView svMain, @NonNull TextView tvNoResource) {
    this.rootView = rootView;
    this.llNeedToBeOffline = llNeedToBeOffline;
    this.llNoResource = llNoResource;
    this.progressBar = progressBar;
    this.rvIVYResources = rvIVYResources;
    this.svMain = svMain;
    this.tvNoResource = tvNoResource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIvyResourceBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is inflated without LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIvyResourceBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only decides the LayoutParams type because attachToRoot is false.
    // Attaching happens explicitly below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ivy_resource_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIvyResourceBlankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llNeedToBeOffline;
      // findChildViewById searches below rootView, skipping rootView itself, and yields null for a
      // root that is not a ViewGroup. Such a root therefore fails on this first lookup with
      // id/llNeedToBeOffline.
      LinearLayout llNeedToBeOffline = ViewBindings.findChildViewById(rootView, id);
      if (llNeedToBeOffline == null) {
        break missingId;
      }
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
      id = R.id.rvIVYResources;
      RecyclerView rvIVYResources = ViewBindings.findChildViewById(rootView, id);
      if (rvIVYResources == null) {
        break missingId;
      }
      id = R.id.svMain;
      NestedScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }
      id = R.id.tvNoResource;
      TextView tvNoResource = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResource == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout; otherwise ClassCastException is
      // thrown.
      return new FragmentIvyResourceBlankBinding((ConstraintLayout) rootView, llNeedToBeOffline, llNoResource, progressBar, rvIVYResources, svMain, tvNoResource);
    }
    // id holds the failed lookup's id. For example, a missing svMain gives a message ending in
    // id/svMain, while tvNoResource is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
