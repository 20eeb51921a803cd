package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrodor.components.MstChip;

/**
 * Each of the ten fields is final and bound once in the constructor. There is no way to rebind a
 * view later.
 */
public final class FragmentActivityEbookChapterReportBinding implements ViewBinding {
  @NonNull
  public final MstChip chip;

  @NonNull
  public final ImageFilterView imageFilterView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * The AppCompatTextView argument sits between textView and secondTextView, and the caller must
   * match that order. Same-typed TextViews swapped by mistake still compile.
   */
  public FragmentActivityEbookChapterReportBinding(@NonNull NestedScrollView rootView,
      @NonNull MstChip chip, @NonNull ImageFilterView imageFilterView, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView, @NonNull AppCompatTextView appCompatTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.chip = chip;
    this.imageFilterView = imageFilterView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.appCompatTextView = appCompatTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
