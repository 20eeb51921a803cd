/*
 * Binds the fragment_change_password layout: a ConstraintLayout root and nine required child
 * views. inflate builds the tree and passes its root to bind. bind looks up each id in declaration
 * order, then either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrodor.app.R;
import com.ixrodor.components.MstTextInputLayout;

public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * Each edit field and each MstTextInputLayout is found by its own lookup, so the binding does
   * not record which edit field sits inside which layout.
   */
  @NonNull
  public final TextInputEditText etConfirmPassword;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputEditText etOldPassword;

  @NonNull
  public final ImageView ivBackButton;

  /**
   * The three layouts are typed MstTextInputLayout; a view of another class under these ids makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MstTextInputLayout tilConfirmPassword;

  @NonNull
  public final MstTextInputLayout tilNewPassword;

  @NonNull
  public final MstTextInputLayout tilOldPassword;

  @NonNull
  public final TextView tvTitleBar;

  /**
   * Stores the ten references as given; no check is done here.
   */
  public FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSave, @NonNull TextInputEditText etConfirmPassword, @NonNull TextInputEditText etNewPassword, @NonNull TextInputEditText etOldPassword, @NonNull ImageView ivBackButton, @NonNull MstTextInputLayout tilConfirmPassword, @NonNull MstTextInputLayout tilNewPassword, @NonNull MstTextInputLayout tilOldPassword, @NonNull TextView tvTitleBar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.ivBackButton = ivBackButton;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilNewPassword = tilNewPassword;
    this.tilOldPassword = tilOldPassword;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root is returned detached.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false makes inflate return the layout's own root, which bind needs; attaching
   * happens only through the addView, and requires a non-null parent.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block routes every failed lookup to one error path; a full run returns from inside
   * it.
   */
  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // The last id assigned before a break is the one reported.
    int id;
    missingId: {
      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      // Example: if btnSave is found but etConfirmPassword is not, id stays R.id.etConfirmPassword
      // and the message names it, even if etNewPassword is missing too.
      id = R.id.etConfirmPassword;
      TextInputEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }
      id = R.id.etNewPassword;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }
      id = R.id.etOldPassword;
      TextInputEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.tilConfirmPassword;
      MstTextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }
      id = R.id.tilNewPassword;
      MstTextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }
      id = R.id.tilOldPassword;
      MstTextInputLayout tilOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilOldPassword == null) {
        break missingId;
      }
      id = R.id.tvTitleBar;
      TextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // All nine children are present; the root cast throws ClassCastException unless the root is
      // a ConstraintLayout.
      return new FragmentChangePasswordBinding((ConstraintLayout) rootView, btnSave, etConfirmPassword, etNewPassword, etOldPassword, ivBackButton, tilConfirmPassword, tilNewPassword, tilOldPassword, tvTitleBar);
    }
    // Gives the failing id in readable package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
