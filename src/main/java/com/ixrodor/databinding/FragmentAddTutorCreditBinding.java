package com.ixrodor.databinding;

import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.ixrodor.components.MstTextInputLayout;

/**
 * Sixteen arguments map onto sixteen final fields. Two of them are payment method item bindings of
 * one type.
 */
public final class FragmentAddTutorCreditBinding implements ViewBinding {
  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final TextView fifthTextView;

  /**
   * The first and second payment method fields share a type, so only their argument position tells
   * them apart.
   */
  @NonNull
  public final PaymentMethodItemBinding firstPaymentMethodItemBinding;

  @NonNull
  public final ImageFilterView imageFilterView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PaymentMethodItemBinding secondPaymentMethodItemBinding;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final MstTextInputLayout textInputLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView seventhTextView;

  /**
   * imageView comes before imageFilterView, and autoCompleteTextView sits between sixthTextView
   * and seventhTextView. The field order does not follow this, so build from the signature, not
   * from the fields.
   */
  public FragmentAddTutorCreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button,
      @NonNull PaymentMethodItemBinding firstPaymentMethodItemBinding,
      @NonNull ImageView imageView, @NonNull ImageFilterView imageFilterView,
      @NonNull PaymentMethodItemBinding secondPaymentMethodItemBinding,
      @NonNull MstTextInputLayout textInputLayout, @NonNull TextView textView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull TextView fifthTextView,
      @NonNull TextView sixthTextView, @NonNull AutoCompleteTextView autoCompleteTextView,
      @NonNull TextView seventhTextView, @NonNull TextView eighthTextView) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.button = button;
    this.eighthTextView = eighthTextView;
    this.fifthTextView = fifthTextView;
    this.firstPaymentMethodItemBinding = firstPaymentMethodItemBinding;
    this.imageFilterView = imageFilterView;
    this.imageView = imageView;
    this.secondPaymentMethodItemBinding = secondPaymentMethodItemBinding;
    this.secondTextView = secondTextView;
    this.sixthTextView = sixthTextView;
    this.thirdTextView = thirdTextView;
    this.textInputLayout = textInputLayout;
    this.textView = textView;
    this.fourthTextView = fourthTextView;
    this.seventhTextView = seventhTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
