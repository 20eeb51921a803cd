package com.ixrodor.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ActivityGradeSelectionBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final MaterialButton continueButton;

  public final ConstraintLayout contentLayout;

  public final ProgressBar progressBar;

  public final ProgressBar loadingProgress;

  public final AppCompatSpinner gradeSpinner;

  public final TextView titleText;

  public final View divider;

  /**
   * rootLayout and contentLayout are both ConstraintLayout, and progressBar and loadingProgress
   * are both ProgressBar. The compiler cannot catch either pair being swapped, so the arguments
   * must follow the parameter list exactly.
   */
  public ActivityGradeSelectionBinding(ConstraintLayout rootLayout, MaterialButton continueButton,
      ConstraintLayout contentLayout, ProgressBar progressBar, ProgressBar loadingProgress,
      AppCompatSpinner gradeSpinner, TextView titleText, View divider) {
    this.rootLayout = rootLayout;
    this.continueButton = continueButton;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.loadingProgress = loadingProgress;
    this.gradeSpinner = gradeSpinner;
    this.titleText = titleText;
    this.divider = divider;
  }
}
