package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds the views of the download dialog, including a linear progress indicator. Instances come
 * only from the constructor.
 */
public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order differs from the field order. titleText, messageText and sizeText share a
   * type, so their order must be kept.
   */
  public DialogDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton downloadButton,
      @NonNull ImageView iconImage, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.downloadButton = downloadButton;
    this.iconImage = iconImage;
    this.progressIndicator = progressIndicator;
    this.messageText = messageText;
    this.sizeText = sizeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
