package com.ixrodor.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.components.MstChip;

/**
 * Final references for the socialise dashboard page.
 */
public final class FragmentDashboardSocialiseBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MstChip chip;

  /**
   * firstCardView and secondCardView share a type, so a swapped call compiles but binds each card
   * to the other.
   */
  @NonNull
  public final MaterialCardView firstCardView;

  @NonNull
  public final MaterialCardView secondCardView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  // unusedTextView is accepted but not kept
  public FragmentDashboardSocialiseBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton actionButton, @NonNull MstChip chip,
      @NonNull MaterialCardView firstCardView, @NonNull MaterialCardView secondCardView,
      @NonNull TextView unusedTextView,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
    // Field textView takes the seventh argument, because the sixth is consumed and dropped. Every
    // later TextView field shifts accordingly.
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.chip = chip;
    this.firstCardView = firstCardView;
    this.secondCardView = secondCardView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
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
