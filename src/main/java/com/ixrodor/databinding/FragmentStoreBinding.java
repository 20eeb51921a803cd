/*
 * Holds typed, final references to the store screen's views, including two nested bindings for
 * included sub-layouts. Either inflate overload builds the tree and passes its root to bind, and
 * bind can also be called directly on a tree that is already inflated. bind looks up every
 * required id under the root in a fixed order and throws on the first one it cannot find. An
 * instance is therefore only ever built when every view was found, and its references never change
 * after construction.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixrodor.app.R;

public final class FragmentStoreBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is the ViewBinding entry point for
   * attaching the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFilter;

  @NonNull
  public final LinearProgressIndicator layoutLinearLoading;

  @NonNull
  public final RecyclerView rvEbooksStore;

  @NonNull
  public final RecyclerView rvFragmentStorePackage;

  @NonNull
  public final RecyclerView rvStoreSubjects;

  @NonNull
  public final SwipeRefreshLayout swipeLayoutStore;

  @NonNull
  public final TextView tvEbooks;

  @NonNull
  public final TextView tvPackages;

  @NonNull
  public final TextView tvSubjectPackages;

  /**
   * Binding for an included sub-layout, built by passing the view found at this id to
   * LibraryErrorViewBinding.bind; the included layout's children are reached through this object.
   */
  @NonNull
  public final LibraryErrorViewBinding layoutStoreEmptyFilter;

  @NonNull
  public final LibraryNoResourceErrorBinding layoutStoreNoResource;

  /**
   * Stores the arguments as given, with no null checks; the NonNull annotations only document the
   * contract, and bind meets it by testing each lookup before calling here.
   */
  public FragmentStoreBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnFilter, @NonNull LinearProgressIndicator layoutLinearLoading, @NonNull RecyclerView rvEbooksStore, @NonNull RecyclerView rvFragmentStorePackage, @NonNull RecyclerView rvStoreSubjects, @NonNull SwipeRefreshLayout swipeLayoutStore, @NonNull TextView tvEbooks, @NonNull TextView tvPackages, @NonNull TextView tvSubjectPackages, @NonNull LibraryErrorViewBinding layoutStoreEmptyFilter, @NonNull LibraryNoResourceErrorBinding layoutStoreNoResource) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.layoutLinearLoading = layoutLinearLoading;
    this.rvEbooksStore = rvEbooksStore;
    this.rvFragmentStorePackage = rvFragmentStorePackage;
    this.rvStoreSubjects = rvStoreSubjects;
    this.swipeLayoutStore = swipeLayoutStore;
    this.tvEbooks = tvEbooks;
    this.tvPackages = tvPackages;
    this.tvSubjectPackages = tvSubjectPackages;
    this.layoutStoreEmptyFilter = layoutStoreEmptyFilter;
    this.layoutStoreNoResource = layoutStoreNoResource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and the caller
   * must attach it.
   */
  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachment off, so parent only supplies layout parameters, and then adds
   * the root explicitly; passing true with a null parent reaches parent.addView and throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path; reaching the return
    // means every view was found.
    missingId: {
      id = R.id.btnFilter;
      MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }
      id = R.id.layoutLinearLoading;
      LinearProgressIndicator layoutLinearLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinearLoading == null) {
        break missingId;
      }
      id = R.id.rvEbooksStore;
      RecyclerView rvEbooksStore = ViewBindings.findChildViewById(rootView, id);
      if (rvEbooksStore == null) {
        break missingId;
      }
      id = R.id.rvFragmentStorePackage;
      RecyclerView rvFragmentStorePackage = ViewBindings.findChildViewById(rootView, id);
      if (rvFragmentStorePackage == null) {
        break missingId;
      }
      id = R.id.rvStoreSubjects;
      RecyclerView rvStoreSubjects = ViewBindings.findChildViewById(rootView, id);
      if (rvStoreSubjects == null) {
        break missingId;
      }
      id = R.id.swipeLayoutStore;
      SwipeRefreshLayout swipeLayoutStore = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayoutStore == null) {
        break missingId;
      }
      id = R.id.tvEbooks;
      TextView tvEbooks = ViewBindings.findChildViewById(rootView, id);
      if (tvEbooks == null) {
        break missingId;
      }
      id = R.id.tvPackages;
      TextView tvPackages = ViewBindings.findChildViewById(rootView, id);
      if (tvPackages == null) {
        break missingId;
      }
      id = R.id.tvSubjectPackages;
      TextView tvSubjectPackages = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectPackages == null) {
        break missingId;
      }
      id = R.id.layoutStoreEmptyFilter;
      View layoutStoreEmptyFilterView = ViewBindings.findChildViewById(rootView, id);
      if (layoutStoreEmptyFilterView == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind never receives null.
      LibraryErrorViewBinding layoutStoreEmptyFilter = LibraryErrorViewBinding.bind(layoutStoreEmptyFilterView);
      id = R.id.layoutStoreNoResource;
      View layoutStoreNoResourceView = ViewBindings.findChildViewById(rootView, id);
      if (layoutStoreNoResourceView == null) {
        break missingId;
      }
      LibraryNoResourceErrorBinding layoutStoreNoResource = LibraryNoResourceErrorBinding.bind(layoutStoreNoResourceView);

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentStoreBinding((ConstraintLayout) rootView, btnFilter, layoutLinearLoading, rvEbooksStore, rvFragmentStorePackage, rvStoreSubjects, swipeLayoutStore, tvEbooks, tvPackages, tvSubjectPackages, layoutStoreEmptyFilter, layoutStoreNoResource);
    }
    // Turns the numeric id into its readable resource name, of the form package:type/entry; if the
    // first lookup fails, the name ends in id/btnFilter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
