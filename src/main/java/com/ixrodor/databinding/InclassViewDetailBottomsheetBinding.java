package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Final references to the bottom sheet's views, each set once. Nine of the fields are TextView, so
 * argument order is the only thing tying each one to its view.
 */
public final class InclassViewDetailBottomsheetBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ImageView imageView;
  public final RecyclerView recyclerView;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView dateText;
  public final TextView timeText;
  public final TextView statusText;
  public final TextView scoreText;
  public final TextView countText;
  public final TextView authorText;
  public final TextView footerText;

  // extraText is accepted but not kept
  public InclassViewDetailBottomsheetBinding(ConstraintLayout rootView, ImageView imageView,
      RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView dateText, TextView timeText,
      TextView statusText, TextView scoreText, TextView countText, TextView authorText, TextView extraText,
      TextView footerText) {
    // footerText is the last argument, right after extraText. Both are TextView, so swapping them
    // compiles and leaves footerText bound to the other view.
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.scoreText = scoreText;
    this.countText = countText;
    this.authorText = authorText;
    this.footerText = footerText;
  }
}
