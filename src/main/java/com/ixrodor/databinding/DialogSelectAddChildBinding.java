/*
 * Binds the select-add-child dialog, which exposes only a FrameLayout and a close icon beside its
 * ConstraintLayout root. inflate creates the layout and calls bind. bind looks up the two children
 * in order and either throws with the first missing id or returns the binding.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class DialogSelectAddChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the FrameLayout itself is bound; any views placed inside it must be found through it.
   */
  @NonNull
  public final FrameLayout flSelectDialog;

  @NonNull
  public final ImageView ivCloseDialog;

  public DialogSelectAddChildBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flSelectDialog, @NonNull ImageView ivCloseDialog) {
    this.rootView = rootView;
    this.flSelectDialog = flSelectDialog;
    this.ivCloseDialog = ivCloseDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAddChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAddChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and attaches by hand only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_add_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAddChildBinding bind(@NonNull View rootView) {
    int id;
    // If flSelectDialog is missing, the break skips the ivCloseDialog lookup and the message names
    // flSelectDialog.
    missingId: {
      id = R.id.flSelectDialog;
      FrameLayout flSelectDialog = ViewBindings.findChildViewById(rootView, id);
      if (flSelectDialog == null) {
        break missingId;
      }
      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogSelectAddChildBinding((ConstraintLayout) rootView, flSelectDialog, ivCloseDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
