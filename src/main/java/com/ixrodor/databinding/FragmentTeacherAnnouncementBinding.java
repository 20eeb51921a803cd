/*
 * Wraps an inflated view tree whose root is a ConstraintLayout and exposes seven of its
 * descendants as typed final fields. Both inflate overloads end in bind, which looks up every
 * required view by id and only then calls the constructor. An instance therefore exists only once
 * all seven views were found in the same tree. A missing view instead becomes a
 * NullPointerException that names the id that failed.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.ixrodor.app.R;

public final class FragmentTeacherAnnouncementBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout rather than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout announcementTabLayout;

  @NonNull
  public final ViewPager2 announcementViewPager2;

  @NonNull
  public final MaterialButton btnNew;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final TextView tvAssignmentHead;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvMain;

  public FragmentTeacherAnnouncementBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout announcementTabLayout, @NonNull ViewPager2 announcementViewPager2, @NonNull MaterialButton btnNew, @NonNull ImageView ivBackButton, @NonNull TextView tvAssignmentHead, @NonNull TextView tvBody, @NonNull TextView tvMain) {
    this.rootView = rootView;
    this.announcementTabLayout = announcementTabLayout;
    this.announcementViewPager2 = announcementViewPager2;
    this.btnNew = btnNew;
    this.ivBackButton = ivBackButton;
    this.tvAssignmentHead = tvAssignmentHead;
    this.tvBody = tvBody;
    this.tvMain = tvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, addView is skipped, so the inflated tree comes
    // back detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is passed here so that inflate returns the layout's own root, which bind needs, rather
    // than the parent; the parent only lends layout params. Attaching happens on the next line, so
    // parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_teacher_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherAnnouncementBinding bind(@NonNull View rootView) {
    // Each step assigns this just before its lookup, so after a break it still holds the id that
    // failed, and the message below reports it.
    int id;
    // Lookups run in field order and stop at the first null. For example, if only tvBody is
    // absent, id ends as R.id.tvBody and tvMain is never searched.
    missingId: {
      id = R.id.announcementTabLayout;
      TabLayout announcementTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (announcementTabLayout == null) {
        break missingId;
      }
      id = R.id.announcementViewPager2;
      ViewPager2 announcementViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (announcementViewPager2 == null) {
        break missingId;
      }
      id = R.id.btnNew;
      MaterialButton btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.tvAssignmentHead;
      TextView tvAssignmentHead = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentHead == null) {
        break missingId;
      }
      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }
      id = R.id.tvMain;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after every
      // child was found.
      return new FragmentTeacherAnnouncementBinding((ConstraintLayout) rootView, announcementTabLayout, announcementViewPager2, btnNew, ivBackButton, tvAssignmentHead, tvBody, tvMain);
    }
    // getResourceName turns the numeric id into its full resource name, so the message points at
    // the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
