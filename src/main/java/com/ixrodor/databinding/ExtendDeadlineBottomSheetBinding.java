package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrodor.components.MstTextInputLayout;

/**
 * Holds the views of one bottom sheet. Every field is final, so a binding never changes after it
 * is built.
 */
public final class ExtendDeadlineBottomSheetBinding implements ViewBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextInputEditText firstEditText;

  @NonNull
  public final TextInputEditText secondEditText;

  @NonNull
  public final TextInputEditText thirdEditText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MstTextInputLayout secondTextInputLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MstTextInputLayout textInputLayout;

  @NonNull
  public final TextView textView;

  // otherTextView is accepted but not kept
  public ExtendDeadlineBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton button, @NonNull TextInputEditText firstEditText,
      @NonNull TextInputEditText secondEditText, @NonNull TextInputEditText thirdEditText,
      @NonNull ImageView imageView, @NonNull MstTextInputLayout textInputLayout,
      @NonNull MstTextInputLayout secondTextInputLayout, @NonNull TextView otherTextView,
      @NonNull TextView textView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView) {
    // Twelve views come in but only eleven fields are set. Several arguments share a type, so
    // swapping two TextViews still compiles and binds the wrong view.
    this.rootView = rootView;
    this.button = button;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.imageView = imageView;
    this.textInputLayout = textInputLayout;
    this.secondTextInputLayout = secondTextInputLayout;
    this.textView = textView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  /**
   * Returns the rootView argument itself, typed more narrowly than ViewBinding requires.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
