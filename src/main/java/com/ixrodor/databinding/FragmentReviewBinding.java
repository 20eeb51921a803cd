/*
 * Provides final, typed references to the views of the fragment_review layout: text inputs,
 * images, a scroll container, a RecyclerView, a progress bar, a button and a set of TextViews.
 * inflate creates the layout and passes its root to bind. bind looks up nineteen children by id in
 * a fixed order and either builds the binding or throws for the first id it cannot find. The
 * object holds only references; reading or changing the views' content is left to callers.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrodor.app.R;

public final class FragmentReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpdate;

  /**
   * The three TextInputEditText fields must be that Material class, not a plain EditText, or the
   * typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText etGrade;

  @NonNull
  public final TextInputEditText etSubmissionRemarks;

  @NonNull
  public final TextInputEditText etURL;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView slMain;

  @NonNull
  public final TextView tvFileSizeHelper;

  /**
   * ImageFilterView comes from the ConstraintLayout library. bind checks it after
   * tvFileSizeHelper, following the field order rather than any grouping by type.
   */
  @NonNull
  public final ImageFilterView ifvStudent;

  @NonNull
  public final RecyclerView rvAssignmentFiles;

  @NonNull
  public final TextView tvAddAnother;

  @NonNull
  public final TextView tvAssignmentFile;

  @NonNull
  public final TextView tvAssignmentHead;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvSubmittedOn;

  @NonNull
  public final TextView tvSubmittedOnLabel;

  /**
   * Parameters are positional and many share the TextView type, so the call in bind must list them
   * in exactly this order; swapping two of them would still compile and store the wrong view in a
   * field.
   */
  public FragmentReviewBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnUpdate, @NonNull TextInputEditText etGrade, @NonNull TextInputEditText etSubmissionRemarks, @NonNull TextInputEditText etURL, @NonNull ImageView ivAttachment, @NonNull ImageView ivBackButton, @NonNull ProgressBar progressBar, @NonNull NestedScrollView slMain, @NonNull TextView tvFileSizeHelper, @NonNull ImageFilterView ifvStudent, @NonNull RecyclerView rvAssignmentFiles, @NonNull TextView tvAddAnother, @NonNull TextView tvAssignmentFile, @NonNull TextView tvAssignmentHead, @NonNull TextView tvGrade, @NonNull TextView tvRemarks, @NonNull TextView tvStudentName, @NonNull TextView tvSubmittedOn, @NonNull TextView tvSubmittedOnLabel) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.etGrade = etGrade;
    this.etSubmissionRemarks = etSubmissionRemarks;
    this.etURL = etURL;
    this.ivAttachment = ivAttachment;
    this.ivBackButton = ivBackButton;
    this.progressBar = progressBar;
    this.slMain = slMain;
    this.tvFileSizeHelper = tvFileSizeHelper;
    this.ifvStudent = ifvStudent;
    this.rvAssignmentFiles = rvAssignmentFiles;
    this.tvAddAnother = tvAddAnother;
    this.tvAssignmentFile = tvAssignmentFile;
    this.tvAssignmentHead = tvAssignmentHead;
    this.tvGrade = tvGrade;
    this.tvRemarks = tvRemarks;
    this.tvStudentName = tvStudentName;
    this.tvSubmittedOn = tvSubmittedOn;
    this.tvSubmittedOnLabel = tvSubmittedOnLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is always passed so inflate returns the new root instead of the parent; the parent, if
    // any, only supplies layout params. Attaching happens by hand below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so breaking out of this labeled block leaves id set to
    // the first view that was not found. The statements after the block run only on such a break.
    missingId: {
      id = R.id.btnUpdate;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }
      id = R.id.etGrade;
      TextInputEditText etGrade = ViewBindings.findChildViewById(rootView, id);
      if (etGrade == null) {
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
      id = R.id.slMain;
      // slMain is typed as NestedScrollView, so the view under this id must be one for the
      // assignment to succeed.
      NestedScrollView slMain = ViewBindings.findChildViewById(rootView, id);
      if (slMain == null) {
        break missingId;
      }
      id = R.id.tvFileSizeHelper;
      TextView tvFileSizeHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSizeHelper == null) {
        break missingId;
      }
      id = R.id.ifvStudent;
      ImageFilterView ifvStudent = ViewBindings.findChildViewById(rootView, id);
      if (ifvStudent == null) {
        break missingId;
      }
      id = R.id.rvAssignmentFiles;
      RecyclerView rvAssignmentFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvAssignmentFiles == null) {
        break missingId;
      }
      id = R.id.tvAddAnother;
      TextView tvAddAnother = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAnother == null) {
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
      id = R.id.tvSubmittedOn;
      TextView tvSubmittedOn = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmittedOn == null) {
        break missingId;
      }
      id = R.id.tvSubmittedOnLabel;
      // The final lookup; if it succeeds, every one of the nineteen children exists below
      // rootView.
      TextView tvSubmittedOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmittedOnLabel == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FragmentReviewBinding((ConstraintLayout) rootView, btnUpdate, etGrade, etSubmissionRemarks, etURL, ivAttachment, ivBackButton, progressBar, slMain, tvFileSizeHelper, ifvStudent, rvAssignmentFiles, tvAddAnother, tvAssignmentFile, tvAssignmentHead, tvGrade, tvRemarks, tvStudentName, tvSubmittedOn, tvSubmittedOnLabel);
    }
    // For example, if all views up to tvGrade are found but tvRemarks is not, id is R.id.tvRemarks
    // and the message ends with its package:type/entry name; the views after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
