/*
 * Resolves the ten views of the class-joined dialog layout into final fields in one pass. The
 * constructor is private, so callers obtain an instance only through inflate or bind. bind finds
 * each child by id in a fixed order and throws with the name of the first one missing.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

/**
 * Views of the dialog shown once a class is joined.
 */
public final class DialogClassJoinedBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot, so both paths give the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvClassJoinedSuccessfully;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final TextView tvClassInfo;

  @NonNull
  public final TextView tvClassDescription;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvConfirmEmailAddress;

  @NonNull
  public final MaterialButton btnOkay;

  @NonNull
  public final MaterialButton btnJoinAnotherClass;

  /**
   * Private, so a binding can come only from bind, which checks that every argument was found in
   * the tree.
   */
  private DialogClassJoinedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvClassJoinedSuccessfully, @NonNull TextView tvSubjectName, @NonNull TextView tvClassInfo, @NonNull TextView tvClassDescription, @NonNull TextView tvUserName, @NonNull TextView tvUserEmail, @NonNull TextView tvConfirmEmailAddress, @NonNull MaterialButton btnOkay, @NonNull MaterialButton btnJoinAnotherClass) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvClassJoinedSuccessfully = tvClassJoinedSuccessfully;
    this.tvSubjectName = tvSubjectName;
    this.tvClassInfo = tvClassInfo;
    this.tvClassDescription = tvClassDescription;
    this.tvUserName = tvUserName;
    this.tvUserEmail = tvUserEmail;
    this.tvConfirmEmailAddress = tvConfirmEmailAddress;
    this.btnOkay = btnOkay;
    this.btnJoinAnotherClass = btnJoinAnotherClass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClassJoinedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClassJoinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the dialog's own root. It is added to parent
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_class_joined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClassJoinedBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the view that failed. If tvUserEmail is absent, the lookups of
    // tvConfirmEmailAddress and both buttons never run.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvClassJoinedSuccessfully;
      TextView tvClassJoinedSuccessfully = ViewBindings.findChildViewById(rootView, id);
      if (tvClassJoinedSuccessfully == null) {
        break missingId;
      }

      id = R.id.tvSubjectName;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      id = R.id.tvClassInfo;
      TextView tvClassInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvClassInfo == null) {
        break missingId;
      }

      id = R.id.tvClassDescription;
      TextView tvClassDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDescription == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tvConfirmEmailAddress;
      TextView tvConfirmEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmEmailAddress == null) {
        break missingId;
      }

      id = R.id.btnOkay;
      MaterialButton btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.btnJoinAnotherClass;
      MaterialButton btnJoinAnotherClass = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinAnotherClass == null) {
        break missingId;
      }

      // All ten lookups succeeded; the cast needs the layout root to be a LinearLayout.
      return new DialogClassJoinedBinding((LinearLayout) rootView, ivClose, tvClassJoinedSuccessfully, tvSubjectName, tvClassInfo, tvClassDescription, tvUserName, tvUserEmail, tvConfirmEmailAddress, btnOkay, btnJoinAnotherClass);
    }
    // The resource name of the failed id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
