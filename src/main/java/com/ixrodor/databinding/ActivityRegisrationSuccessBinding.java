/*
 * Wraps the inflated registration-success layout so callers reach its views through final fields
 * instead of repeated lookups. Both inflate overloads inflate
 * R.layout.activity_regisration_success and hand the result to bind. bind looks up every required
 * child by id and builds the binding only when all of them are present. A missing view stops
 * construction with a NullPointerException naming the first id that failed, so a layout that drops
 * or renames one of these ids fails at bind time rather than later.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

/**
 * Views of the screen shown after registering.
 */
public final class ActivityRegisrationSuccessBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout clMain;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton btnOkay;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ActivityRegisrationSuccessBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout clMain, @NonNull ImageView ivLogo, @NonNull TextView tvTitle, @NonNull TextView tvEmail, @NonNull ProgressBar progressBar, @NonNull MaterialButton btnOkay) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
    this.tvEmail = tvEmail;
    this.progressBar = progressBar;
    this.btnOkay = btnOkay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisrationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisrationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout parameters and
    // the add happens below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_regisration_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisrationSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.btnOkay;
      MaterialButton btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      // clMain is the root itself, cast again, so rootView and clMain hold the same object; a root
      // that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout clMain = (CoordinatorLayout) rootView;

      return new ActivityRegisrationSuccessBinding((CoordinatorLayout) rootView, clMain, ivLogo, tvTitle, tvEmail, progressBar, btnOkay);
    }
    // id still holds the lookup that failed: for a missing tvTitle, getResourceName gives the
    // package-qualified name ending in id/tvTitle, and that goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
