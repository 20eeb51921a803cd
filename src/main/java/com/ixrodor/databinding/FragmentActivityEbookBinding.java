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

public final class FragmentActivityEbookBinding implements ViewBinding {
  @NonNull
  public final MstChip firstChip;

  @NonNull
  public final MstChip secondChip;

  @NonNull
  public final ImageFilterView imageFilterView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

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

  @NonNull
  public final AppCompatTextView secondAppCompatTextView;

  @NonNull
  public final AppCompatTextView thirdAppCompatTextView;

  /**
   * Plain TextView and AppCompatTextView arguments alternate. An AppCompatTextView fits a TextView
   * slot, so a swap in that direction compiles silently; the reverse does not.
   */
  public FragmentActivityEbookBinding(@NonNull NestedScrollView rootView,
      @NonNull MstChip firstChip, @NonNull MstChip secondChip,
      @NonNull ImageFilterView imageFilterView, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull AppCompatTextView secondAppCompatTextView,
      @NonNull AppCompatTextView thirdAppCompatTextView) {
    this.rootView = rootView;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.imageFilterView = imageFilterView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.appCompatTextView = appCompatTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.secondAppCompatTextView = secondAppCompatTextView;
    this.thirdAppCompatTextView = thirdAppCompatTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
