/*
 * Gives typed access to the views of a CoordinatorLayout-rooted sign-in layout: a language
 * switcher, email and password inputs, sign-in and registration buttons, divider views and several
 * groups of guide buttons. inflate creates the tree and hands its root to bind, which looks up 32
 * children in a fixed order, stops at the first absent one and throws NullPointerException with
 * its resource name. bind calls the private constructor only when every lookup succeeds, so each
 * field of a returned binding is non-null. clMain is not looked up; it is the root itself.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrodor.app.R;
import com.ixrodor.components.MstLanguageSwitcher;
import com.ixrodor.components.MstTextInputLayout;

/**
 * Views of the sign-in screen.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Public and also returned by getRoot; bind puts the same root object here and in clMain.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout clMain;

  /**
   * Looked up first, so if it is absent the error names it even when later views are missing too.
   */
  @NonNull
  public final MstLanguageSwitcher languageSwitcherMore;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvLoginSubTitle;

  /**
   * The input layout and its edit text are separate fields with separate lookups, and both ids
   * must exist in the tree for bind to succeed.
   */
  @NonNull
  public final MstTextInputLayout tilEmail;

  @NonNull
  public final TextInputEditText etEmail;

  /**
   * Declared as MstTextInputLayout, the same class as tilEmail, so a plain TextInputLayout under
   * this id would fail the cast in bind.
   */
  @NonNull
  public final MstTextInputLayout tilPassword;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final MaterialButton btnForgotPassword;

  @NonNull
  public final MaterialButton btnSignIn;

  @NonNull
  public final MaterialButton btnRegisterClassCode;

  /**
   * A Space draws nothing, yet it is required like the rest: deleting it from the layout makes
   * bind throw.
   */
  @NonNull
  public final Space loginSpace;

  /**
   * Typed as plain View, as is vDividerRight, so any view class with these ids passes the lookup.
   */
  @NonNull
  public final View vDividerLeft;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final View vDividerRight;

  @NonNull
  public final MaterialButton btnSignInWithGoogle;

  @NonNull
  public final MaterialButton btnSignInWithFB;

  @NonNull
  public final TextView tvDontHaveAccount;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final TextView tvReceivedClassCode;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvDownloadGuidesLabel;

  @NonNull
  public final MaterialButton btnStudentGuide;

  @NonNull
  public final MaterialButton btnDownloadStudentGuide;

  @NonNull
  public final MaterialButton btnTeacherGuide;

  @NonNull
  public final MaterialButton btnDownloadTeacherGuide;

  /**
   * Container for the two Indo download buttons; it and each button are separate required lookups.
   */
  @NonNull
  public final LinearLayout llIndoButtons;

  @NonNull
  public final MaterialButton btnDownloadStudentGuideIndo;

  @NonNull
  public final MaterialButton btnDownloadTeacherGuideIndo;

  /**
   * The same rule as for llIndoButtons applies: the container and both of its buttons must be
   * present.
   */
  @NonNull
  public final LinearLayout llAlstonButtons;

  @NonNull
  public final MaterialButton btnDownloadStudentGuideAlston;

  @NonNull
  public final MaterialButton btnDownloadTeacherGuideAlston;

  /**
   * Private, so instances come only from bind. Many parameters share a type, such as the many
   * MaterialButton ones, so a swapped argument would compile and silently mix up fields.
   */
  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout clMain, @NonNull MstLanguageSwitcher languageSwitcherMore, @NonNull ImageView ivLogo, @NonNull TextView textView, @NonNull TextView tvLoginSubTitle, @NonNull MstTextInputLayout tilEmail, @NonNull TextInputEditText etEmail, @NonNull MstTextInputLayout tilPassword, @NonNull TextInputEditText etPassword, @NonNull MaterialButton btnForgotPassword, @NonNull MaterialButton btnSignIn, @NonNull MaterialButton btnRegisterClassCode, @NonNull Space loginSpace, @NonNull View vDividerLeft, @NonNull TextView tvOr, @NonNull View vDividerRight, @NonNull MaterialButton btnSignInWithGoogle, @NonNull MaterialButton btnSignInWithFB, @NonNull TextView tvDontHaveAccount, @NonNull MaterialButton btnRegister, @NonNull TextView tvReceivedClassCode, @NonNull View divider, @NonNull TextView tvDownloadGuidesLabel, @NonNull MaterialButton btnStudentGuide, @NonNull MaterialButton btnDownloadStudentGuide, @NonNull MaterialButton btnTeacherGuide, @NonNull MaterialButton btnDownloadTeacherGuide, @NonNull LinearLayout llIndoButtons, @NonNull MaterialButton btnDownloadStudentGuideIndo, @NonNull MaterialButton btnDownloadTeacherGuideIndo, @NonNull LinearLayout llAlstonButtons, @NonNull MaterialButton btnDownloadStudentGuideAlston, @NonNull MaterialButton btnDownloadTeacherGuideAlston) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.languageSwitcherMore = languageSwitcherMore;
    this.ivLogo = ivLogo;
    this.textView = textView;
    this.tvLoginSubTitle = tvLoginSubTitle;
    this.tilEmail = tilEmail;
    this.etEmail = etEmail;
    this.tilPassword = tilPassword;
    this.etPassword = etPassword;
    this.btnForgotPassword = btnForgotPassword;
    this.btnSignIn = btnSignIn;
    this.btnRegisterClassCode = btnRegisterClassCode;
    this.loginSpace = loginSpace;
    this.vDividerLeft = vDividerLeft;
    this.tvOr = tvOr;
    this.vDividerRight = vDividerRight;
    this.btnSignInWithGoogle = btnSignInWithGoogle;
    this.btnSignInWithFB = btnSignInWithFB;
    this.tvDontHaveAccount = tvDontHaveAccount;
    this.btnRegister = btnRegister;
    this.tvReceivedClassCode = tvReceivedClassCode;
    this.divider = divider;
    this.tvDownloadGuidesLabel = tvDownloadGuidesLabel;
    this.btnStudentGuide = btnStudentGuide;
    this.btnDownloadStudentGuide = btnDownloadStudentGuide;
    this.btnTeacherGuide = btnTeacherGuide;
    this.btnDownloadTeacherGuide = btnDownloadTeacherGuide;
    this.llIndoButtons = llIndoButtons;
    this.btnDownloadStudentGuideIndo = btnDownloadStudentGuideIndo;
    this.btnDownloadTeacherGuideIndo = btnDownloadTeacherGuideIndo;
    this.llAlstonButtons = llAlstonButtons;
    this.btnDownloadStudentGuideAlston = btnDownloadStudentGuideAlston;
    this.btnDownloadTeacherGuideAlston = btnDownloadTeacherGuideAlston;
  }

  /**
   * Returns CoordinatorLayout, narrowing ViewBinding's View return, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the layout file are not applied
    // here and the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so fitting layout params are created, and false keeps the inflater
    // from attaching. The root is added below when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view, usually the inflated root. A root that is not a ViewGroup has no children, so
   * the first lookup already fails.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each block sets id before its lookup. On a miss, break leaves this labelled block with id
    // still naming the missing view, and the code after the block throws.
    missingId: {
      id = R.id.languageSwitcherMore;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class under this id throws ClassCastException instead of breaking out.
      MstLanguageSwitcher languageSwitcherMore = ViewBindings.findChildViewById(rootView, id);
      if (languageSwitcherMore == null) {
        break missingId;
      }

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

      id = R.id.tvLoginSubTitle;
      TextView tvLoginSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSubTitle == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      MstTextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      // Searched from the root's children downward, so it is found however deeply it is nested in
      // other containers.
      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      MstTextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.btnForgotPassword;
      MaterialButton btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      MaterialButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btnRegisterClassCode;
      MaterialButton btnRegisterClassCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterClassCode == null) {
        break missingId;
      }

      id = R.id.loginSpace;
      Space loginSpace = ViewBindings.findChildViewById(rootView, id);
      if (loginSpace == null) {
        break missingId;
      }

      id = R.id.vDividerLeft;
      View vDividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (vDividerLeft == null) {
        break missingId;
      }

      // Order decides the report: if tvOr and btnRegister are both absent, the message names tvOr
      // because it is checked first.
      id = R.id.tvOr;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.vDividerRight;
      View vDividerRight = ViewBindings.findChildViewById(rootView, id);
      if (vDividerRight == null) {
        break missingId;
      }

      id = R.id.btnSignInWithGoogle;
      MaterialButton btnSignInWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInWithGoogle == null) {
        break missingId;
      }

      id = R.id.btnSignInWithFB;
      MaterialButton btnSignInWithFB = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInWithFB == null) {
        break missingId;
      }

      id = R.id.tvDontHaveAccount;
      TextView tvDontHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDontHaveAccount == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.tvReceivedClassCode;
      TextView tvReceivedClassCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedClassCode == null) {
        break missingId;
      }

      // As a plain View, divider accepts any view class under its id, so this lookup can only fail
      // by absence, never by cast.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvDownloadGuidesLabel;
      TextView tvDownloadGuidesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadGuidesLabel == null) {
        break missingId;
      }

      id = R.id.btnStudentGuide;
      MaterialButton btnStudentGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnStudentGuide == null) {
        break missingId;
      }

      id = R.id.btnDownloadStudentGuide;
      MaterialButton btnDownloadStudentGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadStudentGuide == null) {
        break missingId;
      }

      id = R.id.btnTeacherGuide;
      MaterialButton btnTeacherGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnTeacherGuide == null) {
        break missingId;
      }

      id = R.id.btnDownloadTeacherGuide;
      MaterialButton btnDownloadTeacherGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadTeacherGuide == null) {
        break missingId;
      }

      // findViewById also matches views that are hidden or gone, so the visibility of this group
      // does not matter to binding.
      id = R.id.llIndoButtons;
      LinearLayout llIndoButtons = ViewBindings.findChildViewById(rootView, id);
      if (llIndoButtons == null) {
        break missingId;
      }

      id = R.id.btnDownloadStudentGuideIndo;
      MaterialButton btnDownloadStudentGuideIndo = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadStudentGuideIndo == null) {
        break missingId;
      }

      id = R.id.btnDownloadTeacherGuideIndo;
      MaterialButton btnDownloadTeacherGuideIndo = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadTeacherGuideIndo == null) {
        break missingId;
      }

      id = R.id.llAlstonButtons;
      LinearLayout llAlstonButtons = ViewBindings.findChildViewById(rootView, id);
      if (llAlstonButtons == null) {
        break missingId;
      }

      id = R.id.btnDownloadStudentGuideAlston;
      MaterialButton btnDownloadStudentGuideAlston = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadStudentGuideAlston == null) {
        break missingId;
      }

      // This is the last lookup; only after it succeeds is the root cast and the binding built.
      id = R.id.btnDownloadTeacherGuideAlston;
      MaterialButton btnDownloadTeacherGuideAlston = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadTeacherGuideAlston == null) {
        break missingId;
      }

      // findChildViewById searches only below the root and cannot match the root's own id, so
      // clMain is the root cast. A root that is not a CoordinatorLayout throws ClassCastException.
      CoordinatorLayout clMain = (CoordinatorLayout) rootView;

      // Arguments must follow the constructor's parameter order exactly, rootView first and clMain
      // second, which here are the same object.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, clMain, languageSwitcherMore, ivLogo, textView, tvLoginSubTitle, tilEmail, etEmail, tilPassword, etPassword, btnForgotPassword, btnSignIn, btnRegisterClassCode, loginSpace, vDividerLeft, tvOr, vDividerRight, btnSignInWithGoogle, btnSignInWithFB, tvDontHaveAccount, btnRegister, tvReceivedClassCode, divider, tvDownloadGuidesLabel, btnStudentGuide, btnDownloadStudentGuide, btnTeacherGuide, btnDownloadTeacherGuide, llIndoButtons, btnDownloadStudentGuideIndo, btnDownloadTeacherGuideIndo, llAlstonButtons, btnDownloadStudentGuideAlston, btnDownloadTeacherGuideAlston);
    }
    // getResourceName converts the missing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
