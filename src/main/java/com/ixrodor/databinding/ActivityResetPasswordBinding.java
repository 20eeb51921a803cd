package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrodor.components.MstTextInputLayout;

public final class ActivityResetPasswordBinding implements ViewBinding {
  public final ScrollView scrollView;

  public final MaterialButton resetButton;

  public final TextInputEditText passwordInput;

  public final ProgressBar progressBar;

  public final ProgressBar loadingBar;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView descriptionText;

  public final MstTextInputLayout passwordLayout;

  /**
   * progressBar and loadingBar are both ProgressBar, and titleText and descriptionText are both
   * TextView. Passing either pair swapped still compiles and binds the wrong view.
   */
  public ActivityResetPasswordBinding(ScrollView scrollView, MaterialButton resetButton,
      TextInputEditText passwordInput, ProgressBar progressBar, ProgressBar loadingBar,
      ImageView iconImage, TextView titleText, TextView descriptionText,
      MstTextInputLayout passwordLayout) {
    this.scrollView = scrollView;
    this.resetButton = resetButton;
    this.passwordInput = passwordInput;
    this.progressBar = progressBar;
    this.loadingBar = loadingBar;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.passwordLayout = passwordLayout;
  }
}
