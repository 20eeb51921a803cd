/*
 * Binds the fragment_more_account layout, rooted at a ConstraintLayout, to a back image, a title
 * text and five rows that each get their own MoreItemBinding. The inflate overloads create the
 * views and pass the root to bind. bind finds each child by id, wraps the five row views through
 * MoreItemBinding.bind, and throws a NullPointerException naming the first id it cannot find.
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

public final class FragmentMoreAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ConstraintLayout type, so callers get the layout root without a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final TextView tvTitleBar;

  /**
   * Each of the five MoreItemBinding fields wraps one row view. The rows share a type, so only the
   * field and its id tell them apart.
   */
  @NonNull
  public final MoreItemBinding lAccountChangePassword;

  @NonNull
  public final MoreItemBinding lAccountCredit;

  @NonNull
  public final MoreItemBinding lAccountDeleteAccount;

  @NonNull
  public final MoreItemBinding lAccountLogout;

  @NonNull
  public final MoreItemBinding lAccountTwoFactor;

  public FragmentMoreAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackButton, @NonNull TextView tvTitleBar, @NonNull MoreItemBinding lAccountChangePassword, @NonNull MoreItemBinding lAccountCredit, @NonNull MoreItemBinding lAccountDeleteAccount, @NonNull MoreItemBinding lAccountLogout, @NonNull MoreItemBinding lAccountTwoFactor) {
    this.rootView = rootView;
    this.ivBackButton = ivBackButton;
    this.tvTitleBar = tvTitleBar;
    this.lAccountChangePassword = lAccountChangePassword;
    this.lAccountCredit = lAccountCredit;
    this.lAccountDeleteAccount = lAccountDeleteAccount;
    this.lAccountLogout = lAccountLogout;
    this.lAccountTwoFactor = lAccountTwoFactor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving the root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here regardless of the flag, so the inflater returns the inflated root
    // itself; attaching, when asked, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_more_account, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.tvTitleBar;
      TextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }
      // Row lookups find a plain View first and hand it to MoreItemBinding.bind only after the
      // null check, so bind never receives a null view from here.
      id = R.id.lAccountChangePassword;
      View lAccountChangePasswordView = ViewBindings.findChildViewById(rootView, id);
      if (lAccountChangePasswordView == null) {
        break missingId;
      }
      // Runs before the next id is set. If MoreItemBinding.bind throws, that exception leaves this
      // method as it is, not as the missing-id message below.
      MoreItemBinding lAccountChangePassword = MoreItemBinding.bind(lAccountChangePasswordView);
      id = R.id.lAccountCredit;
      View lAccountCreditView = ViewBindings.findChildViewById(rootView, id);
      if (lAccountCreditView == null) {
        break missingId;
      }
      MoreItemBinding lAccountCredit = MoreItemBinding.bind(lAccountCreditView);
      id = R.id.lAccountDeleteAccount;
      View lAccountDeleteAccountView = ViewBindings.findChildViewById(rootView, id);
      if (lAccountDeleteAccountView == null) {
        break missingId;
      }
      MoreItemBinding lAccountDeleteAccount = MoreItemBinding.bind(lAccountDeleteAccountView);
      id = R.id.lAccountLogout;
      View lAccountLogoutView = ViewBindings.findChildViewById(rootView, id);
      if (lAccountLogoutView == null) {
        break missingId;
      }
      MoreItemBinding lAccountLogout = MoreItemBinding.bind(lAccountLogoutView);
      id = R.id.lAccountTwoFactor;
      View lAccountTwoFactorView = ViewBindings.findChildViewById(rootView, id);
      if (lAccountTwoFactorView == null) {
        break missingId;
      }
      MoreItemBinding lAccountTwoFactor = MoreItemBinding.bind(lAccountTwoFactorView);

      // Casting to ConstraintLayout fails with ClassCastException if the layout root is any other
      // type.
      return new FragmentMoreAccountBinding((ConstraintLayout) rootView, ivBackButton, tvTitleBar, lAccountChangePassword, lAccountCredit, lAccountDeleteAccount, lAccountLogout, lAccountTwoFactor);
    }
    // id still holds the last id tried, which is the missing one because every earlier lookup
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
