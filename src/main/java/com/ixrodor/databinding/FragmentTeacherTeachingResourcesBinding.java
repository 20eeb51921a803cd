package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixrodor.components.MstVideoPlayer;

/**
 * Final references to the teaching resources views. The review performance tutorial binding has
 * the same shape, but this is a separate type.
 */
public final class FragmentTeacherTeachingResourcesBinding implements ViewBinding {
  public final NestedScrollView rootView;
  public final MaterialButton actionButton;
  public final MaterialCheckBox checkBox;
  public final ImageView imageView;
  public final MstVideoPlayer videoPlayer;
  public final TextView titleText;
  public final TextView descriptionText;
  public final TextView dateText;
  public final TextView statusText;

  /**
   * Arguments are stored as given, in order, without null checks. The TextView parameters can be
   * swapped without a compile error.
   */
  public FragmentTeacherTeachingResourcesBinding(NestedScrollView rootView, MaterialButton actionButton,
      MaterialCheckBox checkBox, ImageView imageView, MstVideoPlayer videoPlayer, TextView titleText,
      TextView descriptionText, TextView dateText, TextView statusText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.videoPlayer = videoPlayer;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.dateText = dateText;
    this.statusText = statusText;
  }
}
