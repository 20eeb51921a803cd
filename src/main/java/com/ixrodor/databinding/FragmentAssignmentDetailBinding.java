/*
 * Binds the assignment detail layout, rooted at a ConstraintLayout, to final fields covering its
 * buttons, cards, lists, scroll view, many text views and three included attachment-item layouts.
 * inflate loads R.layout.fragment_assignment_detail and passes the root to bind. bind finds every
 * child by id in field order and stops at the first null with a NullPointerException that names
 * it. The three included layouts are found as plain views, and each is handed to
 * AnnouncementAttachmentItemLayoutBinding.bind, so those fields hold nested bindings rather than
 * views. rootView is private and read through getRoot, and the public constructor lets other code
 * assemble a binding without these lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;

public final class FragmentAssignmentDetailBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so callers get the root through getRoot, which returns it
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each child field holds the view found under the root by the id of the same name; bind fills
   * them all or throws, so none is null in a binding that bind returns.
   */
  @NonNull
  public final MaterialButton btnEditSubmission;

  @NonNull
  public final MaterialButton btnViewHistory;

  /**
   * An ImageView field only; bind sets no click handling on it, so any listener is set by whoever
   * holds the binding.
   */
  @NonNull
  public final ImageView ivBackButton;

  /**
   * llSubmissionButtons is found by its own id, and btnEditSubmission and btnViewHistory are
   * looked up separately, so each field points straight at its view wherever it sits under the
   * root.
   */
  @NonNull
  public final LinearLayout llSubmissionButtons;

  /**
   * mcAssignmentStatus, mcGrade and mcSubmissionRV are typed MaterialCardView; bind's null check
   * only proves the id exists, and the type is enforced by the cast at assignment.
   */
  @NonNull
  public final MaterialCardView mcAssignmentStatus;

  @NonNull
  public final MaterialCardView mcGrade;

  @NonNull
  public final MaterialCardView mcSubmissionRV;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The three RecyclerView fields are only the views; the binding sets no adapter or layout
   * manager on any of them.
   */
  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final RecyclerView rvSubmittedAttachments;

  @NonNull
  public final RecyclerView rvTeachersAttachments;

  /**
   * The lookup searches below the root rather than only its direct children, so svMain and the
   * views inside it are found the same way.
   */
  @NonNull
  public final NestedScrollView svMain;

  /**
   * The text views from here to tvYourSubmission are plain TextView fields, declared and looked up
   * in alphabetical order of their ids.
   */
  @NonNull
  public final TextView tvAssignedDate;

  @NonNull
  public final TextView tvAssignmentGrade;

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
  public final TextView tvGrade;

  @NonNull
  public final TextView tvGradeNA;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvRemarksMessage;

  @NonNull
  public final TextView tvRemarksNA;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubmission;

  @NonNull
  public final TextView tvSubmissionNA;

  @NonNull
  public final TextView tvSubmissionStatus;

  @NonNull
  public final TextView tvSubmittedOn;

  @NonNull
  public final TextView tvSubmittedOnNA;

  @NonNull
  public final TextView tvTeacherAttachmentNA;

  @NonNull
  public final TextView tvTeachersAttachment;

  @NonNull
  public final TextView tvTeachersGrade;

  @NonNull
  public final TextView tvTeachersRemarks;

  @NonNull
  public final TextView tvTeachersRemarksMessage;

  @NonNull
  public final TextView tvYourSubmission;

  /**
   * ivyItem, rtfItem and viewAnswers are nested bindings, not views: each wraps the included
   * layout found under its id, and its own fields reach the views inside it.
   */
  @NonNull
  public final AnnouncementAttachmentItemLayoutBinding ivyItem;

  @NonNull
  public final AnnouncementAttachmentItemLayoutBinding rtfItem;

  @NonNull
  public final AnnouncementAttachmentItemLayoutBinding viewAnswers;

  /**
   * Public, so any code can build a binding from views it already has; the constructor only stores
   * its forty arguments and checks none of them.
   */
  public FragmentAssignmentDetailBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnEditSubmission, @NonNull MaterialButton btnViewHistory, @NonNull ImageView ivBackButton, @NonNull LinearLayout llSubmissionButtons, @NonNull MaterialCardView mcAssignmentStatus, @NonNull MaterialCardView mcGrade, @NonNull MaterialCardView mcSubmissionRV, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAttachments, @NonNull RecyclerView rvSubmittedAttachments, @NonNull RecyclerView rvTeachersAttachments, @NonNull NestedScrollView svMain, @NonNull TextView tvAssignedDate, @NonNull TextView tvAssignmentGrade, @NonNull TextView tvAssignmentHead, @NonNull TextView tvAssignmentTitle, @NonNull TextView tvAssignmentType, @NonNull TextView tvAttachmentMessage, @NonNull TextView tvDeadline, @NonNull TextView tvGrade, @NonNull TextView tvGradeNA, @NonNull TextView tvRemarks, @NonNull TextView tvRemarksMessage, @NonNull TextView tvRemarksNA, @NonNull TextView tvStatus, @NonNull TextView tvSubmission, @NonNull TextView tvSubmissionNA, @NonNull TextView tvSubmissionStatus, @NonNull TextView tvSubmittedOn, @NonNull TextView tvSubmittedOnNA, @NonNull TextView tvTeacherAttachmentNA, @NonNull TextView tvTeachersAttachment, @NonNull TextView tvTeachersGrade, @NonNull TextView tvTeachersRemarks, @NonNull TextView tvTeachersRemarksMessage, @NonNull TextView tvYourSubmission, @NonNull AnnouncementAttachmentItemLayoutBinding ivyItem, @NonNull AnnouncementAttachmentItemLayoutBinding rtfItem, @NonNull AnnouncementAttachmentItemLayoutBinding viewAnswers) {
    this.rootView = rootView;
    this.btnEditSubmission = btnEditSubmission;
    this.btnViewHistory = btnViewHistory;
    this.ivBackButton = ivBackButton;
    this.llSubmissionButtons = llSubmissionButtons;
    this.mcAssignmentStatus = mcAssignmentStatus;
    this.mcGrade = mcGrade;
    this.mcSubmissionRV = mcSubmissionRV;
    this.progressBar = progressBar;
    this.rvAttachments = rvAttachments;
    this.rvSubmittedAttachments = rvSubmittedAttachments;
    this.rvTeachersAttachments = rvTeachersAttachments;
    this.svMain = svMain;
    this.tvAssignedDate = tvAssignedDate;
    this.tvAssignmentGrade = tvAssignmentGrade;
    this.tvAssignmentHead = tvAssignmentHead;
    this.tvAssignmentTitle = tvAssignmentTitle;
    this.tvAssignmentType = tvAssignmentType;
    this.tvAttachmentMessage = tvAttachmentMessage;
    this.tvDeadline = tvDeadline;
    this.tvGrade = tvGrade;
    this.tvGradeNA = tvGradeNA;
    this.tvRemarks = tvRemarks;
    this.tvRemarksMessage = tvRemarksMessage;
    this.tvRemarksNA = tvRemarksNA;
    this.tvStatus = tvStatus;
    this.tvSubmission = tvSubmission;
    this.tvSubmissionNA = tvSubmissionNA;
    this.tvSubmissionStatus = tvSubmissionStatus;
    this.tvSubmittedOn = tvSubmittedOn;
    this.tvSubmittedOnNA = tvSubmittedOnNA;
    this.tvTeacherAttachmentNA = tvTeacherAttachmentNA;
    this.tvTeachersAttachment = tvTeachersAttachment;
    this.tvTeachersGrade = tvTeachersGrade;
    this.tvTeachersRemarks = tvTeachersRemarks;
    this.tvTeachersRemarksMessage = tvTeachersRemarksMessage;
    this.tvYourSubmission = tvYourSubmission;
    // The nested bindings are stored as objects, so a caller reaches a view of an included layout
    // in two steps, first this field and then one of that binding's fields.
    this.ivyItem = ivyItem;
    this.rtfItem = rtfItem;
    this.viewAnswers = viewAnswers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the private root with its ConstraintLayout type, narrowing the View return type
    // declared by ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static FragmentAssignmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true: the add happens in the
    // next step, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_assignment_detail, parent, false);
    if (attachToParent) {
      // Adds root to parent as its last child, using the layout parameters the inflater built from
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignmentDetailBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so when a break leaves the block it still holds the id
    // of the view that was not found.
    int id;
    missingId: {
      // Lookups follow field order and stop at the first null: with both mcGrade and tvDeadline
      // missing, the break happens at mcGrade and tvDeadline is never searched.
      id = R.id.btnEditSubmission;
      MaterialButton btnEditSubmission = ViewBindings.findChildViewById(rootView, id);
      if (btnEditSubmission == null) {
        break missingId;
      }
      id = R.id.btnViewHistory;
      MaterialButton btnViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnViewHistory == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.llSubmissionButtons;
      LinearLayout llSubmissionButtons = ViewBindings.findChildViewById(rootView, id);
      if (llSubmissionButtons == null) {
        break missingId;
      }
      id = R.id.mcAssignmentStatus;
      MaterialCardView mcAssignmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (mcAssignmentStatus == null) {
        break missingId;
      }
      id = R.id.mcGrade;
      MaterialCardView mcGrade = ViewBindings.findChildViewById(rootView, id);
      if (mcGrade == null) {
        break missingId;
      }
      id = R.id.mcSubmissionRV;
      MaterialCardView mcSubmissionRV = ViewBindings.findChildViewById(rootView, id);
      if (mcSubmissionRV == null) {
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
      id = R.id.rvSubmittedAttachments;
      RecyclerView rvSubmittedAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvSubmittedAttachments == null) {
        break missingId;
      }
      id = R.id.rvTeachersAttachments;
      RecyclerView rvTeachersAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvTeachersAttachments == null) {
        break missingId;
      }
      id = R.id.svMain;
      NestedScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }
      // From here the text views are checked one by one, in the same order as their fields; a
      // layout lacking any of these ids makes bind throw, whether or not that view would be
      // visible.
      id = R.id.tvAssignedDate;
      TextView tvAssignedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedDate == null) {
        break missingId;
      }
      id = R.id.tvAssignmentGrade;
      TextView tvAssignmentGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentGrade == null) {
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
      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }
      id = R.id.tvGradeNA;
      TextView tvGradeNA = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeNA == null) {
        break missingId;
      }
      id = R.id.tvRemarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }
      id = R.id.tvRemarksMessage;
      TextView tvRemarksMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarksMessage == null) {
        break missingId;
      }
      id = R.id.tvRemarksNA;
      TextView tvRemarksNA = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarksNA == null) {
        break missingId;
      }
      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }
      id = R.id.tvSubmission;
      TextView tvSubmission = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmission == null) {
        break missingId;
      }
      id = R.id.tvSubmissionNA;
      TextView tvSubmissionNA = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmissionNA == null) {
        break missingId;
      }
      id = R.id.tvSubmissionStatus;
      TextView tvSubmissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmissionStatus == null) {
        break missingId;
      }
      id = R.id.tvSubmittedOn;
      TextView tvSubmittedOn = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmittedOn == null) {
        break missingId;
      }
      id = R.id.tvSubmittedOnNA;
      TextView tvSubmittedOnNA = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmittedOnNA == null) {
        break missingId;
      }
      id = R.id.tvTeacherAttachmentNA;
      TextView tvTeacherAttachmentNA = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherAttachmentNA == null) {
        break missingId;
      }
      id = R.id.tvTeachersAttachment;
      TextView tvTeachersAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvTeachersAttachment == null) {
        break missingId;
      }
      id = R.id.tvTeachersGrade;
      TextView tvTeachersGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvTeachersGrade == null) {
        break missingId;
      }
      id = R.id.tvTeachersRemarks;
      TextView tvTeachersRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvTeachersRemarks == null) {
        break missingId;
      }
      id = R.id.tvTeachersRemarksMessage;
      TextView tvTeachersRemarksMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTeachersRemarksMessage == null) {
        break missingId;
      }
      id = R.id.tvYourSubmission;
      TextView tvYourSubmission = ViewBindings.findChildViewById(rootView, id);
      if (tvYourSubmission == null) {
        break missingId;
      }
      // The included layout is looked up as a plain View, since its fields come from the nested
      // binding, whose bind receives this view as that layout's root.
      id = R.id.ivyItem;
      View ivyItemView = ViewBindings.findChildViewById(rootView, id);
      if (ivyItemView == null) {
        break missingId;
      }
      AnnouncementAttachmentItemLayoutBinding ivyItem = AnnouncementAttachmentItemLayoutBinding.bind(ivyItemView);
      // rtfItem and viewAnswers follow the same pattern: find the included root by id, break if it
      // is absent, then bind it as AnnouncementAttachmentItemLayoutBinding.
      id = R.id.rtfItem;
      View rtfItemView = ViewBindings.findChildViewById(rootView, id);
      if (rtfItemView == null) {
        break missingId;
      }
      AnnouncementAttachmentItemLayoutBinding rtfItem = AnnouncementAttachmentItemLayoutBinding.bind(rtfItemView);
      id = R.id.viewAnswers;
      View viewAnswersView = ViewBindings.findChildViewById(rootView, id);
      if (viewAnswersView == null) {
        break missingId;
      }
      AnnouncementAttachmentItemLayoutBinding viewAnswers = AnnouncementAttachmentItemLayoutBinding.bind(viewAnswersView);

      // Reached only when every lookup above found its view; the cast of rootView to
      // ConstraintLayout throws ClassCastException if the layout's root is of another type.
      return new FragmentAssignmentDetailBinding((ConstraintLayout) rootView, btnEditSubmission, btnViewHistory, ivBackButton, llSubmissionButtons, mcAssignmentStatus, mcGrade, mcSubmissionRV, progressBar, rvAttachments, rvSubmittedAttachments, rvTeachersAttachments, svMain, tvAssignedDate, tvAssignmentGrade, tvAssignmentHead, tvAssignmentTitle, tvAssignmentType, tvAttachmentMessage, tvDeadline, tvGrade, tvGradeNA, tvRemarks, tvRemarksMessage, tvRemarksNA, tvStatus, tvSubmission, tvSubmissionNA, tvSubmissionStatus, tvSubmittedOn, tvSubmittedOnNA, tvTeacherAttachmentNA, tvTeachersAttachment, tvTeachersGrade, tvTeachersRemarks, tvTeachersRemarksMessage, tvYourSubmission, ivyItem, rtfItem, viewAnswers);
    }
    // For a missing tvDeadline, id is R.id.tvDeadline here, and getResourceName returns its
    // package-qualified name ending in id/tvDeadline, which the message appends after the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
