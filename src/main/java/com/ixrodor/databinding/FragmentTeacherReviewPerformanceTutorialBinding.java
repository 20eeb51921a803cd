package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixrodor.components.MstVideoPlayer;

/**
 * Final references to the tutorial layout's views. FragmentTeacherTeachingResourcesBinding has the
 * same field set, but the two are distinct types and not interchangeable.
 */
public final class FragmentTeacherReviewPerformanceTutorialBinding implements ViewBinding {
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
   * Stored by position without null checks. The four TextView arguments can be reordered without a
   * compile error.
   */
  public FragmentTeacherReviewPerformanceTutorialBinding(NestedScrollView rootView, MaterialButton actionButton,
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
