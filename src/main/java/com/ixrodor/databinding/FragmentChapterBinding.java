package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * There is no rootView field here. The root is stored in constraintLayout, and getRoot returns
 * that field.
 */
public final class FragmentChapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ProgressBar firstProgressBar;

  @NonNull
  public final AppCompatSpinner firstSpinner;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final ProgressBar secondProgressBar;

  @NonNull
  public final AppCompatSpinner secondSpinner;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar thirdProgressBar;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Three ProgressBars and two spinners arrive as consecutive same-type groups. Reordering within
   * a group compiles without complaint but binds the wrong view.
   */
  public FragmentChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull ProgressBar firstProgressBar, @NonNull ProgressBar secondProgressBar,
      @NonNull ProgressBar thirdProgressBar, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatSpinner firstSpinner, @NonNull AppCompatSpinner secondSpinner,
      @NonNull NestedScrollView scrollView, @NonNull TextView textView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView) {
    // The root argument lands in constraintLayout.
    this.constraintLayout = rootView;
    this.firstImageView = firstImageView;
    this.firstProgressBar = firstProgressBar;
    this.firstSpinner = firstSpinner;
    this.fourthTextView = fourthTextView;
    this.secondProgressBar = secondProgressBar;
    this.secondSpinner = secondSpinner;
    this.secondTextView = secondTextView;
    this.secondImageView = secondImageView;
    this.scrollView = scrollView;
    this.thirdProgressBar = thirdProgressBar;
    this.thirdTextView = thirdTextView;
    this.textView = textView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return constraintLayout;
  }
}
