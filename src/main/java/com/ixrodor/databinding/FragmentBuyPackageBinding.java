package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Three payment method item bindings share one type, so their argument position is the only thing
 * that tells them apart.
 */
public final class FragmentBuyPackageBinding implements ViewBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final PaymentMethodItemBinding firstPaymentMethodItemBinding;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PaymentMethodItemBinding secondPaymentMethodItemBinding;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final PaymentMethodItemBinding thirdPaymentMethodItemBinding;

  @NonNull
  public final TextView thirdTextView;

  /**
   * imageView sits between the second and third payment item arguments. Adding or removing a
   * payment item shifts every later position.
   */
  public FragmentBuyPackageBinding(@NonNull ScrollView rootView, @NonNull MaterialButton button,
      @NonNull PaymentMethodItemBinding firstPaymentMethodItemBinding,
      @NonNull PaymentMethodItemBinding secondPaymentMethodItemBinding,
      @NonNull ImageView imageView,
      @NonNull PaymentMethodItemBinding thirdPaymentMethodItemBinding,
      @NonNull TextView textView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull TextView sixthTextView,
      @NonNull TextView seventhTextView, @NonNull TextView eighthTextView) {
    this.rootView = rootView;
    this.button = button;
    this.eighthTextView = eighthTextView;
    this.fifthTextView = fifthTextView;
    this.fourthTextView = fourthTextView;
    this.firstPaymentMethodItemBinding = firstPaymentMethodItemBinding;
    this.textView = textView;
    this.imageView = imageView;
    this.secondPaymentMethodItemBinding = secondPaymentMethodItemBinding;
    this.secondTextView = secondTextView;
    this.seventhTextView = seventhTextView;
    this.sixthTextView = sixthTextView;
    this.thirdPaymentMethodItemBinding = thirdPaymentMethodItemBinding;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
