/*
 * Gives typed access to a CoordinatorLayout-rooted layout offering two selectable cards, each with
 * an image and a label, plus a title, a description, a continue button and footer texts. inflate
 * builds the tree and calls bind, which looks up twelve children in a fixed order and throws
 * NullPointerException naming the first absent id. clMain is the root itself, so it and rootView
 * are one object.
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
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;

/**
 * Views of the screen that picks the role to register as.
 */
public final class ActivityRegisterPickerBinding implements ViewBinding {
  /**
   * Public and final; it holds the same object as clMain.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout clMain;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvRegisterTitle;

  @NonNull
  public final TextView tvRegisterDescription;

  /**
   * A MaterialCardView; it and the image and text after it are three separate required lookups
   * rather than one.
   */
  @NonNull
  public final MaterialCardView cvRegisterStudent;

  @NonNull
  public final ImageView ivRegisterStudent;

  @NonNull
  public final TextView tvRegisterStudent;

  /**
   * Same class as cvRegisterStudent, so the declared type cannot tell the two cards apart if their
   * ids were swapped in the layout.
   */
  @NonNull
  public final MaterialCardView cvRegisterParent;

  @NonNull
  public final ImageView ivRegisterParent;

  @NonNull
  public final TextView tvRegisterParent;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final TextView tvRegisterFooter;

  @NonNull
  public final TextView tvRegisterLogin;

  /**
   * Private, so bind is the only caller. Many parameters share the ImageView or TextView type, so
   * argument order alone decides which field gets which view.
   */
  private ActivityRegisterPickerBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout clMain, @NonNull ImageView ivLogo, @NonNull TextView tvRegisterTitle, @NonNull TextView tvRegisterDescription, @NonNull MaterialCardView cvRegisterStudent, @NonNull ImageView ivRegisterStudent, @NonNull TextView tvRegisterStudent, @NonNull MaterialCardView cvRegisterParent, @NonNull ImageView ivRegisterParent, @NonNull TextView tvRegisterParent, @NonNull MaterialButton btnContinue, @NonNull TextView tvRegisterFooter, @NonNull TextView tvRegisterLogin) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivLogo = ivLogo;
    this.tvRegisterTitle = tvRegisterTitle;
    this.tvRegisterDescription = tvRegisterDescription;
    this.cvRegisterStudent = cvRegisterStudent;
    this.ivRegisterStudent = ivRegisterStudent;
    this.tvRegisterStudent = tvRegisterStudent;
    this.cvRegisterParent = cvRegisterParent;
    this.ivRegisterParent = ivRegisterParent;
    this.tvRegisterParent = tvRegisterParent;
    this.btnContinue = btnContinue;
    this.tvRegisterFooter = tvRegisterFooter;
    this.tvRegisterLogin = tvRegisterLogin;
  }

  /**
   * Returns CoordinatorLayout rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout file are not applied, and the
    // caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater create suitable layout params, while false holds off attaching.
    // The root is added below only on request, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_register_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterPickerBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so a break leaves it at the first missing view. For
    // example, missing both ivRegisterParent and btnContinue reports ivRegisterParent.
    missingId: {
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

      id = R.id.tvRegisterDescription;
      TextView tvRegisterDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterDescription == null) {
        break missingId;
      }

      id = R.id.cvRegisterStudent;
      // The generic lookup result is cast to MaterialCardView on assignment, so another class
      // under this id throws ClassCastException instead of breaking out.
      MaterialCardView cvRegisterStudent = ViewBindings.findChildViewById(rootView, id);
      if (cvRegisterStudent == null) {
        break missingId;
      }

      id = R.id.ivRegisterStudent;
      ImageView ivRegisterStudent = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterStudent == null) {
        break missingId;
      }

      id = R.id.tvRegisterStudent;
      TextView tvRegisterStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterStudent == null) {
        break missingId;
      }

      id = R.id.cvRegisterParent;
      MaterialCardView cvRegisterParent = ViewBindings.findChildViewById(rootView, id);
      if (cvRegisterParent == null) {
        break missingId;
      }

      id = R.id.ivRegisterParent;
      ImageView ivRegisterParent = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterParent == null) {
        break missingId;
      }

      id = R.id.tvRegisterParent;
      TextView tvRegisterParent = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterParent == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tvRegisterFooter;
      TextView tvRegisterFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterFooter == null) {
        break missingId;
      }

      id = R.id.tvRegisterLogin;
      TextView tvRegisterLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterLogin == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast rather than looked up.
      // A root of another class throws ClassCastException.
      CoordinatorLayout clMain = (CoordinatorLayout) rootView;

      return new ActivityRegisterPickerBinding((CoordinatorLayout) rootView, clMain, ivLogo, tvRegisterTitle, tvRegisterDescription, cvRegisterStudent, ivRegisterStudent, tvRegisterStudent, cvRegisterParent, ivRegisterParent, tvRegisterParent, btnContinue, tvRegisterFooter, tvRegisterLogin);
    }
    // getResourceName gives the missing id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
