package com.ixrodor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

/**
 * Uses the same image and message IDs as LibraryErrorViewBinding, plus a secondary message. bind
 * requires the image but does not store it.
 */
public final class LibrarySubscribeResourceLayoutBinding implements ViewBinding {
  @NonNull
  public final MaterialButton openStoreButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView secondaryErrorMessage;

  public LibrarySubscribeResourceLayoutBinding(@NonNull MaterialButton openStoreButton,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView errorMessage,
      @NonNull TextView secondaryErrorMessage) {
    this.openStoreButton = openStoreButton;
    this.rootLayout = rootLayout;
    this.errorMessage = errorMessage;
    this.secondaryErrorMessage = secondaryErrorMessage;
  }

  @NonNull
  public static LibrarySubscribeResourceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // All four IDs must resolve. The exception names the first absent one, in this lookup order:
    // button, image, message, secondary message.
    missingId: {
      id = R.id.btnOpenStore;
      MaterialButton btnOpenStore = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenStore == null) {
        break missingId;
      }

      // The cast follows the button check, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the button is found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_errorImageLibrary;
      ImageView ivErrorImageLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorImageLibrary == null) {
        break missingId;
      }

      id = R.id.tv_errorMessageLibrary;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.tv_secondaryErrorMessageLibrary;
      TextView secondaryErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryErrorMessage == null) {
        break missingId;
      }

      return new LibrarySubscribeResourceLayoutBinding(btnOpenStore, rootLayout, errorMessage,
          secondaryErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
