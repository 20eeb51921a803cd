package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentConfirmAssignmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAssignmentMessage;

  @NonNull
  public final TextView tvAssignmentNameLabel;

  @NonNull
  public final TextView tvAvailableFromTitle;

  @NonNull
  public final TextView tvClassesTitle;

  @NonNull
  public final TextView tvDeadlineLabel;

  @NonNull
  public final TextView tvGradingSystemLabel;

  @NonNull
  public final TextView tvMessageLabel;

  public FragmentConfirmAssignmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSubmit, @NonNull ConstraintLayout clMain, @NonNull ProgressBar progressBar, @NonNull TextView tvAssignmentMessage, @NonNull TextView tvAssignmentNameLabel, @NonNull TextView tvAvailableFromTitle, @NonNull TextView tvClassesTitle, @NonNull TextView tvDeadlineLabel, @NonNull TextView tvGradingSystemLabel, @NonNull TextView tvMessageLabel) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clMain = clMain;
    this.progressBar = progressBar;
    this.tvAssignmentMessage = tvAssignmentMessage;
    this.tvAssignmentNameLabel = tvAssignmentNameLabel;
    this.tvAvailableFromTitle = tvAvailableFromTitle;
    this.tvClassesTitle = tvClassesTitle;
    this.tvDeadlineLabel = tvDeadlineLabel;
    this.tvGradingSystemLabel = tvGradingSystemLabel;
    this.tvMessageLabel = tvMessageLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmAssignmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirm_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmAssignmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.tvAssignmentMessage;
      TextView tvAssignmentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentMessage == null) {
        break missingId;
      }
      id = R.id.tvAssignmentNameLabel;
      TextView tvAssignmentNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentNameLabel == null) {
        break missingId;
      }
      id = R.id.tvAvailableFromTitle;
      TextView tvAvailableFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableFromTitle == null) {
        break missingId;
      }
      id = R.id.tvClassesTitle;
      TextView tvClassesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassesTitle == null) {
        break missingId;
      }
      id = R.id.tvDeadlineLabel;
      TextView tvDeadlineLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadlineLabel == null) {
        break missingId;
      }
      id = R.id.tvGradingSystemLabel;
      TextView tvGradingSystemLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGradingSystemLabel == null) {
        break missingId;
      }
      id = R.id.tvMessageLabel;
      TextView tvMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageLabel == null) {
        break missingId;
      }

      return new FragmentConfirmAssignmentBinding((ConstraintLayout) rootView, btnSubmit, clMain, progressBar, tvAssignmentMessage, tvAssignmentNameLabel, tvAvailableFromTitle, tvClassesTitle, tvDeadlineLabel, tvGradingSystemLabel, tvMessageLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
