/*
 * Holds the views of the verification layout as final fields, filled once by bind after each
 * required id has been found under the root. inflate loads R.layout.activity_verification,
 * attaches it to the given parent when asked, and then binds it, so the inflate and bind paths
 * share one set of checks. Lookups run in field order, from ivLogo to btnLoginAnotherAccount. The
 * first one that returns null ends the search and throws a NullPointerException with that id's
 * resource name.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;
import com.ixrodor.utils.mstSingleOtp.MstSingleOtpTextView;

/**
 * Views of the sign-in code (OTP) screen.
 */
public final class ActivityVerificationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout clMain;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvDescription;

  /**
   * Typed as the app's MstSingleOtpTextView, so the view carrying this id must be that class or a
   * subclass; otherwise the assignment from the generic findChildViewById throws
   * ClassCastException.
   */
  @NonNull
  public final MstSingleOtpTextView otpView;

  @NonNull
  public final TextView tvCodeErrorMessage;

  @NonNull
  public final MaterialButton btnSignIn;

  @NonNull
  public final MaterialButton btnResendCode;

  @NonNull
  public final MaterialButton btnLoginAnotherAccount;

  private ActivityVerificationBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout clMain, @NonNull ImageView ivLogo, @NonNull TextView tvDescription, @NonNull MstSingleOtpTextView otpView, @NonNull TextView tvCodeErrorMessage, @NonNull MaterialButton btnSignIn, @NonNull MaterialButton btnResendCode, @NonNull MaterialButton btnLoginAnotherAccount) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivLogo = ivLogo;
    this.tvDescription = tvDescription;
    this.otpView = otpView;
    this.tvCodeErrorMessage = tvCodeErrorMessage;
    this.btnSignIn = btnSignIn;
    this.btnResendCode = btnResendCode;
    this.btnLoginAnotherAccount = btnLoginAnotherAccount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the inflater has no parent to build layout parameters from, and the
    // caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still names the view
    // whose lookup returned null.
    int id;
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.otpView;
      MstSingleOtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tvCodeErrorMessage;
      TextView tvCodeErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeErrorMessage == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      MaterialButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btnResendCode;
      MaterialButton btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = R.id.btnLoginAnotherAccount;
      MaterialButton btnLoginAnotherAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginAnotherAccount == null) {
        break missingId;
      }

      // The root doubles as clMain, so both fields end up holding the same CoordinatorLayout, and
      // a root of another type throws ClassCastException here.
      CoordinatorLayout clMain = (CoordinatorLayout) rootView;

      return new ActivityVerificationBinding((CoordinatorLayout) rootView, clMain, ivLogo, tvDescription, otpView, tvCodeErrorMessage, btnSignIn, btnResendCode, btnLoginAnotherAccount);
    }
    // Only the first missing id is reported: if otpView and btnSignIn were both absent, the search
    // stops at otpView and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
