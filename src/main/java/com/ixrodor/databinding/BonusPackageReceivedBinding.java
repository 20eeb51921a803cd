package com.ixrodor.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a single final TextView, which is set once in the constructor.
 */
public final class BonusPackageReceivedBinding implements ViewBinding {
  public final TextView messageText;

  public BonusPackageReceivedBinding(TextView messageText) {
    this.messageText = messageText;
  }
}
