package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

/**
 * Final references for the credit and purchase layout, set once.
 */
public final class FragmentCreditAndPurchaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * MPAndroidChart LineChart; only the view reference is held here, and no chart data is stored in
   * this class.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * titleText, textView and textView2 are all TextView. A reordered call compiles but puts text on
   * the wrong label.
   */
  public FragmentCreditAndPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull LineChart lineChart, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText, @NonNull TabLayout tabLayout, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.lineChart = lineChart;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.viewPager = viewPager;
  }

  /**
   * Outermost view, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
