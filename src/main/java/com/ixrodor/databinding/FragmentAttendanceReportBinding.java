/*
 * Binds the attendance report layout to typed view references. inflate builds the tree from
 * R.layout.fragment_attendance_report and hands its root to bind. bind finds the back-button
 * ImageView, the TabLayout, the heading TextView and the ViewPager2 by ID, then stores them with
 * the root in one immutable object. An instance returned by bind has every field set; if any view
 * is missing, bind throws instead.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.ixrodor.app.R;

public final class FragmentAttendanceReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final TabLayout tlAttendance;

  @NonNull
  public final TextView tvAssignmentHead;

  @NonNull
  public final ViewPager2 vpAttendance;

  public FragmentAttendanceReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackButton, @NonNull TabLayout tlAttendance, @NonNull TextView tvAssignmentHead, @NonNull ViewPager2 vpAttendance) {
    this.rootView = rootView;
    this.ivBackButton = ivBackButton;
    this.tlAttendance = tlAttendance;
    this.tvAssignmentHead = tvAssignmentHead;
    this.vpAttendance = vpAttendance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendanceReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendanceReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root instead of
    // parent, which is what bind needs. A given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_attendance_report, parent, false);
    if (attachToParent) {
      // Passing attachToParent true needs a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendanceReportBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first ID not found, and the
    // later views are not searched.
    missingId: {
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.tlAttendance;
      TabLayout tlAttendance = ViewBindings.findChildViewById(rootView, id);
      if (tlAttendance == null) {
        break missingId;
      }
      id = R.id.tvAssignmentHead;
      TextView tvAssignmentHead = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentHead == null) {
        break missingId;
      }
      id = R.id.vpAttendance;
      ViewPager2 vpAttendance = ViewBindings.findChildViewById(rootView, id);
      if (vpAttendance == null) {
        break missingId;
      }

      return new FragmentAttendanceReportBinding((ConstraintLayout) rootView, ivBackButton, tlAttendance, tvAssignmentHead, vpAttendance);
    }
    // Converts the numeric ID to its resource name. A missing tlAttendance gives a message ending
    // in a name of the form package:id/tlAttendance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
