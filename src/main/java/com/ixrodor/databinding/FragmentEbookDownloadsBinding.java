/*
 * Wraps the tree from R.layout.fragment_ebook_downloads under a NestedScrollView root. It exposes
 * a button, a nested ConstraintLayout, an empty-state LinearLayout, a progress bar, a
 * RecyclerView, a MstSearchBar and two TextViews. inflate creates the tree and calls bind. bind
 * looks up each id below the root in field order and returns the binding only when all are found;
 * otherwise it throws naming the first absent id.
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
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;
import com.ixrodor.components.MstSearchBar;

public final class FragmentEbookDownloadsBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnGoToSubjects;

  @NonNull
  public final ConstraintLayout clEbookDownloads;

  @NonNull
  public final LinearLayout llNoDownloads;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvEbookDownloads;

  /**
   * The search bar's type comes from com.ixrodor.components, and the found view is cast to
   * MstSearchBar in bind.
   */
  @NonNull
  public final MstSearchBar searchDownloads;

  @NonNull
  public final TextView tvNoEbooks;

  @NonNull
  public final TextView tvResultNotFound;

  /**
   * Stores the arguments without validation.
   */
  public FragmentEbookDownloadsBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnGoToSubjects, @NonNull ConstraintLayout clEbookDownloads, @NonNull LinearLayout llNoDownloads, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvEbookDownloads, @NonNull MstSearchBar searchDownloads, @NonNull TextView tvNoEbooks, @NonNull TextView tvResultNotFound) {
    this.rootView = rootView;
    this.btnGoToSubjects = btnGoToSubjects;
    this.clEbookDownloads = clEbookDownloads;
    this.llNoDownloads = llNoDownloads;
    this.progressBar = progressBar;
    this.rvEbookDownloads = rvEbookDownloads;
    this.searchDownloads = searchDownloads;
    this.tvNoEbooks = tvNoEbooks;
    this.tvResultNotFound = tvResultNotFound;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEbookDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEbookDownloadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so bind gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_ebook_downloads, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEbookDownloadsBinding bind(@NonNull View rootView) {
    // Tracks the id under search for the failure message.
    int id;
    missingId: {
      id = R.id.btnGoToSubjects;
      MaterialButton btnGoToSubjects = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSubjects == null) {
        break missingId;
      }
      id = R.id.clEbookDownloads;
      ConstraintLayout clEbookDownloads = ViewBindings.findChildViewById(rootView, id);
      if (clEbookDownloads == null) {
        break missingId;
      }
      id = R.id.llNoDownloads;
      LinearLayout llNoDownloads = ViewBindings.findChildViewById(rootView, id);
      if (llNoDownloads == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvEbookDownloads;
      RecyclerView rvEbookDownloads = ViewBindings.findChildViewById(rootView, id);
      if (rvEbookDownloads == null) {
        break missingId;
      }
      id = R.id.searchDownloads;
      // A null or wrongly typed view here stops bind with id equal to R.id.searchDownloads.
      MstSearchBar searchDownloads = ViewBindings.findChildViewById(rootView, id);
      if (searchDownloads == null) {
        break missingId;
      }
      id = R.id.tvNoEbooks;
      TextView tvNoEbooks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoEbooks == null) {
        break missingId;
      }
      id = R.id.tvResultNotFound;
      TextView tvResultNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvResultNotFound == null) {
        break missingId;
      }

      // Cast requires a NestedScrollView root.
      return new FragmentEbookDownloadsBinding((NestedScrollView) rootView, btnGoToSubjects, clEbookDownloads, llNoDownloads, progressBar, rvEbookDownloads, searchDownloads, tvNoEbooks, tvResultNotFound);
    }
    // For example, an absent tvResultNotFound gives a name ending in id/tvResultNotFound.
    String missingId = rootView.getResources().getResourceName(id);
    // With llNoDownloads and rvEbookDownloads both absent, only llNoDownloads is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
