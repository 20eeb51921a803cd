package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for the range selection sheet. It has five option rows, each with a layout and an icon,
 * plus date and range text views.
 */
public final class DialogRangeSelectBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final LinearLayout option1Layout;

  @NonNull
  public final LinearLayout option2Layout;

  @NonNull
  public final LinearLayout option3Layout;

  @NonNull
  public final LinearLayout option4Layout;

  @NonNull
  public final LinearLayout option5Layout;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are positional. The five icons, five option layouts and six text views each share a
   * type, so a swapped pair compiles but misplaces views. Index n of the icons matches option n of
   * the layouts.
   */
  public DialogRangeSelectBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton applyButton, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull ImageView icon5,
      @NonNull LinearLayout option1Layout, @NonNull LinearLayout option2Layout,
      @NonNull LinearLayout option3Layout, @NonNull LinearLayout option4Layout,
      @NonNull LinearLayout option5Layout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView startDateText,
      @NonNull TextView endDateText, @NonNull TextView rangeText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.option1Layout = option1Layout;
    this.option2Layout = option2Layout;
    this.option3Layout = option3Layout;
    this.option4Layout = option4Layout;
    this.option5Layout = option5Layout;
    this.endDateText = endDateText;
    this.hintText = hintText;
    this.rangeText = rangeText;
    this.startDateText = startDateText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
