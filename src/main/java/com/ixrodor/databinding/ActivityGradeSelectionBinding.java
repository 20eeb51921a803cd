/*
 * Gives typed access to a ConstraintLayout-rooted layout with a continue button, an inner
 * ConstraintLayout, two progress bars, a spinner, a heading text view and a divider. inflate
 * builds the tree and passes its root to bind, which looks up all seven children in order and
 * throws NullPointerException naming the first absent id. The root is kept private and reached
 * only through getRoot.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class ActivityGradeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarGradeSelection;

  @NonNull
  public final AppCompatSpinner spinnerGradeSelection;

  @NonNull
  public final TextView tvAssignmentHead;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vTopDivider;

  /**
   * Public, so callers can also build a binding from views they already hold, bypassing the checks
   * in bind.
   */
  public ActivityGradeSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnContinue, @NonNull ConstraintLayout clBody, @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarGradeSelection, @NonNull AppCompatSpinner spinnerGradeSelection, @NonNull TextView tvAssignmentHead, @NonNull View vTopDivider) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clBody = clBody;
    this.progressBar = progressBar;
    this.progressBarGradeSelection = progressBarGradeSelection;
    this.spinnerGradeSelection = spinnerGradeSelection;
    this.tvAssignmentHead = tvAssignmentHead;
    this.vTopDivider = vTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGradeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGradeSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lets the inflater create layout params that fit it, and attaching happens only
    // below. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_grade_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGradeSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so when a lookup breaks out, id holds the missing view's
    // id. For example, without spinnerGradeSelection the message names that id even if later views
    // are also absent.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      id = R.id.clBody;
      ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.progressBarGradeSelection;
      ProgressBar progressBarGradeSelection = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGradeSelection == null) {
        break missingId;
      }
      id = R.id.spinnerGradeSelection;
      // The lookup's generic result is cast to AppCompatSpinner on assignment, so a view of
      // another class under this id throws ClassCastException instead.
      AppCompatSpinner spinnerGradeSelection = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGradeSelection == null) {
        break missingId;
      }
      id = R.id.tvAssignmentHead;
      TextView tvAssignmentHead = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentHead == null) {
        break missingId;
      }
      id = R.id.vTopDivider;
      View vTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTopDivider == null) {
        break missingId;
      }

      // The root is cast last, and a root of another class throws ClassCastException.
      return new ActivityGradeSelectionBinding((ConstraintLayout) rootView, btnContinue, clBody, progressBar, progressBarGradeSelection, spinnerGradeSelection, tvAssignmentHead, vTopDivider);
    }
    // getResourceName turns the id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
