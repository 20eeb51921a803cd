/*
 * Gives typed access to a CoordinatorLayout-rooted layout with a logo, an email text view and two
 * buttons. inflate builds the tree and calls bind, which looks up four children in order and
 * throws NullPointerException at the first absent one. clMain is the root cast, not a lookup, so
 * it equals rootView.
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

/**
 * Views of the screen shown once a reset link was sent.
 */
public final class ActivityForgotPasswordSuccessBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout clMain;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final MaterialButton btnOkay;

  @NonNull
  public final MaterialButton btnLogin;

  /**
   * Private; bind is its only caller and passes the root twice, as rootView and as clMain.
   */
  private ActivityForgotPasswordSuccessBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout clMain, @NonNull ImageView ivLogo, @NonNull TextView tvEmail, @NonNull MaterialButton btnOkay, @NonNull MaterialButton btnLogin) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivLogo = ivLogo;
    this.tvEmail = tvEmail;
    this.btnOkay = btnOkay;
    this.btnLogin = btnLogin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the check below, so a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_forgot_password_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still holds the id of the view that
    // was missing.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.btnOkay;
      MaterialButton btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root is used directly. A root
      // that is not a CoordinatorLayout throws ClassCastException.
      CoordinatorLayout clMain = (CoordinatorLayout) rootView;

      return new ActivityForgotPasswordSuccessBinding((CoordinatorLayout) rootView, clMain, ivLogo, tvEmail, btnOkay, btnLogin);
    }
    // The message uses the resource name of the absent id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
