/*
 * Gives typed access to a CoordinatorLayout-rooted layout with a button, a password field, a text
 * input layout, two progress bars, an image and two text views. inflate creates the tree and calls
 * bind, which searches for eight children in a fixed order and throws NullPointerException at the
 * first one absent. Only the root is private; every child field is public and final.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrodor.app.R;
import com.ixrodor.components.MstTextInputLayout;

public final class ActivitySetPasswordBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind fills it with the same view it searched.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ProgressBar primaryProgressBar;

  @NonNull
  public final ProgressBar progressBarCreatePassword;

  @NonNull
  public final ImageView recoverImage;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final MstTextInputLayout tilEmail;

  /**
   * Public, so callers may assemble a binding from views they already hold, without the checks
   * bind performs.
   */
  public ActivitySetPasswordBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnReset, @NonNull TextInputEditText etPassword, @NonNull ProgressBar primaryProgressBar, @NonNull ProgressBar progressBarCreatePassword, @NonNull ImageView recoverImage, @NonNull TextView textView, @NonNull TextView textView2, @NonNull MstTextInputLayout tilEmail) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.etPassword = etPassword;
    this.primaryProgressBar = primaryProgressBar;
    this.progressBarCreatePassword = progressBarCreatePassword;
    this.recoverImage = recoverImage;
    this.textView = textView;
    this.textView2 = textView2;
    this.tilEmail = tilEmail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the layout file are not applied
    // and the caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the layout params, and attaching happens below on request. It needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, it still identifies the view that
    // was not found.
    missingId: {
      id = R.id.btnReset;
      MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }
      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }
      id = R.id.primaryProgressBar;
      ProgressBar primaryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (primaryProgressBar == null) {
        break missingId;
      }
      id = R.id.progressBarCreatePassword;
      ProgressBar progressBarCreatePassword = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCreatePassword == null) {
        break missingId;
      }
      id = R.id.recoverImage;
      ImageView recoverImage = ViewBindings.findChildViewById(rootView, id);
      if (recoverImage == null) {
        break missingId;
      }
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }
      id = R.id.tilEmail;
      // This is the last lookup, so if only tilEmail is missing, the message names tilEmail.
      MstTextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      // Casting the root to CoordinatorLayout happens after all lookups succeed, and a different
      // root class throws ClassCastException here.
      return new ActivitySetPasswordBinding((CoordinatorLayout) rootView, btnReset, etPassword, primaryProgressBar, progressBarCreatePassword, recoverImage, textView, textView2, tilEmail);
    }
    // getResourceName turns the missing numeric id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
