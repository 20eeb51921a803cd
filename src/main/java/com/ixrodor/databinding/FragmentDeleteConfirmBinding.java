/*
 * Wraps the tree from R.layout.fragment_delete_confirm under a ConstraintLayout root. It exposes a
 * delete button, a TextInputEditText, a MstTextInputLayout, a back image and three TextViews.
 * inflate inflates the layout and hands its root to bind. bind finds each child by id and builds
 * the binding only when all are present; otherwise it throws with the first absent id's name.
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

public final class FragmentDeleteConfirmBinding implements ViewBinding {
  /**
   * Root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDelete;

  /**
   * The edit text and tilPassword are each searched from the root, so bind works whether or not
   * etOldPassword sits inside tilPassword.
   */
  @NonNull
  public final TextInputEditText etOldPassword;

  @NonNull
  public final MstTextInputLayout tilPassword;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvEnterPassword;

  @NonNull
  public final TextView tvEnterYourPassword;

  @NonNull
  public final ImageView ivBackButton;

  /**
   * Assigns the arguments as is.
   */
  public FragmentDeleteConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnDelete, @NonNull TextInputEditText etOldPassword, @NonNull MstTextInputLayout tilPassword, @NonNull TextView tvDeleteAccount, @NonNull TextView tvEnterPassword, @NonNull TextView tvEnterYourPassword, @NonNull ImageView ivBackButton) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.etOldPassword = etOldPassword;
    this.tilPassword = tilPassword;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvEnterPassword = tvEnterPassword;
    this.tvEnterYourPassword = tvEnterYourPassword;
    this.ivBackButton = ivBackButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Keeps attach false so the layout root reaches bind.
    View root = inflater.inflate(R.layout.fragment_delete_confirm, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteConfirmBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id.
    int id;
    missingId: {
      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }
      id = R.id.etOldPassword;
      // Cast to TextInputEditText; another class under this id fails in bind.
      TextInputEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }
      id = R.id.tilPassword;
      MstTextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }
      id = R.id.tvDeleteAccount;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }
      id = R.id.tvEnterPassword;
      TextView tvEnterPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPassword == null) {
        break missingId;
      }
      id = R.id.tvEnterYourPassword;
      TextView tvEnterYourPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterYourPassword == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      // Succeeds only with a ConstraintLayout root.
      return new FragmentDeleteConfirmBinding((ConstraintLayout) rootView, btnDelete, etOldPassword, tilPassword, tvDeleteAccount, tvEnterPassword, tvEnterYourPassword, ivBackButton);
    }
    // Converts the failing id, for example to a name ending in id/tilPassword.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
