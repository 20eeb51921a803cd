package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.components.MstChip;

/**
 * Final references for the test-yourself dashboard page.
 */
public final class FragmentDashboardTestYourselfBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MstChip chip;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * The only ImageView here; it is reached directly rather than through a nested binding.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  // unusedTextView is accepted but not kept
  public FragmentDashboardTestYourselfBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton actionButton, @NonNull MstChip chip,
      @NonNull MaterialCardView cardView, @NonNull ImageView imageView,
      @NonNull TextView unusedTextView, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
    // The sixth argument is never stored, so field textView receives the seventh argument and the
    // later fields follow in order.
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.chip = chip;
    this.cardView = cardView;
    this.imageView = imageView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  /**
   * Returns the scrolling root view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

}
