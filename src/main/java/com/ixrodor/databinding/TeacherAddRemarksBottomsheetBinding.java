/*
 * Connects the teacher_add_remarks_bottomsheet layout to eleven typed children: a save
 * MaterialButton, an MstChip, two TextInputEditText inputs, an ImageFilterView, five TextViews and
 * an ImageView. inflate builds the tree and calls bind. bind searches the IDs in a fixed order and
 * builds the binding only when all are present. A single absent view makes bind throw a
 * NullPointerException carrying that view's resource name, so callers never see a partly filled
 * binding.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrodor.app.R;
import com.ixrodor.components.MstChip;

public final class TeacherAddRemarksBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MstChip chipLite;

  @NonNull
  public final TextInputEditText etGrade;

  @NonNull
  public final TextInputEditText etSubmissionRemarks;

  @NonNull
  public final ImageFilterView ifvStudent;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvStudentNickName;

  @NonNull
  public final ImageView icon;

  /**
   * The constructor is public and does no checks, so code that builds a binding from its own views
   * must supply the ConstraintLayout root and all eleven children itself.
   */
  public TeacherAddRemarksBottomsheetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSave, @NonNull MstChip chipLite, @NonNull TextInputEditText etGrade, @NonNull TextInputEditText etSubmissionRemarks, @NonNull ImageFilterView ifvStudent, @NonNull TextView tvBottomTitle, @NonNull TextView tvGrade, @NonNull TextView tvRemarks, @NonNull TextView tvStudentName, @NonNull TextView tvStudentNickName, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.chipLite = chipLite;
    this.etGrade = etGrade;
    this.etSubmissionRemarks = etSubmissionRemarks;
    this.ifvStudent = ifvStudent;
    this.tvBottomTitle = tvBottomTitle;
    this.tvGrade = tvGrade;
    this.tvRemarks = tvRemarks;
    this.tvStudentName = tvStudentName;
    this.tvStudentNickName = tvStudentNickName;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherAddRemarksBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherAddRemarksBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to produce layout params; attachToRoot false keeps the inflated root
    // as the return value, and addView attaches it when requested. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.teacher_add_remarks_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherAddRemarksBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btnSave to icon in this order, and the first null one ends the search. If
    // only icon is absent, all ten earlier lookups succeed and the error names icon. If etGrade is
    // absent, the search stops at the third step.
    missingId: {
      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      id = R.id.chipLite;
      MstChip chipLite = ViewBindings.findChildViewById(rootView, id);
      if (chipLite == null) {
        break missingId;
      }
      id = R.id.etGrade;
      // etGrade and etSubmissionRemarks are assigned as TextInputEditText, so a view with either
      // ID of another class throws ClassCastException here instead of the NullPointerException
      // below.
      TextInputEditText etGrade = ViewBindings.findChildViewById(rootView, id);
      if (etGrade == null) {
        break missingId;
      }
      id = R.id.etSubmissionRemarks;
      TextInputEditText etSubmissionRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etSubmissionRemarks == null) {
        break missingId;
      }
      id = R.id.ifvStudent;
      ImageFilterView ifvStudent = ViewBindings.findChildViewById(rootView, id);
      if (ifvStudent == null) {
        break missingId;
      }
      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }
      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }
      id = R.id.tvRemarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }
      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }
      id = R.id.tvStudentNickName;
      TextView tvStudentNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentNickName == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a root of the
      // wrong class fails here with ClassCastException.
      return new TeacherAddRemarksBottomsheetBinding((ConstraintLayout) rootView, btnSave, chipLite, etGrade, etSubmissionRemarks, ifvStudent, tvBottomTitle, tvGrade, tvRemarks, tvStudentName, tvStudentNickName, icon);
    }
    // id still holds the failing lookup, and getResourceName turns it into package:id/entry form
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
