package com.ixrodor.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.ixrodor.components.MstSearchBar;

/**
 * Final references for the ebook downloads list.
 */
public final class FragmentEbookDownloadsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout listLayout;

  /**
   * progressBar and recyclerView are separate fields, so loading and list states can be toggled
   * independently.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * MstSearchBar is an app component; only its reference is stored here.
   */
  @NonNull
  public final MstSearchBar searchBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * textView and textView2 share a type and can be swapped without a compile error. The remaining
   * arguments all differ in type.
   */
  public FragmentEbookDownloadsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton actionButton, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout listLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull MstSearchBar searchBar,
      @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.listLayout = listLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.textView = textView;
    this.textView2 = textView2;
  }

  /**
   * Returns the NestedScrollView root.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

}
