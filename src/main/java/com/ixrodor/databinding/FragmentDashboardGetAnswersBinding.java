package com.ixrodor.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Final references for the get-answers dashboard page.
 */
public final class FragmentDashboardGetAnswersBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * firstItem and secondItem are nested bindings of the same type. Their views are reached through
   * their own fields, and swapping the two arguments compiles.
   */
  @NonNull
  public final GetAnswersItemBinding firstItem;

  @NonNull
  public final GetAnswersItemBinding secondItem;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Five TextView arguments in a row; their order fixes which label each field holds.
   */
  public FragmentDashboardGetAnswersBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton actionButton, @NonNull GetAnswersItemBinding firstItem,
      @NonNull GetAnswersItemBinding secondItem, @NonNull TextView titleText,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.titleText = titleText;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  /**
   * Returns the NestedScrollView root.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

}
