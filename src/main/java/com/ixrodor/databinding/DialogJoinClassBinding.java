/*
 * Binds the join-class dialog layout, whose root is a LinearLayout, to final fields that callers
 * use in place of findViewById. inflate loads R.layout.dialog_join_class and passes the root to
 * bind. bind looks up six required children in order and returns a binding only if all are found.
 * No field other than rootView refers to the root itself, and getRoot returns that same view.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;
import com.ixrodor.utils.mstSingleOtp.MstSingleOtpTextView;

/**
 * Views of the dialog that asks for a class code.
 */
public final class DialogJoinClassBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvEnterClassCode;

  @NonNull
  public final TextView tvEnterClassCodeInfo;

  @NonNull
  public final MstSingleOtpTextView otpView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton btnJoinClass;

  /**
   * Private constructor: the only way to get a binding is bind, which passes views it has already
   * null-checked.
   */
  private DialogJoinClassBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvEnterClassCode, @NonNull TextView tvEnterClassCodeInfo, @NonNull MstSingleOtpTextView otpView, @NonNull ProgressBar progressBar, @NonNull MaterialButton btnJoinClass) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvEnterClassCode = tvEnterClassCode;
    this.tvEnterClassCodeInfo = tvEnterClassCodeInfo;
    this.otpView = otpView;
    this.progressBar = progressBar;
    this.btnJoinClass = btnJoinClass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which bind needs because it casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_join_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinClassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvEnterClassCode;
      TextView tvEnterClassCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterClassCode == null) {
        break missingId;
      }

      id = R.id.tvEnterClassCodeInfo;
      TextView tvEnterClassCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterClassCodeInfo == null) {
        break missingId;
      }

      // The view with id otpView must be a MstSingleOtpTextView; any other view type makes the
      // assignment throw ClassCastException before the null check is reached.
      id = R.id.otpView;
      MstSingleOtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.btnJoinClass;
      MaterialButton btnJoinClass = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinClass == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is some other
      // type; none of the lookups above checks the root's type.
      return new DialogJoinClassBinding((LinearLayout) rootView, ivClose, tvEnterClassCode, tvEnterClassCodeInfo, otpView, progressBar, btnJoinClass);
    }
    // After a break, id names the missing view, and getResourceName turns it into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
