package com.ixrodor.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the linked child account dialog. There is no inflate method here, so
 * instances come only from this constructor.
 */
public final class DialogChildAccountLinkedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final ImageFilterView badgeImage;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order differs from the field order. All the text parameters are TextView, so
   * swapped arguments compile and silently wire the wrong text.
   */
  public DialogChildAccountLinkedBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ImageFilterView avatarImage,
      @NonNull ImageFilterView badgeImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView nameText, @NonNull TextView emailText,
      @NonNull TextView statusText, @NonNull TextView hintText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.emailText = emailText;
    this.footerText = footerText;
    this.hintText = hintText;
    this.nameText = nameText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
