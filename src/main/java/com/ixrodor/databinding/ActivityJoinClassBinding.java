/*
 * Gives typed access to a CoordinatorLayout-rooted layout with a logo, a code entry view, an error
 * text, a join button and several labels. inflate builds the tree and calls bind, which looks up
 * seven children in a fixed order and throws NullPointerException at the first absent one. clMain
 * is the root itself, cast rather than looked up, so it and rootView are the same object.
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
 * Views of the join-class screen.
 */
public final class ActivityJoinClassBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout clMain;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvJoinYourClass;

  @NonNull
  public final TextView tvEnterClassCode;

  @NonNull
  public final MstSingleOtpTextView otpView;

  /**
   * Like every field here, it is non-null once bind returns, since bind throws when the view is
   * missing; hiding it at runtime does not change that.
   */
  @NonNull
  public final TextView tvCodeErrorMessage;

  @NonNull
  public final MaterialButton btnJoinClass;

  @NonNull
  public final TextView tvNotAStudent;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private ActivityJoinClassBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout clMain, @NonNull ImageView ivLogo, @NonNull TextView tvJoinYourClass, @NonNull TextView tvEnterClassCode, @NonNull MstSingleOtpTextView otpView, @NonNull TextView tvCodeErrorMessage, @NonNull MaterialButton btnJoinClass, @NonNull TextView tvNotAStudent) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivLogo = ivLogo;
    this.tvJoinYourClass = tvJoinYourClass;
    this.tvEnterClassCode = tvEnterClassCode;
    this.otpView = otpView;
    this.tvCodeErrorMessage = tvCodeErrorMessage;
    this.btnJoinClass = btnJoinClass;
    this.tvNotAStudent = tvNotAStudent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build fitting layout params without attaching. The
    // attach happens below only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_join_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinClassBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so a break leaves id at the first missing view in
    // this order.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvJoinYourClass;
      TextView tvJoinYourClass = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinYourClass == null) {
        break missingId;
      }

      id = R.id.tvEnterClassCode;
      TextView tvEnterClassCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterClassCode == null) {
        break missingId;
      }

      id = R.id.otpView;
      // The generic result is cast to MstSingleOtpTextView on assignment, so a different view
      // class under this id throws ClassCastException rather than breaking out.
      MstSingleOtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tvCodeErrorMessage;
      TextView tvCodeErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeErrorMessage == null) {
        break missingId;
      }

      id = R.id.btnJoinClass;
      MaterialButton btnJoinClass = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinClass == null) {
        break missingId;
      }

      id = R.id.tvNotAStudent;
      TextView tvNotAStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAStudent == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root's own view is obtained by a
      // cast. A root that is not a CoordinatorLayout throws ClassCastException.
      CoordinatorLayout clMain = (CoordinatorLayout) rootView;

      return new ActivityJoinClassBinding((CoordinatorLayout) rootView, clMain, ivLogo, tvJoinYourClass, tvEnterClassCode, otpView, tvCodeErrorMessage, btnJoinClass, tvNotAStudent);
    }
    // The message reports the resource name of that first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
