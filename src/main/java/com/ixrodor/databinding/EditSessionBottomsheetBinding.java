package com.ixrodor.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of the edit-session sheet: two checkable option cards, a close icon, a confirm
 * button and four text views. Each field is final and set once in the constructor.
 */
public final class EditSessionBottomsheetBinding implements ViewBinding {
  public final MaterialButton confirmButton;

  public final CheckBox option1CheckBox;

  public final CheckBox option2CheckBox;

  public final ImageView closeIcon;

  public final MaterialCardView option1Card;

  public final MaterialCardView option2Card;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView hintText;

  public final TextView footerText;

  /**
   * Arguments are positional, and the four TextView parameters share a type. Callers must keep the
   * order title, message, hint, footer, or text lands in the wrong view.
   */
  public EditSessionBottomsheetBinding(ConstraintLayout extraLayout,
      @NonNull MaterialButton confirmButton, @NonNull CheckBox option1CheckBox,
      @NonNull CheckBox option2CheckBox, @NonNull ImageView closeIcon,
      @NonNull MaterialCardView option1Card, @NonNull MaterialCardView option2Card,
      @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView hintText,
      @NonNull TextView footerText) {
    this.confirmButton = confirmButton;
    this.option1CheckBox = option1CheckBox;
    this.option2CheckBox = option2CheckBox;
    this.closeIcon = closeIcon;
    this.option1Card = option1Card;
    this.option2Card = option2Card;
    this.titleText = titleText;
    this.messageText = messageText;
    this.hintText = hintText;
    this.footerText = footerText;
  }

  @Override
  public View getRoot() {
    return null;
  }
}
