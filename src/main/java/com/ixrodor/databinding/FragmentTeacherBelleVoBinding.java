package com.ixrodor.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * The four ReportMasteryItemBinding fields hold nested item bindings. Declaration order puts
 * contentLayout between the third and fourth.
 */
public final class FragmentTeacherBelleVoBinding implements ViewBinding {
  public final NestedScrollView rootView;
  public final ReportMasteryItemBinding masteryItemOne;
  public final ReportMasteryItemBinding masteryItemTwo;
  public final ReportMasteryItemBinding masteryItemThree;
  public final LinearLayout contentLayout;
  public final ReportMasteryItemBinding masteryItemFour;
  public final ProgressBar progressBar;
  public final TextView titleText;

  /**
   * Arguments follow declaration order. Passing masteryItemFour before contentLayout is a type
   * error, but swapping any two mastery items is not.
   */
  public FragmentTeacherBelleVoBinding(NestedScrollView rootView, ReportMasteryItemBinding masteryItemOne,
      ReportMasteryItemBinding masteryItemTwo, ReportMasteryItemBinding masteryItemThree,
      LinearLayout contentLayout, ReportMasteryItemBinding masteryItemFour, ProgressBar progressBar,
      TextView titleText) {
    this.rootView = rootView;
    this.masteryItemOne = masteryItemOne;
    this.masteryItemTwo = masteryItemTwo;
    this.masteryItemThree = masteryItemThree;
    this.contentLayout = contentLayout;
    this.masteryItemFour = masteryItemFour;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }
}
