/*
 * Binds the fragment_dashboard_activity_classroom layout: a NestedScrollView root holding a close
 * button, a check box, an MstVideoPlayer and three text views, exposed as final public fields.
 * inflate creates the tree and calls bind. bind walks the six IDs in a fixed order, returning a
 * binding when every one resolves and throwing on the first that does not.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentDashboardActivityClassroomBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialCheckBox cbLearnShow;

  @NonNull
  public final MstVideoPlayer mstVideoPlayer;

  @NonNull
  public final TextView tvActivityInClassroomInfo;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvClassroomShow;

  public FragmentDashboardActivityClassroomBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnClose, @NonNull MaterialCheckBox cbLearnShow, @NonNull MstVideoPlayer mstVideoPlayer, @NonNull TextView tvActivityInClassroomInfo, @NonNull TextView tvBottomTitle, @NonNull TextView tvClassroomShow) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cbLearnShow = cbLearnShow;
    this.mstVideoPlayer = mstVideoPlayer;
    this.tvActivityInClassroomInfo = tvActivityInClassroomInfo;
    this.tvBottomTitle = tvBottomTitle;
    this.tvClassroomShow = tvClassroomShow;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardActivityClassroomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardActivityClassroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent.addView runs before bind. If bind then throws for a missing view, the root has
    // already been added to parent.
    View root = inflater.inflate(R.layout.fragment_dashboard_activity_classroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardActivityClassroomBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup. Each break jumps past the
    // return to the error path, which reports whichever ID was stored last.
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.cbLearnShow;
      MaterialCheckBox cbLearnShow = ViewBindings.findChildViewById(rootView, id);
      if (cbLearnShow == null) {
        break missingId;
      }
      id = R.id.mstVideoPlayer;
      MstVideoPlayer mstVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mstVideoPlayer == null) {
        break missingId;
      }
      id = R.id.tvActivityInClassroomInfo;
      TextView tvActivityInClassroomInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityInClassroomInfo == null) {
        break missingId;
      }
      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }
      id = R.id.tvClassroomShow;
      TextView tvClassroomShow = ViewBindings.findChildViewById(rootView, id);
      if (tvClassroomShow == null) {
        break missingId;
      }

      // The cast to NestedScrollView must match the layout's root element, otherwise
      // ClassCastException is thrown here after all lookups passed.
      return new FragmentDashboardActivityClassroomBinding((NestedScrollView) rootView, btnClose, cbLearnShow, mstVideoPlayer, tvActivityInClassroomInfo, tvBottomTitle, tvClassroomShow);
    }
    // Suppose tvClassroomShow is absent: the five earlier lookups succeed, id is left at
    // R.id.tvClassroomShow, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
