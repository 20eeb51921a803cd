package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrodor.components.MstChip;
import com.ixrodor.components.MstSearchBar;

/**
 * The root is stored in constraintLayout, which getRoot returns.
 */
public final class FragmentChapterReportBinding implements ViewBinding {
  @NonNull
  public final MstChip chip;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final ImageFilterView imageFilterView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MstSearchBar searchBar;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView textView;

  /**
   * textView is the last argument, after fourthTextView, instead of leading the TextViews. Four
   * same-typed TextViews make a misordered call compile.
   */
  public FragmentChapterReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull MstChip chip, @NonNull CardView cardView,
      @NonNull ImageFilterView imageFilterView, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull MstSearchBar searchBar,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull TextView textView) {
    // The root argument lands in constraintLayout.
    this.constraintLayout = rootView;
    this.chip = chip;
    this.cardView = cardView;
    this.imageFilterView = imageFilterView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.textView = textView;
    this.fourthTextView = fourthTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return constraintLayout;
  }
}
