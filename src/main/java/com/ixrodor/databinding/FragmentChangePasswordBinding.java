package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrodor.components.MstTextInputLayout;

/**
 * Three edit texts pair with three input layouts by number. The constructor takes all three edit
 * texts, then imageView, then the three layouts.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText firstEditText;

  @NonNull
  public final MstTextInputLayout firstTextInputLayout;

  @NonNull
  public final TextInputEditText secondEditText;

  @NonNull
  public final MstTextInputLayout secondTextInputLayout;

  @NonNull
  public final TextInputEditText thirdEditText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MstTextInputLayout thirdTextInputLayout;

  @NonNull
  public final TextView textView;

  /**
   * Each edit text and its matching layout are four positions apart. For example, firstEditText is
   * argument 3 and firstTextInputLayout is argument 7, so inserting a view between them shifts
   * that gap.
   */
  public FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull TextInputEditText firstEditText,
      @NonNull TextInputEditText secondEditText, @NonNull TextInputEditText thirdEditText,
      @NonNull ImageView imageView, @NonNull MstTextInputLayout firstTextInputLayout,
      @NonNull MstTextInputLayout secondTextInputLayout,
      @NonNull MstTextInputLayout thirdTextInputLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.firstEditText = firstEditText;
    this.firstTextInputLayout = firstTextInputLayout;
    this.secondEditText = secondEditText;
    this.secondTextInputLayout = secondTextInputLayout;
    this.thirdEditText = thirdEditText;
    this.imageView = imageView;
    this.thirdTextInputLayout = thirdTextInputLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
