/*
 * Builds a typed handle over the tree inflated from R.layout.fragment_classroom_teacher_session.
 * Callers get fields for the new-session button, date tab, report card, progress bar, session
 * list, swipe-refresh container, scroll view and two text views. inflate produces the tree and
 * hands its root to bind, which finds each child by id beneath the root and stops at the first one
 * that is absent; otherwise it passes them all to the constructor. Every field is final, so a
 * binding describes one inflated tree for its whole life and keeps those views reachable while the
 * binding is reachable.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;
import com.ixrodor.components.MstDateTab;

public final class FragmentClassroomTeacherSessionBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNewSession;

  /**
   * MstDateTab is a view class from com.ixrodor.components. bind finds it by id like any stock
   * widget, and the assignment casts it, so a view of another class under that id fails inside
   * bind.
   */
  @NonNull
  public final MstDateTab dateTab;

  @NonNull
  public final ImageView ivCalendarSessions;

  @NonNull
  public final MaterialCardView mcReport;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTeacherSessions;

  /**
   * slTeacherSession and svMain are each searched from the root on their own, so bind does not
   * depend on how the two nest inside each other.
   */
  @NonNull
  public final SwipeRefreshLayout slTeacherSession;

  @NonNull
  public final NestedScrollView svMain;

  @NonNull
  public final TextView tvNoClassesSessions;

  @NonNull
  public final TextView tvTeacherCreatesSessions;

  /**
   * Plain assignment of the supplied views. Nothing here checks them, so an instance built outside
   * bind holds whatever the caller passed.
   */
  public FragmentClassroomTeacherSessionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnNewSession, @NonNull MstDateTab dateTab, @NonNull ImageView ivCalendarSessions, @NonNull MaterialCardView mcReport, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvTeacherSessions, @NonNull SwipeRefreshLayout slTeacherSession, @NonNull NestedScrollView svMain, @NonNull TextView tvNoClassesSessions, @NonNull TextView tvTeacherCreatesSessions) {
    this.rootView = rootView;
    this.btnNewSession = btnNewSession;
    this.dateTab = dateTab;
    this.ivCalendarSessions = ivCalendarSessions;
    this.mcReport = mcReport;
    this.progressBar = progressBar;
    this.rvTeacherSessions = rvTeacherSessions;
    this.slTeacherSession = slTeacherSession;
    this.svMain = svMain;
    this.tvNoClassesSessions = tvNoClassesSessions;
    this.tvTeacherCreatesSessions = tvTeacherCreatesSessions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassroomTeacherSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root takes no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassroomTeacherSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout parameters,
    // and bind receives the inflated root rather than the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.fragment_classroom_teacher_session, parent, false);
    // The attach is done by hand. parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassroomTeacherSessionBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so the failure path can report it.
    int id;
    // A null lookup breaks out of this block to the error lines below; reaching the return inside
    // means every lookup succeeded.
    missingId: {
      id = R.id.btnNewSession;
      MaterialButton btnNewSession = ViewBindings.findChildViewById(rootView, id);
      if (btnNewSession == null) {
        break missingId;
      }
      id = R.id.dateTab;
      // The custom date tab is checked in the same way as the stock views; it is no more optional
      // than the others.
      MstDateTab dateTab = ViewBindings.findChildViewById(rootView, id);
      if (dateTab == null) {
        break missingId;
      }
      id = R.id.ivCalendarSessions;
      ImageView ivCalendarSessions = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarSessions == null) {
        break missingId;
      }
      id = R.id.mcReport;
      MaterialCardView mcReport = ViewBindings.findChildViewById(rootView, id);
      if (mcReport == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvTeacherSessions;
      RecyclerView rvTeacherSessions = ViewBindings.findChildViewById(rootView, id);
      if (rvTeacherSessions == null) {
        break missingId;
      }
      id = R.id.slTeacherSession;
      SwipeRefreshLayout slTeacherSession = ViewBindings.findChildViewById(rootView, id);
      if (slTeacherSession == null) {
        break missingId;
      }
      id = R.id.svMain;
      NestedScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }
      id = R.id.tvNoClassesSessions;
      TextView tvNoClassesSessions = ViewBindings.findChildViewById(rootView, id);
      if (tvNoClassesSessions == null) {
        break missingId;
      }
      id = R.id.tvTeacherCreatesSessions;
      TextView tvTeacherCreatesSessions = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherCreatesSessions == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another class fails here after all lookups
      // have succeeded.
      return new FragmentClassroomTeacherSessionBinding((ConstraintLayout) rootView, btnNewSession, dateTab, ivCalendarSessions, mcReport, progressBar, rvTeacherSessions, slTeacherSession, svMain, tvNoClassesSessions, tvTeacherCreatesSessions);
    }
    // Converts the last assigned id to its resource name. For example, an absent RecyclerView is
    // reported with a name ending in id/rvTeacherSessions.
    String missingId = rootView.getResources().getResourceName(id);
    // Checks run top to bottom, so only the first absent view is reported: with both dateTab and
    // progressBar gone, the message names dateTab.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
