/*
 * Maps the tree from R.layout.fragment_dashboard_assignments onto typed fields, all under a
 * NestedScrollView root. The fields cover a close button, a checkbox with its text, an icon, a
 * MstVideoPlayer and several TextViews. inflate builds the tree and calls bind. bind searches
 * beneath the root for each id in turn and returns a binding only when all are found; otherwise it
 * throws with the name of the first absent id. Once built, the binding's references never change.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixrodor.app.R;
import com.ixrodor.components.MstVideoPlayer;

public final class FragmentDashboardAssignmentsBinding implements ViewBinding {
  /**
   * The root is kept private; getRoot returns it typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialCheckBox cbAssignmentShow;

  @NonNull
  public final ImageView ivBottomIcon;

  /**
   * MstVideoPlayer comes from com.ixrodor.components, and bind requires the view under that id to
   * be of that class.
   */
  @NonNull
  public final MstVideoPlayer mstVideoPlayer;

  @NonNull
  public final TextView tvAssignmentFirstDescription;

  @NonNull
  public final TextView tvAssignmentSecondDescription;

  @NonNull
  public final TextView tvAssignmentShow;

  @NonNull
  public final TextView tvBottomTitle;

  /**
   * Assigns each argument as is; only bind checks for nulls.
   */
  public FragmentDashboardAssignmentsBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnClose, @NonNull MaterialCheckBox cbAssignmentShow, @NonNull ImageView ivBottomIcon, @NonNull MstVideoPlayer mstVideoPlayer, @NonNull TextView tvAssignmentFirstDescription, @NonNull TextView tvAssignmentSecondDescription, @NonNull TextView tvAssignmentShow, @NonNull TextView tvBottomTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cbAssignmentShow = cbAssignmentShow;
    this.ivBottomIcon = ivBottomIcon;
    this.mstVideoPlayer = mstVideoPlayer;
    this.tvAssignmentFirstDescription = tvAssignmentFirstDescription;
    this.tvAssignmentSecondDescription = tvAssignmentSecondDescription;
    this.tvAssignmentShow = tvAssignmentShow;
    this.tvBottomTitle = tvBottomTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardAssignmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardAssignmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach is deferred to the lines below, so bind always receives the inflated root and
    // never the parent.
    View root = inflater.inflate(R.layout.fragment_dashboard_assignments, parent, false);
    // A null parent combined with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardAssignmentsBinding bind(@NonNull View rootView) {
    // Names the current lookup so the failure path knows which view was absent.
    int id;
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.cbAssignmentShow;
      // Lookup for the checkbox. A view of another class under this id fails the cast inside bind.
      MaterialCheckBox cbAssignmentShow = ViewBindings.findChildViewById(rootView, id);
      if (cbAssignmentShow == null) {
        break missingId;
      }
      id = R.id.ivBottomIcon;
      ImageView ivBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomIcon == null) {
        break missingId;
      }
      id = R.id.mstVideoPlayer;
      MstVideoPlayer mstVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mstVideoPlayer == null) {
        break missingId;
      }
      id = R.id.tvAssignmentFirstDescription;
      TextView tvAssignmentFirstDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentFirstDescription == null) {
        break missingId;
      }
      id = R.id.tvAssignmentSecondDescription;
      TextView tvAssignmentSecondDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentSecondDescription == null) {
        break missingId;
      }
      id = R.id.tvAssignmentShow;
      TextView tvAssignmentShow = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentShow == null) {
        break missingId;
      }
      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      // The root cast requires a NestedScrollView.
      return new FragmentDashboardAssignmentsBinding((NestedScrollView) rootView, btnClose, cbAssignmentShow, ivBottomIcon, mstVideoPlayer, tvAssignmentFirstDescription, tvAssignmentSecondDescription, tvAssignmentShow, tvBottomTitle);
    }
    // For example, if tvAssignmentShow is absent, the message ends with its resource name, of the
    // form package:id/tvAssignmentShow.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on failure, so callers never see some fields set and others null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
