/*
 * Binds the fragment_edit_profile layout to 22 typed child views under a ConstraintLayout root: a
 * save button, six TextInputEditText fields, an AutoCompleteTextView, four image views, six
 * MstTextInputLayout wrappers and four text views. inflate turns the layout resource into a view
 * tree and passes the root to bind. bind resolves every ID in declaration order and throws on the
 * first one it cannot find, so a returned binding has no null fields. The binding only stores
 * references; reading and writing the form is left to the code that holds it.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFullName;

  @NonNull
  public final TextInputEditText etLocation;

  @NonNull
  public final TextInputEditText etNickName;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final TextInputEditText etSchool;

  @NonNull
  public final AutoCompleteTextView gradeSpinner;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ImageView ivEditDP;

  @NonNull
  public final ImageView ivEditEmail;

  @NonNull
  public final ImageView ivProfilePic;

  @NonNull
  public final MstTextInputLayout slGrade;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final MstTextInputLayout tilFullName;

  @NonNull
  public final MstTextInputLayout tilLocation;

  @NonNull
  public final MstTextInputLayout tilNickName;

  @NonNull
  public final MstTextInputLayout tilPhoneNumber;

  @NonNull
  public final MstTextInputLayout tilSchool;

  @NonNull
  public final TextView tvEditEmail;

  @NonNull
  public final TextView tvImgSize;

  @NonNull
  public final TextView tvRemoveProfile;

  /**
   * Public and positional: its 23 parameters, root first, follow the field order. Several
   * neighbours share a type, such as the six TextInputEditText fields, so a swapped argument still
   * compiles and binds the wrong view.
   */
  public FragmentEditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSave, @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etFullName, @NonNull TextInputEditText etLocation, @NonNull TextInputEditText etNickName, @NonNull TextInputEditText etPhoneNumber, @NonNull TextInputEditText etSchool, @NonNull AutoCompleteTextView gradeSpinner, @NonNull ImageView ivBackButton, @NonNull ImageView ivEditDP, @NonNull ImageView ivEditEmail, @NonNull ImageView ivProfilePic, @NonNull MstTextInputLayout slGrade, @NonNull TextView textView4, @NonNull MstTextInputLayout tilFullName, @NonNull MstTextInputLayout tilLocation, @NonNull MstTextInputLayout tilNickName, @NonNull MstTextInputLayout tilPhoneNumber, @NonNull MstTextInputLayout tilSchool, @NonNull TextView tvEditEmail, @NonNull TextView tvImgSize, @NonNull TextView tvRemoveProfile) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etEmail = etEmail;
    this.etFullName = etFullName;
    this.etLocation = etLocation;
    this.etNickName = etNickName;
    this.etPhoneNumber = etPhoneNumber;
    this.etSchool = etSchool;
    this.gradeSpinner = gradeSpinner;
    this.ivBackButton = ivBackButton;
    this.ivEditDP = ivEditDP;
    this.ivEditEmail = ivEditEmail;
    this.ivProfilePic = ivProfilePic;
    this.slGrade = slGrade;
    this.textView4 = textView4;
    this.tilFullName = tilFullName;
    this.tilLocation = tilLocation;
    this.tilNickName = tilNickName;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tilSchool = tilSchool;
    this.tvEditEmail = tvEditEmail;
    this.tvImgSize = tvImgSize;
    this.tvRemoveProfile = tvRemoveProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach getRoot to a view tree before it
    // is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can apply the root's layout attributes against it.
    // With attachToRoot false the inflater returns the layout root itself rather than parent,
    // which is what bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-two lookups share one exit. Each failed check breaks out of this block with id naming
    // the view just searched. If etEmail is absent, btnSave succeeds, etEmail fails, and the
    // remaining twenty lookups are skipped.
    missingId: {
      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }
      id = R.id.etFullName;
      TextInputEditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }
      id = R.id.etLocation;
      TextInputEditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }
      id = R.id.etNickName;
      TextInputEditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }
      id = R.id.etPhoneNumber;
      TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }
      id = R.id.etSchool;
      TextInputEditText etSchool = ViewBindings.findChildViewById(rootView, id);
      if (etSchool == null) {
        break missingId;
      }
      id = R.id.gradeSpinner;
      // The declared type is AutoCompleteTextView, so the layout must put that class or a subclass
      // under this ID. A view of another type ends with ClassCastException rather than the
      // missing-view error.
      AutoCompleteTextView gradeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (gradeSpinner == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.ivEditDP;
      ImageView ivEditDP = ViewBindings.findChildViewById(rootView, id);
      if (ivEditDP == null) {
        break missingId;
      }
      id = R.id.ivEditEmail;
      ImageView ivEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEditEmail == null) {
        break missingId;
      }
      id = R.id.ivProfilePic;
      ImageView ivProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }
      id = R.id.slGrade;
      // MstTextInputLayout comes from the project's components package. The same type rule applies
      // here and to the five til fields looked up below.
      MstTextInputLayout slGrade = ViewBindings.findChildViewById(rootView, id);
      if (slGrade == null) {
        break missingId;
      }
      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }
      id = R.id.tilFullName;
      MstTextInputLayout tilFullName = ViewBindings.findChildViewById(rootView, id);
      if (tilFullName == null) {
        break missingId;
      }
      id = R.id.tilLocation;
      MstTextInputLayout tilLocation = ViewBindings.findChildViewById(rootView, id);
      if (tilLocation == null) {
        break missingId;
      }
      id = R.id.tilNickName;
      MstTextInputLayout tilNickName = ViewBindings.findChildViewById(rootView, id);
      if (tilNickName == null) {
        break missingId;
      }
      id = R.id.tilPhoneNumber;
      MstTextInputLayout tilPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneNumber == null) {
        break missingId;
      }
      id = R.id.tilSchool;
      MstTextInputLayout tilSchool = ViewBindings.findChildViewById(rootView, id);
      if (tilSchool == null) {
        break missingId;
      }
      id = R.id.tvEditEmail;
      TextView tvEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEditEmail == null) {
        break missingId;
      }
      id = R.id.tvImgSize;
      TextView tvImgSize = ViewBindings.findChildViewById(rootView, id);
      if (tvImgSize == null) {
        break missingId;
      }
      id = R.id.tvRemoveProfile;
      TextView tvRemoveProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveProfile == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameters one for one. Adding a view means
      // updating the field, the constructor, a lookup step and this call together.
      return new FragmentEditProfileBinding((ConstraintLayout) rootView, btnSave, etEmail, etFullName, etLocation, etNickName, etPhoneNumber, etSchool, gradeSpinner, ivBackButton, ivEditDP, ivEditEmail, ivProfilePic, slGrade, textView4, tilFullName, tilLocation, tilNickName, tilPhoneNumber, tilSchool, tvEditEmail, tvImgSize, tvRemoveProfile);
    }
    // Runs only after a break. getResourceName maps the stored ID to its package:type/entry name
    // and itself throws Resources.NotFoundException for an ID it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
