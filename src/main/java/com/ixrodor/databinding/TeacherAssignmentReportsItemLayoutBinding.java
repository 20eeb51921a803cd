/*
 * Connects the teacher_assignment_reports_item_layout to ten typed children: an ImageFilterView,
 * five TextViews, a RecyclerView and three MaterialCardViews, all under a LinearLayout root.
 * inflate takes a parent and the attach flag and passes the new root to bind. Unlike the bind
 * methods that stop at the first miss, this one performs all ten lookups first and then tests them
 * together. Because the constructor is private, bind is the only way to obtain an instance, and
 * every field it sets is non-null.
 */
package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;

/**
 * A row of the teacher's assignment report (the student, date, grade, attachments, status, cards).
 */
public final class TeacherAssignmentReportsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ifvStudent;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvReportStatus;

  @NonNull
  public final TextView tvSubmittedDate;

  @NonNull
  public final TextView tvAssignmentGrade;

  @NonNull
  public final TextView tvAttachmentNA;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final MaterialCardView mcAdd;

  @NonNull
  public final MaterialCardView mcEdit;

  @NonNull
  public final MaterialCardView mcViewHistory;

  /**
   * The constructor is private, so instances come only from bind, after its null check has passed.
   */
  private TeacherAssignmentReportsItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView ifvStudent, @NonNull TextView tvStudentName, @NonNull TextView tvReportStatus, @NonNull TextView tvSubmittedDate, @NonNull TextView tvAssignmentGrade, @NonNull TextView tvAttachmentNA, @NonNull RecyclerView rvAttachments, @NonNull MaterialCardView mcAdd, @NonNull MaterialCardView mcEdit, @NonNull MaterialCardView mcViewHistory) {
    this.rootView = rootView;
    this.ifvStudent = ifvStudent;
    this.tvStudentName = tvStudentName;
    this.tvReportStatus = tvReportStatus;
    this.tvSubmittedDate = tvSubmittedDate;
    this.tvAssignmentGrade = tvAssignmentGrade;
    this.tvAttachmentNA = tvAttachmentNA;
    this.rvAttachments = rvAttachments;
    this.mcAdd = mcAdd;
    this.mcEdit = mcEdit;
    this.mcViewHistory = mcViewHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here, so a caller always has to state a parent, which may be
   * null, and whether to attach.
   */
  @NonNull
  public static TeacherAssignmentReportsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot false keeps the row's root as the
    // result, and addView attaches it explicitly. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.teacher_assignment_reports_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherAssignmentReportsItemLayoutBinding bind(@NonNull View rootView) {
    // Only this first lookup goes through id; the other nine pass their R.id constant directly.
    int id = R.id.ifvStudent;
    ImageFilterView ifvStudent = ViewBindings.findChildViewById(rootView, id);
    TextView tvStudentName = ViewBindings.findChildViewById(rootView, R.id.tvStudentName);
    TextView tvReportStatus = ViewBindings.findChildViewById(rootView, R.id.tvReportStatus);
    TextView tvSubmittedDate = ViewBindings.findChildViewById(rootView, R.id.tvSubmittedDate);
    TextView tvAssignmentGrade = ViewBindings.findChildViewById(rootView, R.id.tvAssignmentGrade);
    TextView tvAttachmentNA = ViewBindings.findChildViewById(rootView, R.id.tvAttachmentNA);
    RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, R.id.rvAttachments);
    MaterialCardView mcAdd = ViewBindings.findChildViewById(rootView, R.id.mcAdd);
    MaterialCardView mcEdit = ViewBindings.findChildViewById(rootView, R.id.mcEdit);
    MaterialCardView mcViewHistory = ViewBindings.findChildViewById(rootView, R.id.mcViewHistory);
    // All ten results are collected before this one combined test. Even when the first lookup
    // returns null, the other nine still run, and the test then fails on ifvStudent.
    if (ifvStudent == null || tvStudentName == null || tvReportStatus == null || tvSubmittedDate == null
        || tvAssignmentGrade == null || tvAttachmentNA == null || rvAttachments == null || mcAdd == null
        || mcEdit == null || mcViewHistory == null) {
      // The message names the layout rather than the particular view, because the combined test
      // does not record which lookup returned null.
      throw new NullPointerException("Missing a required view of teacher_assignment_reports_item_layout");
    }
    // The LinearLayout cast runs after the null test, so a root of another class throws
    // ClassCastException instead of the NullPointerException above.
    return new TeacherAssignmentReportsItemLayoutBinding((LinearLayout) rootView, ifvStudent, tvStudentName, tvReportStatus, tvSubmittedDate, tvAssignmentGrade, tvAttachmentNA, rvAttachments, mcAdd, mcEdit, mcViewHistory);
  }
}
