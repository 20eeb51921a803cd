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
 * Binds the library error layout. bind requires the button, image and message views, but keeps
 * only the button, root and message.
 */
public final class LibraryErrorViewBinding implements ViewBinding {
  @NonNull
  public final MaterialButton btnChangeFilter;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessage;

  public LibraryErrorViewBinding(@NonNull MaterialButton btnChangeFilter,
      @NonNull ConstraintLayout rootView, @NonNull TextView errorMessage) {
    this.btnChangeFilter = btnChangeFilter;
    this.rootView = rootView;
    this.errorMessage = errorMessage;
  }

  @NonNull
  public static LibraryErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID looked up last, so a break reports the first missing view in lookup
    // order.
    missingId: {
      id = R.id.btnChangeFilter;
      MaterialButton btnChangeFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeFilter == null) {
        break missingId;
      }

      // The cast comes after the button check, so a root that is not a ConstraintLayout but has
      // the button throws ClassCastException, not the missing-view error.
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

      return new LibraryErrorViewBinding(btnChangeFilter, rootLayout, errorMessage);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
