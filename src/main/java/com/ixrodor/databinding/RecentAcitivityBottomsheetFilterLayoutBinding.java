package com.ixrodor.databinding;

import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class RecentAcitivityBottomsheetFilterLayoutBinding implements ViewBinding {
  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final TextInputEditText startDateInput;

  @NonNull
  public final TextInputEditText endDateInput;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final AutoCompleteTextView sortDropdown;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  // The root scroll view is accepted but not kept.
  public RecentAcitivityBottomsheetFilterLayoutBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton applyButton, @NonNull MaterialButton resetButton,
      @NonNull TextInputEditText startDateInput, @NonNull TextInputEditText endDateInput,
      @NonNull ImageView closeIcon, @NonNull AutoCompleteTextView sortDropdown,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull TextView label4) {
    this.applyButton = applyButton;
    this.resetButton = resetButton;
    this.startDateInput = startDateInput;
    this.endDateInput = endDateInput;
    this.closeIcon = closeIcon;
    this.sortDropdown = sortDropdown;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }
}
