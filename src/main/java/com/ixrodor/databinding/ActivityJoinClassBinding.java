package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.ixrodor.utils.mstSingleOtp.MstSingleOtpTextView;

public final class ActivityJoinClassBinding implements ViewBinding {
  public final ScrollView scrollView;

  public final MaterialButton joinButton;

  public final ImageView imageView;

  public final MstSingleOtpTextView otpView;

  public final TextView descriptionText;

  public final TextView titleText;

  public final TextView classNameText;

  public final TextView errorText;

  /**
   * descriptionText, titleText, classNameText and errorText are all TextView. Only their position
   * in the call pairs each one with its field, so a reordered argument silently shows text in the
   * wrong place.
   */
  public ActivityJoinClassBinding(ScrollView scrollView, MaterialButton joinButton,
      ImageView imageView, MstSingleOtpTextView otpView, TextView descriptionText, TextView titleText,
      TextView classNameText, TextView errorText) {
    this.scrollView = scrollView;
    this.joinButton = joinButton;
    this.imageView = imageView;
    this.otpView = otpView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.classNameText = classNameText;
    this.errorText = errorText;
  }
}
