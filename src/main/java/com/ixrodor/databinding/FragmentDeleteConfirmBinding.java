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
 * Final references for the delete-confirmation layout.
 */
public final class FragmentDeleteConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Typed text is read from inputEditText. inputLayout is kept as a separate field, so error or
   * hint state is set there.
   */
  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MstTextInputLayout inputLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  public FragmentDeleteConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmButton, @NonNull TextInputEditText inputEditText,
      @NonNull ImageView imageView, @NonNull MstTextInputLayout inputLayout,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.inputEditText = inputEditText;
    this.imageView = imageView;
    this.inputLayout = inputLayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  /**
   * Returns the ConstraintLayout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
