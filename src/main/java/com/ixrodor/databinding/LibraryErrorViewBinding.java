/*
 * Binds the library_error_view layout. inflate builds the tree and passes its root to bind, which
 * casts the root to ConstraintLayout and finds the change-filter button and the error text by id.
 * A binding is returned only when both are present; otherwise a NullPointerException names the
 * missing id.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class LibraryErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton btnChangeFilter;

  @NonNull
  public final TextView errorMessage;

  public LibraryErrorViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull MaterialButton btnChangeFilter, @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.btnChangeFilter = btnChangeFilter;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.library_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child lookup.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.btnChangeFilter;
      MaterialButton btnChangeFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeFilter == null) {
        break missingId;
      }
      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      return new LibraryErrorViewBinding((ConstraintLayout) rootView, rootLayout, btnChangeFilter, errorMessage);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, and that name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
