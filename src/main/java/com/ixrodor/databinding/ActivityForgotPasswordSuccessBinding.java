package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ActivityForgotPasswordSuccessBinding implements ViewBinding {
  public final ImageView successImage;

  public final MaterialButton doneButton;

  public final ImageView iconImage;

  public final TextView messageText;

  /**
   * successImage and iconImage are both ImageView. Swapped arguments compile without complaint and
   * bind each field to the other image.
   */
  public ActivityForgotPasswordSuccessBinding(ScrollView scrollView, ImageView successImage,
      MaterialButton doneButton, ImageView iconImage, TextView messageText) {
    this.successImage = successImage;
    this.doneButton = doneButton;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }
}
