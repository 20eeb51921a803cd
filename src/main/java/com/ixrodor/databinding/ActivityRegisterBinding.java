/*
 * Gives typed access to the views of a CoordinatorLayout-rooted registration layout: a language
 * switcher, role and grade spinners with a progress bar, and name, email and password inputs. It
 * also covers a country picker with its own progress bar and required-field text, and the
 * register, social sign-up and login buttons. inflate builds the tree and passes its root to bind,
 * which looks up 32 children in a fixed order and throws NullPointerException naming the first one
 * absent. clMain is the root itself, so rootView and clMain hold the same object.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrodor.app.R;
import com.ixrodor.components.MstLanguageSwitcher;
import com.ixrodor.components.MstTextInputLayout;

/**
 * Views of the registration screen.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Public and final, so callers may read it directly as well as through getRoot.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout clMain;

  @NonNull
  public final MstLanguageSwitcher languageSwitcherMore;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvRegisterTitle;

  @NonNull
  public final TextView tvRegisterSubTitle;

  /**
   * The LinearLayout container is itself a required lookup, separate from the spinners and card
   * views checked after it.
   */
  @NonNull
  public final LinearLayout llSpinners;

  /**
   * Looked up apart from roleSpinner; both ids must exist for bind to succeed.
   */
  @NonNull
  public final MaterialCardView roleSpinnerLayout;

  @NonNull
  public final AppCompatSpinner roleSpinner;

  /**
   * Same class as roleSpinnerLayout, so the declared type checks only the class and mixing up the
   * two ids would still bind.
   */
  @NonNull
  public final MaterialCardView gradeSpinnerLayout;

  @NonNull
  public final AppCompatSpinner gradeSpinner;

  /**
   * Required like every other view, so the layout must keep this progress bar even while it is
   * hidden.
   */
  @NonNull
  public final ProgressBar progressBarGrade;

  @NonNull
  public final TextView tvParentAccountInfo;

  @NonNull
  public final MstTextInputLayout tilName;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final MstTextInputLayout tilEmail;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextView tvParentEmailInfo;

  @NonNull
  public final MstTextInputLayout tilPassword;

  @NonNull
  public final TextInputEditText etPassword;

  /**
   * Unlike the other inputs, this is typed as a plain TextInputLayout rather than
   * MstTextInputLayout, and the lookup's cast follows this declared type.
   */
  @NonNull
  public final TextInputLayout countrySpinnerLayout;

  /**
   * A MaterialAutoCompleteTextView, not an AppCompatSpinner like roleSpinner and gradeSpinner, so
   * it has a different API despite the similar name.
   */
  @NonNull
  public final MaterialAutoCompleteTextView countrySpinner;

  /**
   * A second ProgressBar, distinct from progressBarGrade; each has its own id and its own lookup.
   */
  @NonNull
  public final ProgressBar progressBarCountry;

  @NonNull
  public final TextView tvCountryFieldRequired;

  /**
   * A Space has no content, yet bind still throws if it is missing.
   */
  @NonNull
  public final Space registerSpace;

  @NonNull
  public final MaterialButton btnRegister;

  /**
   * Typed as plain View, as is vDividerRight, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View vDividerLeft;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final View vDividerRight;

  @NonNull
  public final MaterialButton btnSignUpWithGoogle;

  @NonNull
  public final MaterialButton btnSignUpWithFB;

  @NonNull
  public final TextView alreadyHaveAnAccount;

  @NonNull
  public final MaterialButton btnLogin;

  /**
   * Checked last in bind, so it is reported only when every other view was found.
   */
  @NonNull
  public final TextView tvTeacherAndPrincipal;

  /**
   * Private, so bind is its only caller. Many parameters share a type, such as TextView,
   * MaterialButton and MstTextInputLayout, so a swapped argument would compile yet bind the wrong
   * view.
   */
  private ActivityRegisterBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout clMain, @NonNull MstLanguageSwitcher languageSwitcherMore, @NonNull ImageView ivLogo, @NonNull TextView tvRegisterTitle, @NonNull TextView tvRegisterSubTitle, @NonNull LinearLayout llSpinners, @NonNull MaterialCardView roleSpinnerLayout, @NonNull AppCompatSpinner roleSpinner, @NonNull MaterialCardView gradeSpinnerLayout, @NonNull AppCompatSpinner gradeSpinner, @NonNull ProgressBar progressBarGrade, @NonNull TextView tvParentAccountInfo, @NonNull MstTextInputLayout tilName, @NonNull TextInputEditText etName, @NonNull MstTextInputLayout tilEmail, @NonNull TextInputEditText etEmail, @NonNull TextView tvParentEmailInfo, @NonNull MstTextInputLayout tilPassword, @NonNull TextInputEditText etPassword, @NonNull TextInputLayout countrySpinnerLayout, @NonNull MaterialAutoCompleteTextView countrySpinner, @NonNull ProgressBar progressBarCountry, @NonNull TextView tvCountryFieldRequired, @NonNull Space registerSpace, @NonNull MaterialButton btnRegister, @NonNull View vDividerLeft, @NonNull TextView tvOr, @NonNull View vDividerRight, @NonNull MaterialButton btnSignUpWithGoogle, @NonNull MaterialButton btnSignUpWithFB, @NonNull TextView alreadyHaveAnAccount, @NonNull MaterialButton btnLogin, @NonNull TextView tvTeacherAndPrincipal) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.languageSwitcherMore = languageSwitcherMore;
    this.ivLogo = ivLogo;
    this.tvRegisterTitle = tvRegisterTitle;
    this.tvRegisterSubTitle = tvRegisterSubTitle;
    this.llSpinners = llSpinners;
    this.roleSpinnerLayout = roleSpinnerLayout;
    this.roleSpinner = roleSpinner;
    this.gradeSpinnerLayout = gradeSpinnerLayout;
    this.gradeSpinner = gradeSpinner;
    this.progressBarGrade = progressBarGrade;
    this.tvParentAccountInfo = tvParentAccountInfo;
    this.tilName = tilName;
    this.etName = etName;
    this.tilEmail = tilEmail;
    this.etEmail = etEmail;
    this.tvParentEmailInfo = tvParentEmailInfo;
    this.tilPassword = tilPassword;
    this.etPassword = etPassword;
    this.countrySpinnerLayout = countrySpinnerLayout;
    this.countrySpinner = countrySpinner;
    this.progressBarCountry = progressBarCountry;
    this.tvCountryFieldRequired = tvCountryFieldRequired;
    this.registerSpace = registerSpace;
    this.btnRegister = btnRegister;
    this.vDividerLeft = vDividerLeft;
    this.tvOr = tvOr;
    this.vDividerRight = vDividerRight;
    this.btnSignUpWithGoogle = btnSignUpWithGoogle;
    this.btnSignUpWithFB = btnSignUpWithFB;
    this.alreadyHaveAnAccount = alreadyHaveAnAccount;
    this.btnLogin = btnLogin;
    this.tvTeacherAndPrincipal = tvTeacherAndPrincipal;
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
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout file's params for the root are not applied and the caller
    // attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params suited to it, while false stops it
    // from attaching. The root is added below only when asked, and true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ViewGroup has no children to search, so the first lookup fails and the
   * message names languageSwitcherMore.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break from this labelled block leaves it at the missing
    // view, and the code after the block turns it into an exception.
    missingId: {
      id = R.id.languageSwitcherMore;
      MstLanguageSwitcher languageSwitcherMore = ViewBindings.findChildViewById(rootView, id);
      if (languageSwitcherMore == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvRegisterTitle;
      TextView tvRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTitle == null) {
        break missingId;
      }

      id = R.id.tvRegisterSubTitle;
      TextView tvRegisterSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterSubTitle == null) {
        break missingId;
      }

      id = R.id.llSpinners;
      LinearLayout llSpinners = ViewBindings.findChildViewById(rootView, id);
      if (llSpinners == null) {
        break missingId;
      }

      id = R.id.roleSpinnerLayout;
      MaterialCardView roleSpinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleSpinnerLayout == null) {
        break missingId;
      }

      id = R.id.roleSpinner;
      // The generic result is cast to AppCompatSpinner on assignment, so a view of another class
      // with this id throws ClassCastException rather than breaking out.
      AppCompatSpinner roleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (roleSpinner == null) {
        break missingId;
      }

      id = R.id.gradeSpinnerLayout;
      MaterialCardView gradeSpinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradeSpinnerLayout == null) {
        break missingId;
      }

      id = R.id.gradeSpinner;
      AppCompatSpinner gradeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (gradeSpinner == null) {
        break missingId;
      }

      id = R.id.progressBarGrade;
      ProgressBar progressBarGrade = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGrade == null) {
        break missingId;
      }

      id = R.id.tvParentAccountInfo;
      TextView tvParentAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvParentAccountInfo == null) {
        break missingId;
      }

      id = R.id.tilName;
      // The first of three MstTextInputLayout lookups. Each is cast to that class, so a plain
      // TextInputLayout under this id throws ClassCastException.
      MstTextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      MstTextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      // Searched through all descendants of the root's children, so it is found however deeply it
      // is nested.
      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.tvParentEmailInfo;
      TextView tvParentEmailInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvParentEmailInfo == null) {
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

      id = R.id.countrySpinnerLayout;
      TextInputLayout countrySpinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinnerLayout == null) {
        break missingId;
      }

      id = R.id.countrySpinner;
      // Cast to MaterialAutoCompleteTextView here, so the layout must use that class or a subclass
      // for this id.
      MaterialAutoCompleteTextView countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.progressBarCountry;
      ProgressBar progressBarCountry = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCountry == null) {
        break missingId;
      }

      id = R.id.tvCountryFieldRequired;
      TextView tvCountryFieldRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryFieldRequired == null) {
        break missingId;
      }

      // Order decides the report: if both registerSpace and btnLogin are absent, the message names
      // registerSpace, which is checked first.
      id = R.id.registerSpace;
      Space registerSpace = ViewBindings.findChildViewById(rootView, id);
      if (registerSpace == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.vDividerLeft;
      View vDividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (vDividerLeft == null) {
        break missingId;
      }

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

      id = R.id.btnSignUpWithGoogle;
      MaterialButton btnSignUpWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUpWithGoogle == null) {
        break missingId;
      }

      id = R.id.btnSignUpWithFB;
      MaterialButton btnSignUpWithFB = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUpWithFB == null) {
        break missingId;
      }

      id = R.id.alreadyHaveAnAccount;
      TextView alreadyHaveAnAccount = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHaveAnAccount == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // This is the last lookup; only once it succeeds is the root cast and the binding built.
      id = R.id.tvTeacherAndPrincipal;
      TextView tvTeacherAndPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherAndPrincipal == null) {
        break missingId;
      }

      // findChildViewById searches only below the root and cannot match the root's own id, so the
      // root is cast instead. A root that is not a CoordinatorLayout throws ClassCastException.
      CoordinatorLayout clMain = (CoordinatorLayout) rootView;

      // Arguments follow the parameter order exactly, with the same root passed twice, as rootView
      // and as clMain.
      return new ActivityRegisterBinding((CoordinatorLayout) rootView, clMain, languageSwitcherMore, ivLogo, tvRegisterTitle, tvRegisterSubTitle, llSpinners, roleSpinnerLayout, roleSpinner, gradeSpinnerLayout, gradeSpinner, progressBarGrade, tvParentAccountInfo, tilName, etName, tilEmail, etEmail, tvParentEmailInfo, tilPassword, etPassword, countrySpinnerLayout, countrySpinner, progressBarCountry, tvCountryFieldRequired, registerSpace, btnRegister, vDividerLeft, tvOr, vDividerRight, btnSignUpWithGoogle, btnSignUpWithFB, alreadyHaveAnAccount, btnLogin, tvTeacherAndPrincipal);
    }
    // getResourceName converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
