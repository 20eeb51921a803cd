package com.ixrodor.databinding;

import android.widget.HorizontalScrollView;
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
 * Nineteen constructor arguments map one to one onto nineteen final fields.
 */
public final class FragmentActivityIvyBinding implements ViewBinding {
  @NonNull
  public final MstChip firstChip;

  @NonNull
  public final MstChip secondChip;

  /**
   * The three card fields hold binding objects, not views. Reach their views through them; getRoot
   * here returns only the outer NestedScrollView.
   */
  @NonNull
  public final DiagnosticReportReportCardBinding reportCardBinding;

  @NonNull
  public final DiagnosticReportStatsCardBinding statsCardBinding;

  @NonNull
  public final DiagnosticReportSubjectCardBinding subjectCardBinding;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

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
  public final AppCompatTextView firstAppCompatTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final AppCompatTextView secondAppCompatTextView;

  @NonNull
  public final AppCompatTextView thirdAppCompatTextView;

  @NonNull
  public final TextView fourthTextView;

  /**
   * The card bindings follow the chips and come before the scroll view. firstAppCompatTextView
   * precedes textView, while the second and third AppCompatTextViews come after thirdTextView.
   * Keep this order when editing, since several neighbours share a type.
   */
  public FragmentActivityIvyBinding(@NonNull NestedScrollView rootView,
      @NonNull MstChip firstChip, @NonNull MstChip secondChip,
      @NonNull DiagnosticReportReportCardBinding reportCardBinding,
      @NonNull DiagnosticReportStatsCardBinding statsCardBinding,
      @NonNull DiagnosticReportSubjectCardBinding subjectCardBinding,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageFilterView imageFilterView, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView firstAppCompatTextView,
      @NonNull TextView textView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull AppCompatTextView secondAppCompatTextView,
      @NonNull AppCompatTextView thirdAppCompatTextView, @NonNull TextView fourthTextView) {
    this.rootView = rootView;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.reportCardBinding = reportCardBinding;
    this.statsCardBinding = statsCardBinding;
    this.subjectCardBinding = subjectCardBinding;
    this.horizontalScrollView = horizontalScrollView;
    this.imageFilterView = imageFilterView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.firstAppCompatTextView = firstAppCompatTextView;
    this.textView = textView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.secondAppCompatTextView = secondAppCompatTextView;
    this.thirdAppCompatTextView = thirdAppCompatTextView;
    this.fourthTextView = fourthTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
