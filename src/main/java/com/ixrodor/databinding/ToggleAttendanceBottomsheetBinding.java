/*
 * Connects the toggle_attendance_bottomsheet layout to eight typed children: an update
 * MaterialButton, a back ImageView, four RadioButtons, their RadioGroup and a title TextView.
 * inflate creates the tree and passes the root to bind. bind looks up each ID in a fixed order and
 * builds the binding only if all eight are found. If one is absent, bind throws a
 * NullPointerException naming it.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class ToggleAttendanceBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final ImageView ivBottomBack;

  @NonNull
  public final RadioButton rbOption1;

  @NonNull
  public final RadioButton rbOption2;

  @NonNull
  public final RadioButton rbOption3;

  @NonNull
  public final RadioButton rbOption4;

  @NonNull
  public final RadioGroup rgAttendance;

  @NonNull
  public final TextView tvBottomTitle;

  /**
   * Public and unchecked, so a caller can pass any views. Nothing here ties the four option
   * buttons to rgAttendance.
   */
  public ToggleAttendanceBottomsheetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnUpdate, @NonNull ImageView ivBottomBack, @NonNull RadioButton rbOption1, @NonNull RadioButton rbOption2, @NonNull RadioButton rbOption3, @NonNull RadioButton rbOption4, @NonNull RadioGroup rgAttendance, @NonNull TextView tvBottomTitle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.ivBottomBack = ivBottomBack;
    this.rbOption1 = rbOption1;
    this.rbOption2 = rbOption2;
    this.rbOption3 = rbOption3;
    this.rbOption4 = rbOption4;
    this.rgAttendance = rgAttendance;
    this.tvBottomTitle = tvBottomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleAttendanceBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout_ attributes are dropped at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleAttendanceBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent shapes layout params only; attachToRoot false returns the sheet root instead of
    // the parent, and addView attaches it when asked. A null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.toggle_attendance_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleAttendanceBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // The first absent ID in the order btnUpdate, ivBottomBack, rbOption1 to rbOption4,
    // rgAttendance, tvBottomTitle is the one reported. For example, if rbOption3 and rgAttendance
    // are both absent, the search stops at rbOption3 after four successful lookups.
    missingId: {
      id = R.id.btnUpdate;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }
      id = R.id.ivBottomBack;
      ImageView ivBottomBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBack == null) {
        break missingId;
      }
      // The option buttons are found by ID anywhere under the root, independently of the
      // rgAttendance lookup, so bind does not check that they are children of that group.
      id = R.id.rbOption1;
      RadioButton rbOption1 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption1 == null) {
        break missingId;
      }
      id = R.id.rbOption2;
      RadioButton rbOption2 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption2 == null) {
        break missingId;
      }
      id = R.id.rbOption3;
      RadioButton rbOption3 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption3 == null) {
        break missingId;
      }
      id = R.id.rbOption4;
      RadioButton rbOption4 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption4 == null) {
        break missingId;
      }
      id = R.id.rgAttendance;
      RadioGroup rgAttendance = ViewBindings.findChildViewById(rootView, id);
      if (rgAttendance == null) {
        break missingId;
      }
      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last; a root of another class throws ClassCastException
      // even after all eight children are found.
      return new ToggleAttendanceBottomsheetBinding((ConstraintLayout) rootView, btnUpdate, ivBottomBack, rbOption1, rbOption2, rbOption3, rbOption4, rgAttendance, tvBottomTitle);
    }
    // getResourceName renders the failing ID in package:id/entry form, which is easier to trace
    // than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
