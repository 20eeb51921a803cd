package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrodor.components.MstChip;

/**
 * The root is stored in constraintLayout. Seven TextViews run from textView through
 * seventhTextView.
 */
public final class FragmentChildAssignmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MstChip chip;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final ImageFilterView imageFilterView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView fifthTextView;

  /**
   * The seven TextViews are the last seven arguments, in numeric order. chip and imageFilterView
   * come before the two image views.
   */
  public FragmentChildAssignmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MstChip chip, @NonNull ImageFilterView imageFilterView,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull TextView fifthTextView,
      @NonNull TextView sixthTextView, @NonNull TextView seventhTextView) {
    this.constraintLayout = rootView;
    this.chip = chip;
    // The assignments run in a different order from the arguments. Each assignment is independent,
    // so the order has no effect.
    this.seventhTextView = seventhTextView;
    this.fourthTextView = fourthTextView;
    this.imageFilterView = imageFilterView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.secondTextView = secondTextView;
    this.sixthTextView = sixthTextView;
    this.thirdTextView = thirdTextView;
    this.textView = textView;
    this.fifthTextView = fifthTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return constraintLayout;
  }
}
