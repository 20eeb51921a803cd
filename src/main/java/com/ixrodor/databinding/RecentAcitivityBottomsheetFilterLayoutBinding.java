/*
 * Binds the recent_acitivity_bottomsheet_filter_layout layout: a ConstraintLayout root with apply
 * and reset buttons, start and end date inputs, a back image, an AutoCompleteTextView and four
 * labels. inflate builds the tree and calls bind, which looks up the ten ids in alphabetical field
 * order. bind builds the binding only when each view is found. The first missing id stops bind and
 * is reported through a NullPointerException with its resource name, so no binding is ever
 * returned with a view left unset.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrodor.app.R;

public final class RecentAcitivityBottomsheetFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFilterApply;

  @NonNull
  public final MaterialButton btnResetFilter;

  /**
   * The date inputs are TextInputEditText. The binding only locates them and attaches no pickers
   * or watchers.
   */
  @NonNull
  public final TextInputEditText etEndDate;

  @NonNull
  public final TextInputEditText etStartDate;

  @NonNull
  public final ImageView ivFilterBack;

  /**
   * Typed as AutoCompleteTextView, which accepts an adapter of suggestions; bind only finds the
   * view and sets none.
   */
  @NonNull
  public final AutoCompleteTextView tvActivityType;

  /**
   * tvEndDate and tvStartDate are separate text views from the etEndDate and etStartDate inputs,
   * and each has its own id.
   */
  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvFilterActivity;

  @NonNull
  public final TextView tvFilterAssets;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Public constructor that stores the given views as they are; only bind checks that each view
   * exists.
   */
  public RecentAcitivityBottomsheetFilterLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnFilterApply, @NonNull MaterialButton btnResetFilter, @NonNull TextInputEditText etEndDate, @NonNull TextInputEditText etStartDate, @NonNull ImageView ivFilterBack, @NonNull AutoCompleteTextView tvActivityType, @NonNull TextView tvEndDate, @NonNull TextView tvFilterActivity, @NonNull TextView tvFilterAssets, @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.btnFilterApply = btnFilterApply;
    this.btnResetFilter = btnResetFilter;
    this.etEndDate = etEndDate;
    this.etStartDate = etStartDate;
    this.ivFilterBack = ivFilterBack;
    this.tvActivityType = tvActivityType;
    this.tvEndDate = tvEndDate;
    this.tvFilterActivity = tvFilterActivity;
    this.tvFilterAssets = tvFilterAssets;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentAcitivityBottomsheetFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentAcitivityBottomsheetFilterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, so bind receives the layout's own root. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.recent_acitivity_bottomsheet_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentAcitivityBottomsheetFilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in alphabetical field order. If etStartDate is the first missing view, the
    // three views found before it are dropped and the exception names R.id.etStartDate.
    missingId: {
      id = R.id.btnFilterApply;
      MaterialButton btnFilterApply = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterApply == null) {
        break missingId;
      }
      id = R.id.btnResetFilter;
      MaterialButton btnResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFilter == null) {
        break missingId;
      }
      id = R.id.etEndDate;
      TextInputEditText etEndDate = ViewBindings.findChildViewById(rootView, id);
      if (etEndDate == null) {
        break missingId;
      }
      id = R.id.etStartDate;
      TextInputEditText etStartDate = ViewBindings.findChildViewById(rootView, id);
      if (etStartDate == null) {
        break missingId;
      }
      id = R.id.ivFilterBack;
      ImageView ivFilterBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterBack == null) {
        break missingId;
      }
      id = R.id.tvActivityType;
      AutoCompleteTextView tvActivityType = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityType == null) {
        break missingId;
      }
      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }
      id = R.id.tvFilterActivity;
      TextView tvFilterActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterActivity == null) {
        break missingId;
      }
      id = R.id.tvFilterAssets;
      TextView tvFilterAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterAssets == null) {
        break missingId;
      }
      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup, so a wrong root type shows
      // up as ClassCastException.
      return new RecentAcitivityBottomsheetFilterLayoutBinding((ConstraintLayout) rootView, btnFilterApply, btnResetFilter, etEndDate, etStartDate, ivFilterBack, tvActivityType, tvEndDate, tvFilterActivity, tvFilterAssets, tvStartDate);
    }
    // Reached only through a break. id is the last one assigned, which is the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
