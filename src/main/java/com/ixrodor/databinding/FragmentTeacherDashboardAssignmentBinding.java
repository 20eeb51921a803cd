package com.ixrodor.databinding;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixrodor.components.MstVideoPlayer;

/**
 * The root is a NestedScrollView rather than a plain layout. Every field is final and set once.
 */
public final class FragmentTeacherDashboardAssignmentBinding implements ViewBinding {
  public final NestedScrollView rootView;
  public final MaterialButton actionButton;
  public final MaterialCheckBox checkBox;
  public final MstVideoPlayer videoPlayer;
  public final TextView titleText;
  public final TextView descriptionText;
  public final TextView dueDateText;
  public final TextView statusText;

  /**
   * Assigns arguments by position without checks. The four TextView parameters can be swapped
   * without a compile error.
   */
  public FragmentTeacherDashboardAssignmentBinding(NestedScrollView rootView, MaterialButton actionButton,
      MaterialCheckBox checkBox, MstVideoPlayer videoPlayer, TextView titleText, TextView descriptionText,
      TextView dueDateText, TextView statusText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.checkBox = checkBox;
    this.videoPlayer = videoPlayer;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.dueDateText = dueDateText;
    this.statusText = statusText;
  }
}
