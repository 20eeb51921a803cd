/*
 * Binds the library_subscribe_resource_layout layout, which holds a main message, an open-store
 * button and a secondary message under a ConstraintLayout root. These have the same ids and types
 * as in the no-resource error binding. inflate creates the tree and passes it to bind. bind checks
 * each id in order and either returns a filled binding or throws NullPointerException.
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

public final class LibrarySubscribeResourceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the root view itself, so rootLayout and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final MaterialButton openStoreButton;

  @NonNull
  public final TextView secondaryErrorMessage;

  public LibrarySubscribeResourceLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull TextView errorMessage, @NonNull MaterialButton openStoreButton, @NonNull TextView secondaryErrorMessage) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.errorMessage = errorMessage;
    this.openStoreButton = openStoreButton;
    this.secondaryErrorMessage = secondaryErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibrarySubscribeResourceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibrarySubscribeResourceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below, so bind never sees the
    // parent.
    View root = inflater.inflate(R.layout.library_subscribe_resource_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibrarySubscribeResourceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type raises ClassCastException
      // instead of the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // Reached only after errorMessage was found. A null here leaves id set to
      // R.id.openStoreButton for the message below.
      id = R.id.openStoreButton;
      MaterialButton openStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (openStoreButton == null) {
        break missingId;
      }

      id = R.id.secondaryErrorMessage;
      TextView secondaryErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryErrorMessage == null) {
        break missingId;
      }

      return new LibrarySubscribeResourceLayoutBinding((ConstraintLayout) rootView, rootLayout, errorMessage, openStoreButton, secondaryErrorMessage);
    }
    // id still holds the lookup that failed, and getResourceName expands it to package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
