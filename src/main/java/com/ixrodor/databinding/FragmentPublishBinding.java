/*
 * Exposes the views of the fragment_publish layout: a ConstraintLayout root containing a publish
 * button, a second ConstraintLayout, a back image, a ProgressBar, a RecyclerView of unpublished
 * remarks and four text views. The inflate overloads build the views and pass the root to bind.
 * bind looks up the nine children by id and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class FragmentPublishBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout returned by getRoot; clMain is a separate ConstraintLayout found
   * below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPublish;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvUnpublishedRemarks;

  @NonNull
  public final TextView tvAssignmentHead;

  @NonNull
  public final TextView tvChangesFound;

  @NonNull
  public final TextView tvPublishNote;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Public, so calling it directly skips every check in bind.
   */
  public FragmentPublishBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnPublish, @NonNull ConstraintLayout clMain, @NonNull ImageView ivBackButton, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvUnpublishedRemarks, @NonNull TextView tvAssignmentHead, @NonNull TextView tvChangesFound, @NonNull TextView tvPublishNote, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.clMain = clMain;
    this.ivBackButton = ivBackButton;
    this.progressBar = progressBar;
    this.rvUnpublishedRemarks = rvUnpublishedRemarks;
    this.tvAssignmentHead = tvAssignmentHead;
    this.tvChangesFound = tvChangesFound;
    this.tvPublishNote = tvPublishNote;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false means the returned view is the layout root, not parent, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.fragment_publish, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishBinding bind(@NonNull View rootView) {
    // The id of the current lookup; it survives the break so the message can name it.
    int id;
    missingId: {
      id = R.id.btnPublish;
      MaterialButton btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }
      // findChildViewById searches only the root's descendants, so this finds the inner clMain and
      // never the root, even though both are ConstraintLayouts.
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
      id = R.id.rvUnpublishedRemarks;
      RecyclerView rvUnpublishedRemarks = ViewBindings.findChildViewById(rootView, id);
      if (rvUnpublishedRemarks == null) {
        break missingId;
      }
      id = R.id.tvAssignmentHead;
      TextView tvAssignmentHead = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentHead == null) {
        break missingId;
      }
      id = R.id.tvChangesFound;
      TextView tvChangesFound = ViewBindings.findChildViewById(rootView, id);
      if (tvChangesFound == null) {
        break missingId;
      }
      id = R.id.tvPublishNote;
      TextView tvPublishNote = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishNote == null) {
        break missingId;
      }
      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new FragmentPublishBinding((ConstraintLayout) rootView, btnPublish, clMain, ivBackButton, progressBar, rvUnpublishedRemarks, tvAssignmentHead, tvChangesFound, tvPublishNote, tvSelectAll);
    }
    // Example: with tvChangesFound and tvSelectAll missing, the seventh lookup fails first, so the
    // message names tvChangesFound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
