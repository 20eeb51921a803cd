/*
 * Binds R.layout.fragment_popup_guide, rooted at a ConstraintLayout, to a MaterialButton, an
 * ImageView, a ProgressBar, a RecyclerView and a TextView. Both inflate methods funnel into bind.
 * bind checks the five ids in order, throws on the first absent one and otherwise builds the
 * binding through the constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentPopupGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPopupSave;

  @NonNull
  public final ImageView ivPopupGuideBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPopupGuide;

  /**
   * Bound to R.id.tvManageSubscriptionTitle; the same id name also appears in another layout, and
   * each binding resolves it only within its own root.
   */
  @NonNull
  public final TextView tvManageSubscriptionTitle;

  public FragmentPopupGuideBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnPopupSave, @NonNull ImageView ivPopupGuideBack, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPopupGuide, @NonNull TextView tvManageSubscriptionTitle) {
    this.rootView = rootView;
    this.btnPopupSave = btnPopupSave;
    this.ivPopupGuideBack = ivPopupGuideBack;
    this.progressBar = progressBar;
    this.rvPopupGuide = rvPopupGuide;
    this.tvManageSubscriptionTitle = tvManageSubscriptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root has no container layout params until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentPopupGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then optionally attaches with addView, so bind gets the layout root rather
   * than parent.
   */
  @NonNull
  public static FragmentPopupGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_popup_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each failed lookup breaks out with id still set to the id just tried, so the message after the
   * block names exactly that view.
   */
  @NonNull
  public static FragmentPopupGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPopupSave;
      MaterialButton btnPopupSave = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupSave == null) {
        break missingId;
      }
      id = R.id.ivPopupGuideBack;
      ImageView ivPopupGuideBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupGuideBack == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvPopupGuide;
      // A view with id rvPopupGuide that is not a RecyclerView fails here with ClassCastException,
      // before the null check.
      RecyclerView rvPopupGuide = ViewBindings.findChildViewById(rootView, id);
      if (rvPopupGuide == null) {
        break missingId;
      }
      id = R.id.tvManageSubscriptionTitle;
      TextView tvManageSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvManageSubscriptionTitle == null) {
        break missingId;
      }

      // Only reached after all five lookups; the root must be a ConstraintLayout for the cast to
      // succeed.
      return new FragmentPopupGuideBinding((ConstraintLayout) rootView, btnPopupSave, ivPopupGuideBack, progressBar, rvPopupGuide, tvManageSubscriptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
