package com.ixrodor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.ixrodor.components.MstLanguageSwitcher;
import com.ixrodor.components.MstTextInputLayout;

/**
 * Holds every view of the login screen in final fields that are set once. The class has no
 * behaviour beyond keeping these references.
 */
public final class ActivityLoginBinding implements ViewBinding {
  public final CoordinatorLayout rootLayout;

  public final ImageView logoImage;

  public final ImageView iconImage;

  public final ImageView bannerImage;

  public final ImageView illustrationImage;

  public final ImageView appIcon;

  public final ImageView closeImage;

  public final MaterialButton loginButton;

  public final MaterialButton registerButton;

  public final MaterialButton forgotPasswordButton;

  public final MaterialButton googleSignInButton;

  public final MaterialButton facebookSignInButton;

  public final MaterialButton signupButton;

  public final MaterialButton guestButton;

  public final MaterialButton helpButton;

  public final CoordinatorLayout contentLayout;

  public final View divider;

  public final TextInputEditText emailInput;

  public final TextInputEditText passwordInput;

  public final ImageView togglePasswordImage;

  public final MstLanguageSwitcher languageSwitcher;

  public final LinearLayout socialLayout;

  public final LinearLayout footerLayout;

  public final Space spacer;

  public final TextView titleText;

  public final MstTextInputLayout emailLayout;

  public final MstTextInputLayout passwordLayout;

  public final MaterialTextView signupText;

  public final MaterialTextView forgotPasswordText;

  public final TextView errorText;

  public final TextView versionText;

  public final MaterialTextView helpText;

  public final View topDivider;

  public final View bottomDivider;

  /**
   * The 34 parameters contain long runs of the same type: seven ImageViews, eight MaterialButtons,
   * two CoordinatorLayouts and three plain Views. Within any run a swapped argument compiles and
   * binds the wrong view. The TextView parameters also accept MaterialTextView, because
   * MaterialTextView extends TextView, so the declared types give no ordering guard there either.
   * When adding or removing a view, change the parameter, field and assignment together and keep
   * every call site in the same order.
   */
  public ActivityLoginBinding(CoordinatorLayout rootLayout, ImageView logoImage, ImageView iconImage,
      ImageView bannerImage, ImageView illustrationImage, ImageView appIcon, ImageView closeImage,
      MaterialButton loginButton, MaterialButton registerButton,
      MaterialButton forgotPasswordButton, MaterialButton googleSignInButton,
      MaterialButton facebookSignInButton, MaterialButton signupButton, MaterialButton guestButton,
      MaterialButton helpButton, CoordinatorLayout contentLayout, View divider,
      TextInputEditText emailInput, TextInputEditText passwordInput, ImageView togglePasswordImage,
      MstLanguageSwitcher languageSwitcher, LinearLayout socialLayout, LinearLayout footerLayout,
      Space spacer, TextView titleText, MstTextInputLayout emailLayout,
      MstTextInputLayout passwordLayout, MaterialTextView signupText,
      MaterialTextView forgotPasswordText, TextView errorText, TextView versionText,
      MaterialTextView helpText, View topDivider, View bottomDivider) {
    this.rootLayout = rootLayout;
    this.logoImage = logoImage;
    this.iconImage = iconImage;
    this.bannerImage = bannerImage;
    this.illustrationImage = illustrationImage;
    this.appIcon = appIcon;
    this.closeImage = closeImage;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.forgotPasswordButton = forgotPasswordButton;
    this.googleSignInButton = googleSignInButton;
    this.facebookSignInButton = facebookSignInButton;
    this.signupButton = signupButton;
    this.guestButton = guestButton;
    this.helpButton = helpButton;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.togglePasswordImage = togglePasswordImage;
    this.languageSwitcher = languageSwitcher;
    this.socialLayout = socialLayout;
    this.footerLayout = footerLayout;
    this.spacer = spacer;
    this.titleText = titleText;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.signupText = signupText;
    this.forgotPasswordText = forgotPasswordText;
    this.errorText = errorText;
    this.versionText = versionText;
    this.helpText = helpText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }
}
