package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * guideItem is a nested binding rather than a view. Its views are reached through that object.
 */
public final class FragmentTwoFactorAuthenticationBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ImageView imageView;
  public final TextView titleText;
  public final PopupGuideItemBinding guideItem;

  /**
   * Each argument is stored as given, and nothing is checked for null.
   */
  public FragmentTwoFactorAuthenticationBinding(ConstraintLayout rootView, ImageView imageView, TextView titleText,
      PopupGuideItemBinding guideItem) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.guideItem = guideItem;
  }
}
