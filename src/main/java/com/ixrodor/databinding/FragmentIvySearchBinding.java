/*
 * Collects the seventeen child views of the fragment_ivy_search layout into one holder of final
 * fields rooted at a ConstraintLayout. Among them are a custom MstSearchBar, three separate
 * progress bars, two RecyclerViews, two LinearLayouts and six TextViews. The inflate overloads
 * produce the tree and pass its root to bind, the only path that checks children: each is fetched
 * by id in declaration order, and the first absence raises an exception naming it. Callers then
 * read the public fields and getRoot; no field changes after construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;
import com.ixrodor.components.MstSearchBar;

public final class FragmentIvySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View dividerSearchIvy;

  @NonNull
  public final ProgressBar ebookPaginationProgress;

  @NonNull
  public final ImageView ivResultNotFound;

  @NonNull
  public final ProgressBar ivyPaginationProgress;

  /**
   * Only an MstSearchBar, or a subclass of it, with this id passes bind; another class there fails
   * with ClassCastException.
   */
  @NonNull
  public final MstSearchBar ivySearchBar;

  @NonNull
  public final LinearLayout llEbookResult;

  @NonNull
  public final LinearLayout llIvyResult;

  @NonNull
  public final NestedScrollView nsvSearch;

  /**
   * Distinct from the two pagination progress bars; each is looked up by its own id, and all three
   * must exist.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvEbookSearch;

  @NonNull
  public final RecyclerView rvIvySearch;

  @NonNull
  public final TextView tvEIvyShowAll;

  @NonNull
  public final TextView tvEbookShowAll;

  @NonNull
  public final TextView tvEbooksCount;

  @NonNull
  public final TextView tvInteractiveVideosCount;

  @NonNull
  public final TextView tvIvySearchResult;

  @NonNull
  public final TextView tvResultNotFound;

  /**
   * Arguments are stored unchecked, in the same order bind passes them; two views of the same type
   * given in swapped positions would still compile.
   */
  public FragmentIvySearchBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerSearchIvy, @NonNull ProgressBar ebookPaginationProgress, @NonNull ImageView ivResultNotFound, @NonNull ProgressBar ivyPaginationProgress, @NonNull MstSearchBar ivySearchBar, @NonNull LinearLayout llEbookResult, @NonNull LinearLayout llIvyResult, @NonNull NestedScrollView nsvSearch, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvEbookSearch, @NonNull RecyclerView rvIvySearch, @NonNull TextView tvEIvyShowAll, @NonNull TextView tvEbookShowAll, @NonNull TextView tvEbooksCount, @NonNull TextView tvInteractiveVideosCount, @NonNull TextView tvIvySearchResult, @NonNull TextView tvResultNotFound) {
    this.rootView = rootView;
    this.dividerSearchIvy = dividerSearchIvy;
    this.ebookPaginationProgress = ebookPaginationProgress;
    this.ivResultNotFound = ivResultNotFound;
    this.ivyPaginationProgress = ivyPaginationProgress;
    this.ivySearchBar = ivySearchBar;
    this.llEbookResult = llEbookResult;
    this.llIvyResult = llIvyResult;
    this.nsvSearch = nsvSearch;
    this.progressBar = progressBar;
    this.rvEbookSearch = rvEbookSearch;
    this.rvIvySearch = rvIvySearch;
    this.tvEIvyShowAll = tvEIvyShowAll;
    this.tvEbookShowAll = tvEbookShowAll;
    this.tvEbooksCount = tvEbooksCount;
    this.tvInteractiveVideosCount = tvInteractiveVideosCount;
    this.tvIvySearchResult = tvIvySearchResult;
    this.tvResultNotFound = tvResultNotFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIvySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root without LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIvySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root LayoutParams matching
    // parent's type without adding it. The explicit addView that follows requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_ivy_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIvySearchBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so its value at a break identifies the missing view.
    int id;
    // Every break leaves this block early and lands on the throw below; the return inside is the
    // only normal exit.
    missingId: {
      id = R.id.dividerSearchIvy;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, and
      // returns null if rootView itself is not a ViewGroup.
      View dividerSearchIvy = ViewBindings.findChildViewById(rootView, id);
      if (dividerSearchIvy == null) {
        break missingId;
      }
      id = R.id.ebookPaginationProgress;
      ProgressBar ebookPaginationProgress = ViewBindings.findChildViewById(rootView, id);
      if (ebookPaginationProgress == null) {
        break missingId;
      }
      id = R.id.ivResultNotFound;
      ImageView ivResultNotFound = ViewBindings.findChildViewById(rootView, id);
      if (ivResultNotFound == null) {
        break missingId;
      }
      id = R.id.ivyPaginationProgress;
      ProgressBar ivyPaginationProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivyPaginationProgress == null) {
        break missingId;
      }
      id = R.id.ivySearchBar;
      MstSearchBar ivySearchBar = ViewBindings.findChildViewById(rootView, id);
      if (ivySearchBar == null) {
        break missingId;
      }
      id = R.id.llEbookResult;
      LinearLayout llEbookResult = ViewBindings.findChildViewById(rootView, id);
      if (llEbookResult == null) {
        break missingId;
      }
      id = R.id.llIvyResult;
      LinearLayout llIvyResult = ViewBindings.findChildViewById(rootView, id);
      if (llIvyResult == null) {
        break missingId;
      }
      id = R.id.nsvSearch;
      NestedScrollView nsvSearch = ViewBindings.findChildViewById(rootView, id);
      if (nsvSearch == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvEbookSearch;
      RecyclerView rvEbookSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvEbookSearch == null) {
        break missingId;
      }
      id = R.id.rvIvySearch;
      RecyclerView rvIvySearch = ViewBindings.findChildViewById(rootView, id);
      if (rvIvySearch == null) {
        break missingId;
      }
      id = R.id.tvEIvyShowAll;
      TextView tvEIvyShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvEIvyShowAll == null) {
        break missingId;
      }
      id = R.id.tvEbookShowAll;
      TextView tvEbookShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvEbookShowAll == null) {
        break missingId;
      }
      id = R.id.tvEbooksCount;
      TextView tvEbooksCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEbooksCount == null) {
        break missingId;
      }
      id = R.id.tvInteractiveVideosCount;
      TextView tvInteractiveVideosCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractiveVideosCount == null) {
        break missingId;
      }
      id = R.id.tvIvySearchResult;
      TextView tvIvySearchResult = ViewBindings.findChildViewById(rootView, id);
      if (tvIvySearchResult == null) {
        break missingId;
      }
      id = R.id.tvResultNotFound;
      TextView tvResultNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvResultNotFound == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; a different root class throws ClassCastException at this
      // cast.
      return new FragmentIvySearchBinding((ConstraintLayout) rootView, dividerSearchIvy, ebookPaginationProgress, ivResultNotFound, ivyPaginationProgress, ivySearchBar, llEbookResult, llIvyResult, nsvSearch, progressBar, rvEbookSearch, rvIvySearch, tvEIvyShowAll, tvEbookShowAll, tvEbooksCount, tvInteractiveVideosCount, tvIvySearchResult, tvResultNotFound);
    }
    // Only the first missing view is reported. Example: with both ivySearchBar and rvIvySearch
    // absent, the checks stop at ivySearchBar, id equals R.id.ivySearchBar, and the message ends
    // with id/ivySearchBar; rvIvySearch is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
