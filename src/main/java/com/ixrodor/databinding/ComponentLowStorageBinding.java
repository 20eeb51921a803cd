/*
 * Inflates component_low_storage or binds an existing copy, exposing its ConstraintLayout root, an
 * ImageView and a TextView. inflate builds the tree and delegates to bind, which looks up both
 * children by ID and throws, naming the first one that is absent.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class ComponentLowStorageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

    @NonNull
  public final ImageView ivErrorIcon;

  @NonNull
  public final TextView tvErrorMessage;

  public ComponentLowStorageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivErrorIcon, @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.ivErrorIcon = ivErrorIcon;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLowStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLowStorageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and adding the view afterwards means the binding wraps the layout's own
    // root whether or not it is attached.
    View root = inflater.inflate(R.layout.component_low_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLowStorageBinding bind(@NonNull View rootView) {
    int id;
    // When both views are present the block returns. If ivErrorIcon is missing, the break happens
    // with id still set to ivErrorIcon, so tvErrorMessage is never searched and the message names
    // ivErrorIcon.
    missingId: {
      id = R.id.ivErrorIcon;
      ImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }
      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ComponentLowStorageBinding((ConstraintLayout) rootView, ivErrorIcon, tvErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
