package com.ixrodor.databinding;

import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.divider.MaterialDivider;
import com.ixrodor.components.MstChip;

/**
 * Final references for the diagnostic report page. The three card fields are nested bindings, not
 * views.
 */
public final class FragmentDiagnosticReportBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MstChip chip;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Each card binding exposes its own views; use reportCardBinding.getRoot(), or the same call on
   * the other cards, where a single View is needed.
   */
  @NonNull
  public final DiagnosticReportReportCardBinding reportCardBinding;

  @NonNull
  public final DiagnosticReportStatsCardBinding statsCardBinding;

  @NonNull
  public final DiagnosticReportSubjectCardBinding subjectCardBinding;

  @NonNull
  public final MaterialDivider divider;

  /**
   * Horizontal scrolling inside a vertically scrolling NestedScrollView root. The two are separate
   * fields and scroll on different axes.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Fifteen positional arguments, including three distinct binding types and five TextViews. The
   * TextViews can be reordered without a compile error, so their order alone decides which label
   * each field holds.
   */
  public FragmentDiagnosticReportBinding(@NonNull NestedScrollView rootView,
      @NonNull MstChip chip, @NonNull ConstraintLayout contentLayout,
      @NonNull DiagnosticReportReportCardBinding reportCardBinding,
      @NonNull DiagnosticReportStatsCardBinding statsCardBinding,
      @NonNull DiagnosticReportSubjectCardBinding subjectCardBinding,
      @NonNull MaterialDivider divider, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.chip = chip;
    this.contentLayout = contentLayout;
    this.reportCardBinding = reportCardBinding;
    this.statsCardBinding = statsCardBinding;
    this.subjectCardBinding = subjectCardBinding;
    this.divider = divider;
    this.horizontalScrollView = horizontalScrollView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  /**
   * Returns the NestedScrollView root, not contentLayout.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

}
