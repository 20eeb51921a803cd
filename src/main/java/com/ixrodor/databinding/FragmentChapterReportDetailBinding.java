package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.ixrodor.components.MstChip;

/**
 * The root is stored in constraintLayout. Here textView is typed AppCompatTextView, not plain
 * TextView.
 */
public final class FragmentChapterReportDetailBinding implements ViewBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MstChip chip;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialDivider materialDivider;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final ImageFilterView imageFilterView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Code that treats textView as a plain TextView still compiles against this field, but code
   * expecting an AppCompatTextView from other bindings' textView does not.
   */
  @NonNull
  public final AppCompatTextView textView;

  /**
   * textView arrives between secondTextView and thirdTextView, out of numeric order. It is the
   * only AppCompatTextView argument, so a plain TextView passed there fails to compile.
   */
  public FragmentChapterReportDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull MstChip chip, @NonNull CardView cardView,
      @NonNull MaterialDivider materialDivider, @NonNull ImageFilterView imageFilterView,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView secondTextView, @NonNull AppCompatTextView textView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView) {
    // The root argument lands in constraintLayout.
    this.constraintLayout = rootView;
    this.button = button;
    this.chip = chip;
    this.cardView = cardView;
    this.fourthTextView = fourthTextView;
    this.materialDivider = materialDivider;
    this.imageFilterView = imageFilterView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return constraintLayout;
  }
}
