/*
 * Gives typed, named access to the views of the fragment_teacher_assignment_report layout, so
 * callers read fields instead of searching by id. An instance comes from inflate, which inflates
 * the layout and hands its root to bind, or from bind called on a view that already holds the
 * layout. bind looks up each required child by id in a fixed order, wraps the three included
 * attachment rows in AnnouncementAttachmentItemLayoutBinding objects, and passes everything to the
 * constructor. If any id is absent it throws a NullPointerException naming the first one missing,
 * so bind never returns a partly filled binding.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;

public final class FragmentTeacherAssignmentReportBinding implements ViewBinding {
  /**
   * Root of the hierarchy handed to bind, cast to ConstraintLayout there; kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, so code may change a view's
   * state but never which view a field points to.
   */
  @NonNull
  public final MaterialButton btnFilter;

  @NonNull
  public final MaterialButton btnPublish;

  /**
   * clReports and constraintLayout are both ConstraintLayouts under separate ids; neither can be
   * the root itself, because the lookup that fills them skips rootView.
   */
  @NonNull
  public final ConstraintLayout clReports;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton ibConsentDropdown;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final MaterialCardView mcPending;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final RecyclerView rvStudentSubmissionReport;

  @NonNull
  public final TextView tvAssignedDate;

  @NonNull
  public final TextView tvAssignmentHead;

  @NonNull
  public final TextView tvAssignmentTitle;

  @NonNull
  public final TextView tvAssignmentType;

  @NonNull
  public final TextView tvAttachmentMessage;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvGraded;

  @NonNull
  public final TextView tvNoStudents;

  @NonNull
  public final TextView tvPending;

  @NonNull
  public final TextView tvReports;

  @NonNull
  public final TextView tvShowing;

  @NonNull
  public final TextView tvSubmitted;

  @NonNull
  public final TextView unpublishedChanges;

  /**
   * Typed as plain View, so whatever widget the layout puts under vReportDivider satisfies the
   * lookup without a cast failure.
   */
  @NonNull
  public final View vReportDivider;

  /**
   * The three attachment fields share the AnnouncementAttachmentItemLayoutBinding type; each holds
   * a separate binding object built from the include found under its own id.
   */
  @NonNull
  public final AnnouncementAttachmentItemLayoutBinding diagnosticReportItem;

  @NonNull
  public final AnnouncementAttachmentItemLayoutBinding ivyItem;

  @NonNull
  public final AnnouncementAttachmentItemLayoutBinding rtfItem;

  /**
   * Stores each argument as given and performs no lookup or check; bind is the path that
   * guarantees every view was actually found before this runs.
   */
  public FragmentTeacherAssignmentReportBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnFilter, @NonNull MaterialButton btnPublish, @NonNull ConstraintLayout clReports, @NonNull ConstraintLayout constraintLayout, @NonNull ImageButton ibConsentDropdown, @NonNull ImageView ivBackButton, @NonNull MaterialCardView mcPending, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAttachments, @NonNull RecyclerView rvStudentSubmissionReport, @NonNull TextView tvAssignedDate, @NonNull TextView tvAssignmentHead, @NonNull TextView tvAssignmentTitle, @NonNull TextView tvAssignmentType, @NonNull TextView tvAttachmentMessage, @NonNull TextView tvDeadline, @NonNull TextView tvGraded, @NonNull TextView tvNoStudents, @NonNull TextView tvPending, @NonNull TextView tvReports, @NonNull TextView tvShowing, @NonNull TextView tvSubmitted, @NonNull TextView unpublishedChanges, @NonNull View vReportDivider, @NonNull AnnouncementAttachmentItemLayoutBinding diagnosticReportItem, @NonNull AnnouncementAttachmentItemLayoutBinding ivyItem, @NonNull AnnouncementAttachmentItemLayoutBinding rtfItem) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnPublish = btnPublish;
    this.clReports = clReports;
    this.constraintLayout = constraintLayout;
    this.ibConsentDropdown = ibConsentDropdown;
    this.ivBackButton = ivBackButton;
    this.mcPending = mcPending;
    this.progressBar = progressBar;
    this.rvAttachments = rvAttachments;
    this.rvStudentSubmissionReport = rvStudentSubmissionReport;
    this.tvAssignedDate = tvAssignedDate;
    this.tvAssignmentHead = tvAssignmentHead;
    this.tvAssignmentTitle = tvAssignmentTitle;
    this.tvAssignmentType = tvAssignmentType;
    this.tvAttachmentMessage = tvAttachmentMessage;
    this.tvDeadline = tvDeadline;
    this.tvGraded = tvGraded;
    this.tvNoStudents = tvNoStudents;
    this.tvPending = tvPending;
    this.tvReports = tvReports;
    this.tvShowing = tvShowing;
    this.tvSubmitted = tvSubmitted;
    this.unpublishedChanges = unpublishedChanges;
    this.vReportDivider = vReportDivider;
    this.diagnosticReportItem = diagnosticReportItem;
    this.ivyItem = ivyItem;
    this.rtfItem = rtfItem;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent container, so the root's layout_ attributes are not turned into
   * LayoutParams until some caller adds the root to a parent.
   */
  @NonNull
  public static FragmentTeacherAssignmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added to it
   * with addView.
   */
  @NonNull
  public static FragmentTeacherAssignmentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false to the inflater, because with true it would return the parent instead of
    // the new root that bind needs; parent is still passed so the root gets LayoutParams suited to
    // that container.
    View root = inflater.inflate(R.layout.fragment_teacher_assignment_report, parent, false);
    // The root is attached before bind runs, so if bind then throws, the root remains a child of
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view that already holds this layout and does no inflation; rootView must be a
   * ConstraintLayout whose descendants carry every id looked up below.
   */
  @NonNull
  public static FragmentTeacherAssignmentReportBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found; the error
    // message depends on this.
    int id;
    // Labeled block: any failed lookup breaks to the code after it, skipping the return, so the
    // constructor runs only once every lookup has succeeded.
    missingId: {
      // Ids are checked in this fixed order, starting with btnFilter; if several are absent, only
      // the first one reached is reported.
      id = R.id.btnFilter;
      // findChildViewById searches the descendants of rootView but not rootView itself, and yields
      // null when rootView is not a ViewGroup; the result is cast on assignment, so a view of
      // another class under this id throws ClassCastException rather than breaking out.
      MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }
      id = R.id.btnPublish;
      MaterialButton btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }
      id = R.id.clReports;
      ConstraintLayout clReports = ViewBindings.findChildViewById(rootView, id);
      if (clReports == null) {
        break missingId;
      }
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }
      id = R.id.ibConsentDropdown;
      ImageButton ibConsentDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ibConsentDropdown == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.mcPending;
      MaterialCardView mcPending = ViewBindings.findChildViewById(rootView, id);
      if (mcPending == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvAttachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }
      id = R.id.rvStudentSubmissionReport;
      RecyclerView rvStudentSubmissionReport = ViewBindings.findChildViewById(rootView, id);
      if (rvStudentSubmissionReport == null) {
        break missingId;
      }
      id = R.id.tvAssignedDate;
      TextView tvAssignedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedDate == null) {
        break missingId;
      }
      id = R.id.tvAssignmentHead;
      TextView tvAssignmentHead = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentHead == null) {
        break missingId;
      }
      id = R.id.tvAssignmentTitle;
      TextView tvAssignmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentTitle == null) {
        break missingId;
      }
      id = R.id.tvAssignmentType;
      TextView tvAssignmentType = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentType == null) {
        break missingId;
      }
      id = R.id.tvAttachmentMessage;
      TextView tvAttachmentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentMessage == null) {
        break missingId;
      }
      id = R.id.tvDeadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }
      id = R.id.tvGraded;
      TextView tvGraded = ViewBindings.findChildViewById(rootView, id);
      if (tvGraded == null) {
        break missingId;
      }
      id = R.id.tvNoStudents;
      TextView tvNoStudents = ViewBindings.findChildViewById(rootView, id);
      if (tvNoStudents == null) {
        break missingId;
      }
      id = R.id.tvPending;
      TextView tvPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPending == null) {
        break missingId;
      }
      id = R.id.tvReports;
      TextView tvReports = ViewBindings.findChildViewById(rootView, id);
      if (tvReports == null) {
        break missingId;
      }
      id = R.id.tvShowing;
      TextView tvShowing = ViewBindings.findChildViewById(rootView, id);
      if (tvShowing == null) {
        break missingId;
      }
      id = R.id.tvSubmitted;
      TextView tvSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitted == null) {
        break missingId;
      }
      id = R.id.unpublishedChanges;
      TextView unpublishedChanges = ViewBindings.findChildViewById(rootView, id);
      if (unpublishedChanges == null) {
        break missingId;
      }
      id = R.id.vReportDivider;
      View vReportDivider = ViewBindings.findChildViewById(rootView, id);
      if (vReportDivider == null) {
        break missingId;
      }
      // Included layouts are found as plain View by their include id and then handed to
      // AnnouncementAttachmentItemLayoutBinding.bind, which deals with the include's contents.
      id = R.id.diagnosticReportItem;
      View diagnosticReportItemView = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticReportItemView == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so anything it throws surfaces before ivyItem
      // and rtfItem are searched.
      AnnouncementAttachmentItemLayoutBinding diagnosticReportItem = AnnouncementAttachmentItemLayoutBinding.bind(diagnosticReportItemView);
      id = R.id.ivyItem;
      View ivyItemView = ViewBindings.findChildViewById(rootView, id);
      if (ivyItemView == null) {
        break missingId;
      }
      AnnouncementAttachmentItemLayoutBinding ivyItem = AnnouncementAttachmentItemLayoutBinding.bind(ivyItemView);
      id = R.id.rtfItem;
      View rtfItemView = ViewBindings.findChildViewById(rootView, id);
      if (rtfItemView == null) {
        break missingId;
      }
      AnnouncementAttachmentItemLayoutBinding rtfItem = AnnouncementAttachmentItemLayoutBinding.bind(rtfItemView);

      // rootView is cast only here, after every lookup; a root of another class passes all the
      // checks above and then throws ClassCastException.
      return new FragmentTeacherAssignmentReportBinding((ConstraintLayout) rootView, btnFilter, btnPublish, clReports, constraintLayout, ibConsentDropdown, ivBackButton, mcPending, progressBar, rvAttachments, rvStudentSubmissionReport, tvAssignedDate, tvAssignmentHead, tvAssignmentTitle, tvAssignmentType, tvAttachmentMessage, tvDeadline, tvGraded, tvNoStudents, tvPending, tvReports, tvShowing, tvSubmitted, unpublishedChanges, vReportDivider, diagnosticReportItem, ivyItem, rtfItem);
    }
    // Reached only through a break; getResourceName turns the int id into a package:type/name
    // string, so an absent tvDeadline produces a message ending in id/tvDeadline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
