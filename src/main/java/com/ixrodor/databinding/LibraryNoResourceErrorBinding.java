package com.ixrodor.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class LibraryNoResourceErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView secondaryErrorMessage;

  /**
   * errorMessage and secondaryErrorMessage share a type, so swapping them compiles silently.
   */
  public LibraryNoResourceErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton retryButton, @NonNull TextView errorMessage,
      @NonNull TextView secondaryErrorMessage) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.errorMessage = errorMessage;
    this.secondaryErrorMessage = secondaryErrorMessage;
  }
}
