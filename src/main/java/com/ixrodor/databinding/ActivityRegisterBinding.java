package com.ixrodor.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.ixrodor.components.MstLanguageSwitcher;
import com.ixrodor.components.MstTextInputLayout;

/**
 * Holds every view of the registration form in final fields that are set once.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  public final ScrollView scrollView;

  public final MaterialTextView titleText;

  public final TextView subtitleText;

  public final MaterialButton nextButton;

  public final MaterialButton backButton;

  public final MaterialButton registerButton;

  public final CoordinatorLayout rootLayout;

  public final AutoCompleteTextView countryInput;

  public final MstTextInputLayout nameLayout;

  public final TextInputEditText firstNameInput;

  public final TextInputEditText lastNameInput;

  public final TextInputEditText emailInput;

  public final AppCompatSpinner roleSpinner;

  public final MaterialCardView roleCard;

  public final ImageView avatarImage;

  public final MstLanguageSwitcher languageSwitcher;

  public final LinearLayout formLayout;

  public final ProgressBar progressBar;

  public final ProgressBar loadingBar;

  public final Space spacer;

  public final AppCompatSpinner gradeSpinner;

  public final MaterialCardView gradeCard;

  public final MstTextInputLayout emailLayout;

  public final MstTextInputLayout passwordLayout;

  public final MstTextInputLayout confirmPasswordLayout;

  public final TextView errorText;

  public final TextView descriptionText;

  public final TextView labelText;

  public final TextView hintText;

  public final TextView linkText;

  public final TextView footerText;

  public final MaterialTextView loginText;

  public final View topDivider;

  public final View bottomDivider;

  /**
   * The 34 parameters repeat types often: three MaterialButtons, three TextInputEditTexts, two
   * AppCompatSpinners, two MaterialCardViews, two ProgressBars, three MstTextInputLayouts, six
   * TextViews and two Views. Swapping arguments inside any of these groups, such as roleSpinner
   * and gradeSpinner or passwordLayout and confirmPasswordLayout, compiles cleanly but binds each
   * field to the other view. titleText and loginText are MaterialTextView, which the TextView
   * parameters would also accept. Keep the parameter list, fields and assignments in the same
   * order.
   */
  public ActivityRegisterBinding(ScrollView scrollView, MaterialTextView titleText,
      TextView subtitleText, MaterialButton nextButton, MaterialButton backButton,
      MaterialButton registerButton, CoordinatorLayout rootLayout,
      AutoCompleteTextView countryInput, MstTextInputLayout nameLayout,
      TextInputEditText firstNameInput, TextInputEditText lastNameInput,
      TextInputEditText emailInput, AppCompatSpinner roleSpinner, MaterialCardView roleCard,
      ImageView avatarImage, MstLanguageSwitcher languageSwitcher, LinearLayout formLayout,
      ProgressBar progressBar, ProgressBar loadingBar, Space spacer, AppCompatSpinner gradeSpinner,
      MaterialCardView gradeCard, MstTextInputLayout emailLayout,
      MstTextInputLayout passwordLayout, MstTextInputLayout confirmPasswordLayout,
      TextView errorText, TextView descriptionText, TextView labelText, TextView hintText,
      TextView linkText, TextView footerText, MaterialTextView loginText, View topDivider,
      View bottomDivider) {
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nextButton = nextButton;
    this.backButton = backButton;
    this.registerButton = registerButton;
    this.rootLayout = rootLayout;
    this.countryInput = countryInput;
    this.nameLayout = nameLayout;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.emailInput = emailInput;
    this.roleSpinner = roleSpinner;
    this.roleCard = roleCard;
    this.avatarImage = avatarImage;
    this.languageSwitcher = languageSwitcher;
    this.formLayout = formLayout;
    this.progressBar = progressBar;
    this.loadingBar = loadingBar;
    this.spacer = spacer;
    this.gradeSpinner = gradeSpinner;
    this.gradeCard = gradeCard;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.errorText = errorText;
    this.descriptionText = descriptionText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.linkText = linkText;
    this.footerText = footerText;
    this.loginText = loginText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }
}
