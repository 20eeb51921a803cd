/*
 * Exposes the tree from R.layout.fragment_delete_account as typed fields under a ConstraintLayout
 * root: two buttons, a back image and several TextViews. inflate builds the tree and passes its
 * root to bind. bind searches for each id below the root and either constructs the binding with
 * all the views or throws, naming the first id it could not find.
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
import com.ixrodor.app.R;

public final class FragmentDeleteAccountBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two buttons are separate lookups under separate ids, and both are required.
   */
  @NonNull
  public final MaterialButton btnBackToAccount;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvDeleteConfirmation;

  @NonNull
  public final TextView tvIrreversibleDelete;

  @NonNull
  public final TextView tvYouAreAboutToDelete;

  @NonNull
  public final TextView tvYouWillLose;

  /**
   * Stores the arguments without checking them.
   */
  public FragmentDeleteAccountBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnBackToAccount, @NonNull MaterialButton btnContinue, @NonNull ImageView ivBackButton, @NonNull TextView tvDeleteAccount, @NonNull TextView tvDeleteConfirmation, @NonNull TextView tvIrreversibleDelete, @NonNull TextView tvYouAreAboutToDelete, @NonNull TextView tvYouWillLose) {
    this.rootView = rootView;
    this.btnBackToAccount = btnBackToAccount;
    this.btnContinue = btnContinue;
    this.ivBackButton = ivBackButton;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvDeleteConfirmation = tvDeleteConfirmation;
    this.tvIrreversibleDelete = tvIrreversibleDelete;
    this.tvYouAreAboutToDelete = tvYouAreAboutToDelete;
    this.tvYouWillLose = tvYouWillLose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so that bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    // A null parent with attachToParent true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    // Set before every search so a failure can be traced to its view.
    int id;
    // A null lookup breaks to the throw below; success reaches the return.
    missingId: {
      id = R.id.btnBackToAccount;
      MaterialButton btnBackToAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToAccount == null) {
        break missingId;
      }
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.tvDeleteAccount;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }
      id = R.id.tvDeleteConfirmation;
      TextView tvDeleteConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteConfirmation == null) {
        break missingId;
      }
      id = R.id.tvIrreversibleDelete;
      TextView tvIrreversibleDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvIrreversibleDelete == null) {
        break missingId;
      }
      id = R.id.tvYouAreAboutToDelete;
      TextView tvYouAreAboutToDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvYouAreAboutToDelete == null) {
        break missingId;
      }
      id = R.id.tvYouWillLose;
      TextView tvYouWillLose = ViewBindings.findChildViewById(rootView, id);
      if (tvYouWillLose == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root.
      return new FragmentDeleteAccountBinding((ConstraintLayout) rootView, btnBackToAccount, btnContinue, ivBackButton, tvDeleteAccount, tvDeleteConfirmation, tvIrreversibleDelete, tvYouAreAboutToDelete, tvYouWillLose);
    }
    // Resolves the failing id, for example to a name ending in id/tvYouWillLose.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first absent view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
