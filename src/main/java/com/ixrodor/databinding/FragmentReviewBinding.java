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
import androidx.core.widget.NestedScrollView;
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

  private FragmentReviewBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnUpdate, @NonNull TextInputEditText etGrade, @NonNull TextInputEditText etSubmissionRemarks, @NonNull TextInputEditText etURL, @NonNull ImageView ivAttachment, @NonNull ImageView ivBackButton, @NonNull ProgressBar progressBar, @NonNull NestedScrollView slMain, @NonNull TextView tvFileSizeHelper) {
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    int id;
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
      NestedScrollView slMain = ViewBindings.findChildViewById(rootView, id);
      if (slMain == null) {
        break missingId;
      }
      id = R.id.tvFileSizeHelper;
      TextView tvFileSizeHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSizeHelper == null) {
        break missingId;
      }

      return new FragmentReviewBinding((ConstraintLayout) rootView, btnUpdate, etGrade, etSubmissionRemarks, etURL, ivAttachment, ivBackButton, progressBar, slMain, tvFileSizeHelper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
