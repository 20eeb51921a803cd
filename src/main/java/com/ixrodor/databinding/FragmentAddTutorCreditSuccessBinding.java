package com.ixrodor.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a ScrollView. constraintLayout and relativeLayout are separate fields and are never
 * the value of getRoot.
 */
public final class FragmentAddTutorCreditSuccessBinding implements ViewBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView textView;

  /**
   * The eight TextViews arrive as textView, then second through eighth. The assignments run in
   * another order, but each argument still goes to its namesake field.
   */
  public FragmentAddTutorCreditSuccessBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull TextView fifthTextView,
      @NonNull TextView sixthTextView, @NonNull TextView seventhTextView,
      @NonNull TextView eighthTextView) {
    this.rootView = rootView;
    this.button = button;
    this.constraintLayout = constraintLayout;
    this.eighthTextView = eighthTextView;
    this.fifthTextView = fifthTextView;
    this.fourthTextView = fourthTextView;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.secondTextView = secondTextView;
    this.seventhTextView = seventhTextView;
    this.sixthTextView = sixthTextView;
    this.thirdTextView = thirdTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
