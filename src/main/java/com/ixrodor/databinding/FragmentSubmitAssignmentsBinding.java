/*
 * Gives typed access to every view on the assignment submission screen: a submit button, two text
 * inputs for remarks and a URL, two image views, two lists, a coordinator layout, a scroll view
 * and eleven text views. inflate builds the tree and hands its root to bind. bind checks all
 * twenty ids in a fixed order and either builds an instance holding non-null, final references or
 * throws NullPointerException naming the first id it could not find.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrodor.app.R;

public final class FragmentSubmitAssignmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextInputEditText etSubmissionRemarks;

  /**
   * Text input found at id etURL; like the other fields, the view's type must match or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextInputEditText etURL;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * One of two lists on the screen; each is looked up by its own id, so the ids cannot be swapped
   * without swapping what the fields refer to.
   */
  @NonNull
  public final RecyclerView rvAssignmentSubmissionFiles;

  @NonNull
  public final RecyclerView rvAttachments;

  /**
   * A CoordinatorLayout nested inside the ConstraintLayout root, found by id like any other child
   * view.
   */
  @NonNull
  public final CoordinatorLayout secondCoordinatorLayout;

  @NonNull
  public final NestedScrollView svMain;

  @NonNull
  public final TextView tvAddAnother;

  @NonNull
  public final TextView tvAssignedDate;

  @NonNull
  public final TextView tvAssignmentFile;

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
  public final TextView tvFileSizeHelper;

  @NonNull
  public final TextView tvRemarks;

  /**
   * Parameter order mirrors the field order; bind passes its locals in exactly this order.
   */
  public FragmentSubmitAssignmentsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSubmit, @NonNull TextInputEditText etSubmissionRemarks, @NonNull TextInputEditText etURL, @NonNull ImageView ivAttachment, @NonNull ImageView ivBackButton, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAssignmentSubmissionFiles, @NonNull RecyclerView rvAttachments, @NonNull CoordinatorLayout secondCoordinatorLayout, @NonNull NestedScrollView svMain, @NonNull TextView tvAddAnother, @NonNull TextView tvAssignedDate, @NonNull TextView tvAssignmentFile, @NonNull TextView tvAssignmentHead, @NonNull TextView tvAssignmentTitle, @NonNull TextView tvAssignmentType, @NonNull TextView tvAttachmentMessage, @NonNull TextView tvDeadline, @NonNull TextView tvFileSizeHelper, @NonNull TextView tvRemarks) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etSubmissionRemarks = etSubmissionRemarks;
    this.etURL = etURL;
    this.ivAttachment = ivAttachment;
    this.ivBackButton = ivBackButton;
    this.progressBar = progressBar;
    this.rvAssignmentSubmissionFiles = rvAssignmentSubmissionFiles;
    this.rvAttachments = rvAttachments;
    this.secondCoordinatorLayout = secondCoordinatorLayout;
    this.svMain = svMain;
    this.tvAddAnother = tvAddAnother;
    this.tvAssignedDate = tvAssignedDate;
    this.tvAssignmentFile = tvAssignmentFile;
    this.tvAssignmentHead = tvAssignmentHead;
    this.tvAssignmentTitle = tvAssignmentTitle;
    this.tvAssignmentType = tvAssignmentType;
    this.tvAttachmentMessage = tvAttachmentMessage;
    this.tvDeadline = tvDeadline;
    this.tvFileSizeHelper = tvFileSizeHelper;
    this.tvRemarks = tvRemarks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no container layout
   * parameters.
   */
  @NonNull
  public static FragmentSubmitAssignmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachment off so that parent only informs layout parameters; the
   * root is added afterwards only when attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static FragmentSubmitAssignmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_submit_assignments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmitAssignmentsBinding bind(@NonNull View rootView) {
    // Reassigned before each of the twenty lookups, so after a break it names the view that
    // failed.
    int id;
    // Any null result leaves this labeled block straight away; the remaining lookups are skipped,
    // and only the first missing id is reported.
    missingId: {
      // The button is checked first, so a layout missing several views reports btnSubmit ahead of
      // the others.
      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      id = R.id.etSubmissionRemarks;
      TextInputEditText etSubmissionRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etSubmissionRemarks == null) {
        break missingId;
      }
      id = R.id.etURL;
      TextInputEditText etURL = ViewBindings.findChildViewById(rootView, id);
      if (etURL == null) {
        break missingId;
      }
      id = R.id.ivAttachment;
      ImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvAssignmentSubmissionFiles;
      RecyclerView rvAssignmentSubmissionFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvAssignmentSubmissionFiles == null) {
        break missingId;
      }
      id = R.id.rvAttachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }
      // Looked up below the root like the rest; a view with this id but another type fails the
      // assignment with ClassCastException.
      id = R.id.secondCoordinatorLayout;
      CoordinatorLayout secondCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondCoordinatorLayout == null) {
        break missingId;
      }
      id = R.id.svMain;
      NestedScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }
      id = R.id.tvAddAnother;
      TextView tvAddAnother = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAnother == null) {
        break missingId;
      }
      id = R.id.tvAssignedDate;
      TextView tvAssignedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedDate == null) {
        break missingId;
      }
      id = R.id.tvAssignmentFile;
      TextView tvAssignmentFile = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentFile == null) {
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
      id = R.id.tvFileSizeHelper;
      TextView tvFileSizeHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSizeHelper == null) {
        break missingId;
      }
      id = R.id.tvRemarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      // Many arguments share the TextView type, so reordering them here would still compile but
      // would bind fields to the wrong views; keep this order matched to the constructor's
      // parameters.
      return new FragmentSubmitAssignmentsBinding((ConstraintLayout) rootView, btnSubmit, etSubmissionRemarks, etURL, ivAttachment, ivBackButton, progressBar, rvAssignmentSubmissionFiles, rvAttachments, secondCoordinatorLayout, svMain, tvAddAnother, tvAssignedDate, tvAssignmentFile, tvAssignmentHead, tvAssignmentTitle, tvAssignmentType, tvAttachmentMessage, tvDeadline, tvFileSizeHelper, tvRemarks);
    }
    // Produces a name of the form package:type/entry, for example ending in id/tvRemarks when only
    // the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with that name appended to the fixed message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
