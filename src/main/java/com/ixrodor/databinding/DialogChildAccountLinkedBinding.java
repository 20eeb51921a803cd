/*
 * Binds the layout shown after a child account is linked, exposing one okay button, two
 * ImageFilterView images and seven text views as typed fields. Either inflate overload inflates
 * the layout and calls bind on its root. bind resolves the ten children by id in declaration
 * order, then either returns a new binding or throws, naming the first id it could not find. The
 * binding holds only view references and keeps no other state.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class DialogChildAccountLinkedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field name matches the layout id that bind uses as an R.id constant. Renaming an id in
   * the layout stops bind from compiling until it is updated.
   */
  @NonNull
  public final MaterialButton btnLinkChildOkay;

  @NonNull
  public final ImageFilterView ifvLinkedChildParent;

  @NonNull
  public final ImageFilterView ifvLinkedChildStudent;

  @NonNull
  public final TextView tvChildAccountFooter;

  @NonNull
  public final TextView tvChildAccountInfo;

  @NonNull
  public final TextView tvChildAccountTitle;

  @NonNull
  public final TextView tvLinkedChildParentEmail;

  @NonNull
  public final TextView tvLinkedChildParentName;

  @NonNull
  public final TextView tvLinkedChildStudentEmail;

  @NonNull
  public final TextView tvLinkedChildStudentName;

  /**
   * Public, so code can build a binding from views it found itself, without the missing-view check
   * that bind performs.
   */
  public DialogChildAccountLinkedBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnLinkChildOkay, @NonNull ImageFilterView ifvLinkedChildParent, @NonNull ImageFilterView ifvLinkedChildStudent, @NonNull TextView tvChildAccountFooter, @NonNull TextView tvChildAccountInfo, @NonNull TextView tvChildAccountTitle, @NonNull TextView tvLinkedChildParentEmail, @NonNull TextView tvLinkedChildParentName, @NonNull TextView tvLinkedChildStudentEmail, @NonNull TextView tvLinkedChildStudentName) {
    this.rootView = rootView;
    this.btnLinkChildOkay = btnLinkChildOkay;
    this.ifvLinkedChildParent = ifvLinkedChildParent;
    this.ifvLinkedChildStudent = ifvLinkedChildStudent;
    this.tvChildAccountFooter = tvChildAccountFooter;
    this.tvChildAccountInfo = tvChildAccountInfo;
    this.tvChildAccountTitle = tvChildAccountTitle;
    this.tvLinkedChildParentEmail = tvLinkedChildParentEmail;
    this.tvLinkedChildParentName = tvLinkedChildParentName;
    this.tvLinkedChildStudentEmail = tvLinkedChildStudentEmail;
    this.tvLinkedChildStudentName = tvLinkedChildStudentName;
  }

  /**
   * Returns the RelativeLayout root, the view a caller places on screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attachment.
   */
  @NonNull
  public static DialogChildAccountLinkedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static DialogChildAccountLinkedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind expects, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_child_account_linked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChildAccountLinkedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null result breaks out with id still set, so later
    // views are never searched.
    missingId: {
      id = R.id.btnLinkChildOkay;
      MaterialButton btnLinkChildOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkChildOkay == null) {
        break missingId;
      }
      id = R.id.ifvLinkedChildParent;
      ImageFilterView ifvLinkedChildParent = ViewBindings.findChildViewById(rootView, id);
      if (ifvLinkedChildParent == null) {
        break missingId;
      }
      id = R.id.ifvLinkedChildStudent;
      ImageFilterView ifvLinkedChildStudent = ViewBindings.findChildViewById(rootView, id);
      if (ifvLinkedChildStudent == null) {
        break missingId;
      }
      id = R.id.tvChildAccountFooter;
      TextView tvChildAccountFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvChildAccountFooter == null) {
        break missingId;
      }
      id = R.id.tvChildAccountInfo;
      TextView tvChildAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvChildAccountInfo == null) {
        break missingId;
      }
      id = R.id.tvChildAccountTitle;
      TextView tvChildAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildAccountTitle == null) {
        break missingId;
      }
      id = R.id.tvLinkedChildParentEmail;
      TextView tvLinkedChildParentEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedChildParentEmail == null) {
        break missingId;
      }
      id = R.id.tvLinkedChildParentName;
      TextView tvLinkedChildParentName = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedChildParentName == null) {
        break missingId;
      }
      id = R.id.tvLinkedChildStudentEmail;
      TextView tvLinkedChildStudentEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedChildStudentEmail == null) {
        break missingId;
      }
      id = R.id.tvLinkedChildStudentName;
      TextView tvLinkedChildStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedChildStudentName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws a
      // ClassCastException.
      return new DialogChildAccountLinkedBinding((RelativeLayout) rootView, btnLinkChildOkay, ifvLinkedChildParent, ifvLinkedChildStudent, tvChildAccountFooter, tvChildAccountInfo, tvChildAccountTitle, tvLinkedChildParentEmail, tvLinkedChildParentName, tvLinkedChildStudentEmail, tvLinkedChildStudentName);
    }
    // For a missing image, for example, the message gives ifvLinkedChildParent or
    // ifvLinkedChildStudent in its full resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
