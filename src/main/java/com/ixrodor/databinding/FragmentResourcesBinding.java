/*
 * Collects typed references to the views of the fragment_resources layout, including four included
 * sub-layouts that get their own binding objects. inflate creates the layout and hands its root to
 * bind. bind first looks up the sixteen direct views, then each include's root view, wrapping that
 * view by calling the matching binding class's own bind. The first absent id stops the process
 * with an exception naming it. On success every reference goes into the constructor and is kept in
 * a final field for callers to read.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixrodor.app.R;
import com.ixrodor.components.MstChip;

public final class FragmentResourcesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFilter;

  /**
   * MstChip is the app's own component class, so the view with this id must be an instance of it
   * for bind to succeed.
   */
  @NonNull
  public final MstChip chipResourcesOnWeb;

  @NonNull
  public final MaterialCardView cvResources;

  @NonNull
  public final LinearProgressIndicator layoutLinearLoading;

  @NonNull
  public final RelativeLayout rlNoInternet;

  @NonNull
  public final RecyclerView rvEbooks;

  @NonNull
  public final RecyclerView rvFragmentSubjectLibrary;

  @NonNull
  public final RecyclerView rvGeneralSubjects;

  /**
   * The SwipeRefreshLayout and NestedScrollView are plain references; this binding sets no
   * listeners or state on them.
   */
  @NonNull
  public final SwipeRefreshLayout secondRefreshLayout;

  @NonNull
  public final NestedScrollView svResources;

  @NonNull
  public final TextView tvEbooks;

  @NonNull
  public final TextView tvGeneralSubjects;

  @NonNull
  public final TextView tvInteractiveVideos;

  @NonNull
  public final TextView tvResources;

  @NonNull
  public final TextView tvResourcesDescription;

  @NonNull
  public final TextView tvResourcesFolder;

  /**
   * The four fields from here on are binding objects, not views: each is the result of a nested
   * bind call on the view found under its include id in bind.
   */
  @NonNull
  public final MstToolbarBinding mstToolbar;

  @NonNull
  public final ComponentNoInternetViewDownloadsBinding componentNoInternet;

  @NonNull
  public final LibraryErrorViewBinding layoutLibraryEmptyFilter;

  @NonNull
  public final LibraryNoResourceErrorBinding layoutLibraryNoResource;

  /**
   * Twenty positional parameters follow the root, several of the same type, so bind must pass them
   * in exactly this order; swapping two TextViews or RecyclerViews would compile without error.
   */
  public FragmentResourcesBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnFilter, @NonNull MstChip chipResourcesOnWeb, @NonNull MaterialCardView cvResources, @NonNull LinearProgressIndicator layoutLinearLoading, @NonNull RelativeLayout rlNoInternet, @NonNull RecyclerView rvEbooks, @NonNull RecyclerView rvFragmentSubjectLibrary, @NonNull RecyclerView rvGeneralSubjects, @NonNull SwipeRefreshLayout secondRefreshLayout, @NonNull NestedScrollView svResources, @NonNull TextView tvEbooks, @NonNull TextView tvGeneralSubjects, @NonNull TextView tvInteractiveVideos, @NonNull TextView tvResources, @NonNull TextView tvResourcesDescription, @NonNull TextView tvResourcesFolder, @NonNull MstToolbarBinding mstToolbar, @NonNull ComponentNoInternetViewDownloadsBinding componentNoInternet, @NonNull LibraryErrorViewBinding layoutLibraryEmptyFilter, @NonNull LibraryNoResourceErrorBinding layoutLibraryNoResource) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.chipResourcesOnWeb = chipResourcesOnWeb;
    this.cvResources = cvResources;
    this.layoutLinearLoading = layoutLinearLoading;
    this.rlNoInternet = rlNoInternet;
    this.rvEbooks = rvEbooks;
    this.rvFragmentSubjectLibrary = rvFragmentSubjectLibrary;
    this.rvGeneralSubjects = rvGeneralSubjects;
    this.secondRefreshLayout = secondRefreshLayout;
    this.svResources = svResources;
    this.tvEbooks = tvEbooks;
    this.tvGeneralSubjects = tvGeneralSubjects;
    this.tvInteractiveVideos = tvInteractiveVideos;
    this.tvResources = tvResources;
    this.tvResourcesDescription = tvResourcesDescription;
    this.tvResourcesFolder = tvResourcesFolder;
    this.mstToolbar = mstToolbar;
    this.componentNoInternet = componentNoInternet;
    this.layoutLibraryEmptyFilter = layoutLibraryEmptyFilter;
    this.layoutLibraryNoResource = layoutLibraryNoResource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourcesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so that inflate returns the new root rather than the parent, which bind
    // needs. attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourcesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break out of this labeled block leaves it naming the
    // missing view, and the lookups after it never run.
    missingId: {
      id = R.id.btnFilter;
      MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }
      id = R.id.chipResourcesOnWeb;
      // The found view is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException here, not the missing-id exception.
      MstChip chipResourcesOnWeb = ViewBindings.findChildViewById(rootView, id);
      if (chipResourcesOnWeb == null) {
        break missingId;
      }
      id = R.id.cvResources;
      MaterialCardView cvResources = ViewBindings.findChildViewById(rootView, id);
      if (cvResources == null) {
        break missingId;
      }
      id = R.id.layoutLinearLoading;
      LinearProgressIndicator layoutLinearLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinearLoading == null) {
        break missingId;
      }
      id = R.id.rlNoInternet;
      RelativeLayout rlNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (rlNoInternet == null) {
        break missingId;
      }
      id = R.id.rvEbooks;
      RecyclerView rvEbooks = ViewBindings.findChildViewById(rootView, id);
      if (rvEbooks == null) {
        break missingId;
      }
      id = R.id.rvFragmentSubjectLibrary;
      RecyclerView rvFragmentSubjectLibrary = ViewBindings.findChildViewById(rootView, id);
      if (rvFragmentSubjectLibrary == null) {
        break missingId;
      }
      id = R.id.rvGeneralSubjects;
      RecyclerView rvGeneralSubjects = ViewBindings.findChildViewById(rootView, id);
      if (rvGeneralSubjects == null) {
        break missingId;
      }
      id = R.id.secondRefreshLayout;
      SwipeRefreshLayout secondRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRefreshLayout == null) {
        break missingId;
      }
      id = R.id.svResources;
      NestedScrollView svResources = ViewBindings.findChildViewById(rootView, id);
      if (svResources == null) {
        break missingId;
      }
      id = R.id.tvEbooks;
      TextView tvEbooks = ViewBindings.findChildViewById(rootView, id);
      if (tvEbooks == null) {
        break missingId;
      }
      id = R.id.tvGeneralSubjects;
      TextView tvGeneralSubjects = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralSubjects == null) {
        break missingId;
      }
      id = R.id.tvInteractiveVideos;
      TextView tvInteractiveVideos = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractiveVideos == null) {
        break missingId;
      }
      id = R.id.tvResources;
      TextView tvResources = ViewBindings.findChildViewById(rootView, id);
      if (tvResources == null) {
        break missingId;
      }
      id = R.id.tvResourcesDescription;
      TextView tvResourcesDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvResourcesDescription == null) {
        break missingId;
      }
      id = R.id.tvResourcesFolder;
      TextView tvResourcesFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvResourcesFolder == null) {
        break missingId;
      }
      // Includes are looked up after all direct views, so a missing direct view is reported before
      // a missing include.
      id = R.id.mstToolbar;
      // Fetched as a plain View; the nested bind call below receives it and builds the toolbar's
      // binding from it.
      View mstToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (mstToolbarView == null) {
        break missingId;
      }
      // Called only after the null check, so this bind never receives null. Any exception it
      // throws is not caught here; it leaves this method directly, bypassing the missing-id
      // message below.
      MstToolbarBinding mstToolbar = MstToolbarBinding.bind(mstToolbarView);
      id = R.id.componentNoInternet;
      View componentNoInternetView = ViewBindings.findChildViewById(rootView, id);
      if (componentNoInternetView == null) {
        break missingId;
      }
      // Same pattern as the toolbar: look up the include's root, stop if it is absent, then wrap
      // it.
      ComponentNoInternetViewDownloadsBinding componentNoInternet = ComponentNoInternetViewDownloadsBinding.bind(componentNoInternetView);
      id = R.id.layoutLibraryEmptyFilter;
      View layoutLibraryEmptyFilterView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLibraryEmptyFilterView == null) {
        break missingId;
      }
      LibraryErrorViewBinding layoutLibraryEmptyFilter = LibraryErrorViewBinding.bind(layoutLibraryEmptyFilterView);
      id = R.id.layoutLibraryNoResource;
      View layoutLibraryNoResourceView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLibraryNoResourceView == null) {
        break missingId;
      }
      // This is the last lookup, so reaching the return means all sixteen direct views and all
      // four includes were found.
      LibraryNoResourceErrorBinding layoutLibraryNoResource = LibraryNoResourceErrorBinding.bind(layoutLibraryNoResourceView);

      // The cast of the root to ConstraintLayout throws ClassCastException if the layout's top
      // view is another type.
      return new FragmentResourcesBinding((ConstraintLayout) rootView, btnFilter, chipResourcesOnWeb, cvResources, layoutLinearLoading, rlNoInternet, rvEbooks, rvFragmentSubjectLibrary, rvGeneralSubjects, secondRefreshLayout, svResources, tvEbooks, tvGeneralSubjects, tvInteractiveVideos, tvResources, tvResourcesDescription, tvResourcesFolder, mstToolbar, componentNoInternet, layoutLibraryEmptyFilter, layoutLibraryNoResource);
    }
    // Example: if every direct view and the toolbar are found but componentNoInternet is absent,
    // id holds R.id.componentNoInternet, and its package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
