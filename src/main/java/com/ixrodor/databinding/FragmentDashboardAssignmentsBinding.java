package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixrodor.components.MstVideoPlayer;

/**
 * Final references for the assignments dashboard page, whose root is a NestedScrollView.
 */
public final class FragmentDashboardAssignmentsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  /**
   * MstVideoPlayer is an app component; this class only keeps the reference.
   */
  @NonNull
  public final MstVideoPlayer videoPlayer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * The four TextView arguments are positional, so swapping any two compiles silently and
   * mislabels the screen.
   */
  public FragmentDashboardAssignmentsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton actionButton, @NonNull MaterialCheckBox checkBox,
      @NonNull ImageView imageView, @NonNull MstVideoPlayer videoPlayer,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.videoPlayer = videoPlayer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.textView = textView;
    this.textView2 = textView2;
  }

  /**
   * Returns the NestedScrollView root, not an inner layout.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

}
