package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrodor.components.MstChip;
import com.ixrodor.components.MstSearchBar;

/**
 * Same set of views as the chapter report binding, except that a search bar takes the place of the
 * progress bar.
 */
public final class FragmentActivityEbookChaptersBinding implements ViewBinding {
  @NonNull
  public final MstChip chip;

  @NonNull
  public final ImageFilterView imageFilterView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MstSearchBar searchBar;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Here appCompatTextView comes before textView. A caller written for another binding's order can
   * still compile, because an AppCompatTextView fits a TextView slot.
   */
  public FragmentActivityEbookChaptersBinding(@NonNull NestedScrollView rootView,
      @NonNull MstChip chip, @NonNull ImageFilterView imageFilterView, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull MstSearchBar searchBar,
      @NonNull AppCompatTextView appCompatTextView, @NonNull TextView textView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.chip = chip;
    this.imageFilterView = imageFilterView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.appCompatTextView = appCompatTextView;
    this.textView = textView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
