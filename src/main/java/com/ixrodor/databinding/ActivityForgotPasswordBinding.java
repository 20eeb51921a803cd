package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrodor.components.MstTextInputLayout;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  public final ScrollView scrollView;

  public final ImageView logoImage;

  public final MaterialButton submitButton;

  public final TextInputEditText emailInput;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final MstTextInputLayout emailLayout;

  /**
   * Two pairs of parameters share a type: logoImage and iconImage, and titleText and subtitleText.
   * Passing either pair in swapped order still compiles but wires each field to the other view.
   * Keep call sites in parameter order.
   */
  public ActivityForgotPasswordBinding(ScrollView scrollView, ImageView logoImage,
      MaterialButton submitButton, TextInputEditText emailInput, ImageView iconImage,
      TextView titleText, TextView subtitleText, MstTextInputLayout emailLayout) {
    this.scrollView = scrollView;
    this.logoImage = logoImage;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emailLayout = emailLayout;
  }
}
