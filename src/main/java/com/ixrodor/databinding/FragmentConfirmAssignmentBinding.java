/*
 * Binds the assignment confirmation layout R.layout.fragment_confirm_assignment to typed fields: a
 * submit MaterialButton, an inner ConstraintLayout, a back ImageView, a ProgressBar and fourteen
 * TextViews. inflate creates the tree and passes its root to bind. bind resolves all eighteen IDs
 * in field order and calls the constructor only when every one is found. The object then exposes
 * each view through a public final field and the root through getRoot, and the references never
 * change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentConfirmAssignmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * A second ConstraintLayout, found by ID below the root. It is separate from rootView, which is
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAssignmentMessage;

  @NonNull
  public final TextView tvAssignmentName;

  @NonNull
  public final TextView tvAssignmentNameLabel;

  @NonNull
  public final TextView tvAvailableFrom;

  @NonNull
  public final TextView tvAvailableFromTitle;

  @NonNull
  public final TextView tvClasses;

  @NonNull
  public final TextView tvClassesTitle;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvDeadlineLabel;

  @NonNull
  public final TextView tvGradingSystem;

  @NonNull
  public final TextView tvGradingSystemLabel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root plus eighteen views, nineteen arguments in field order. The references are
   * stored as given, without null checks.
   */
  public FragmentConfirmAssignmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSubmit, @NonNull ConstraintLayout clMain, @NonNull ImageView ivBackButton, @NonNull ProgressBar progressBar, @NonNull TextView tvAssignmentMessage, @NonNull TextView tvAssignmentName, @NonNull TextView tvAssignmentNameLabel, @NonNull TextView tvAvailableFrom, @NonNull TextView tvAvailableFromTitle, @NonNull TextView tvClasses, @NonNull TextView tvClassesTitle, @NonNull TextView tvDeadline, @NonNull TextView tvDeadlineLabel, @NonNull TextView tvGradingSystem, @NonNull TextView tvGradingSystemLabel, @NonNull TextView tvMessage, @NonNull TextView tvMessageLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clMain = clMain;
    this.ivBackButton = ivBackButton;
    this.progressBar = progressBar;
    this.tvAssignmentMessage = tvAssignmentMessage;
    this.tvAssignmentName = tvAssignmentName;
    this.tvAssignmentNameLabel = tvAssignmentNameLabel;
    this.tvAvailableFrom = tvAvailableFrom;
    this.tvAvailableFromTitle = tvAvailableFromTitle;
    this.tvClasses = tvClasses;
    this.tvClassesTitle = tvClassesTitle;
    this.tvDeadline = tvDeadline;
    this.tvDeadlineLabel = tvDeadlineLabel;
    this.tvGradingSystem = tvGradingSystem;
    this.tvGradingSystemLabel = tvGradingSystemLabel;
    this.tvMessage = tvMessage;
    this.tvMessageLabel = tvMessageLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmAssignmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root, not parent. Here parent,
    // if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_confirm_assignment, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation and needs parent to be non-null, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmAssignmentBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eighteen steps below writes id before searching. Whichever lookup fails first
    // therefore leaves its own ID in id when control breaks out.
    missingId: {
      id = R.id.btnSubmit;
      // findChildViewById looks only among the descendants of rootView and returns null when no
      // view there carries the ID.
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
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
      id = R.id.tvAssignmentMessage;
      TextView tvAssignmentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentMessage == null) {
        break missingId;
      }
      id = R.id.tvAssignmentName;
      TextView tvAssignmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentName == null) {
        break missingId;
      }
      id = R.id.tvAssignmentNameLabel;
      TextView tvAssignmentNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentNameLabel == null) {
        break missingId;
      }
      id = R.id.tvAvailableFrom;
      TextView tvAvailableFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableFrom == null) {
        break missingId;
      }
      id = R.id.tvAvailableFromTitle;
      TextView tvAvailableFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableFromTitle == null) {
        break missingId;
      }
      id = R.id.tvClasses;
      TextView tvClasses = ViewBindings.findChildViewById(rootView, id);
      if (tvClasses == null) {
        break missingId;
      }
      id = R.id.tvClassesTitle;
      TextView tvClassesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassesTitle == null) {
        break missingId;
      }
      // Example: if tvDeadline and tvMessage are both absent, the first eleven lookups pass and
      // this one breaks. Only tvDeadline is reported.
      id = R.id.tvDeadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }
      id = R.id.tvDeadlineLabel;
      TextView tvDeadlineLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadlineLabel == null) {
        break missingId;
      }
      id = R.id.tvGradingSystem;
      TextView tvGradingSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvGradingSystem == null) {
        break missingId;
      }
      id = R.id.tvGradingSystemLabel;
      TextView tvGradingSystemLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGradingSystemLabel == null) {
        break missingId;
      }
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }
      id = R.id.tvMessageLabel;
      TextView tvMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageLabel == null) {
        break missingId;
      }
      // This is the last lookup; passing it means every required view exists.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentConfirmAssignmentBinding((ConstraintLayout) rootView, btnSubmit, clMain, ivBackButton, progressBar, tvAssignmentMessage, tvAssignmentName, tvAssignmentNameLabel, tvAvailableFrom, tvAvailableFromTitle, tvClasses, tvClassesTitle, tvDeadline, tvDeadlineLabel, tvGradingSystem, tvGradingSystemLabel, tvMessage, tvMessageLabel, tvTitle);
    }
    // Reached only by a break. getResourceName gives a name of the form package:id/entry for the
    // ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException whose text ends with that name. A layout missing any
    // of the eighteen IDs therefore fails at bind time rather than on first use of the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
