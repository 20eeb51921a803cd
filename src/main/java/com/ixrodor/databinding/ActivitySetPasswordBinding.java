package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrodor.components.MstTextInputLayout;

public final class ActivitySetPasswordBinding implements ViewBinding {
  public final ScrollView scrollView;

  public final MaterialButton submitButton;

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
  public ActivitySetPasswordBinding(ScrollView scrollView, MaterialButton submitButton,
      TextInputEditText passwordInput, ProgressBar progressBar, ProgressBar loadingBar,
      ImageView iconImage, TextView titleText, TextView descriptionText,
      MstTextInputLayout passwordLayout) {
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.passwordInput = passwordInput;
    this.progressBar = progressBar;
    this.loadingBar = loadingBar;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.passwordLayout = passwordLayout;
  }
}
