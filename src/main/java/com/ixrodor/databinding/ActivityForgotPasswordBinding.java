/*
 * Gives typed access to a CoordinatorLayout-rooted layout with a logo, two text views, an email
 * input and two buttons. inflate creates the tree and passes its root to bind, which looks up
 * seven children in a fixed order and throws NullPointerException at the first absent one. clMain
 * is not looked up but taken from the root itself, so it and rootView always refer to the same
 * object.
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
import com.google.android.material.textfield.TextInputEditText;
import com.ixrodor.app.R;
import com.ixrodor.components.MstTextInputLayout;

/**
 * Views of the forgot-password screen.
 */
public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot; bind stores the same object here and in clMain.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout clMain;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final MstTextInputLayout tilEmail;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final MaterialButton btnLogin;

  /**
   * Private, so instances come only from bind, and the arguments follow the field order.
   */
  private ActivityForgotPasswordBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout clMain, @NonNull ImageView ivLogo, @NonNull TextView textView, @NonNull TextView textView2, @NonNull MstTextInputLayout tilEmail, @NonNull TextInputEditText etEmail, @NonNull MaterialButton btnReset, @NonNull MaterialButton btnLogin) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivLogo = ivLogo;
    this.textView = textView;
    this.textView2 = textView2;
    this.tilEmail = tilEmail;
    this.etEmail = etEmail;
    this.btnReset = btnReset;
    this.btnLogin = btnLogin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater make matching layout params, while false postpones attaching
    // until the check below. Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break id names the first absent view. For
    // example, if tilEmail and btnLogin are both missing, only tilEmail is reported.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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
      MstTextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.btnReset;
      MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // The root's own id cannot be found by lookup, because findChildViewById searches only below
      // the root, so clMain is the root cast. A root of another class throws ClassCastException
      // here.
      CoordinatorLayout clMain = (CoordinatorLayout) rootView;

      return new ActivityForgotPasswordBinding((CoordinatorLayout) rootView, clMain, ivLogo, textView, textView2, tilEmail, etEmail, btnReset, btnLogin);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
