/*
 * Binds an inflated view tree rooted at a LinearLayout to 32 typed descendant fields: buttons, a
 * progress bar, four RecyclerViews, a SwipeRefreshLayout, twenty TextViews and three plain Views.
 * Callers go through inflate or bind. bind resolves every id in a fixed order, then hands all
 * references to the constructor in one call, so a built instance never has a missing field. The
 * first id that is not found stops the process with a NullPointerException naming that id. The
 * constructor and bind must list the fields in the same order, because many of them share a type.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class FragmentTeacherAnnouncementFullReportBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout; getRoot is the only way out, and it keeps that narrower
   * type for callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibConsentDropdown;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final LinearLayout llPercentageIndicator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvFileAttachment;

  @NonNull
  public final RecyclerView rvPending;

  @NonNull
  public final RecyclerView rvRespondantOne;

  @NonNull
  public final RecyclerView rvRespondantTwo;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAssignedDate;

  @NonNull
  public final TextView tvAssignmentHead;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNote;

  /**
   * Each of these groups of four TextViews (option one, option two, pending) is resolved by four
   * separate ids in bind. Removing or renaming one field means changing its lookup, its
   * constructor parameter and its slot in the constructor call together.
   */
  @NonNull
  public final TextView tvOptionOne;

  @NonNull
  public final TextView tvOptionOneCount;

  @NonNull
  public final TextView tvOptionOneHead;

  @NonNull
  public final TextView tvOptionOnePercentage;

  @NonNull
  public final TextView tvOptionTwo;

  @NonNull
  public final TextView tvOptionTwoCount;

  @NonNull
  public final TextView tvOptionTwoHead;

  @NonNull
  public final TextView tvOptionTwoPercentage;

  @NonNull
  public final TextView tvPending;

  @NonNull
  public final TextView tvPendingCount;

  @NonNull
  public final TextView tvPendingHead;

  @NonNull
  public final TextView tvPendingPercentage;

  @NonNull
  public final TextView tvRespondants;

  @NonNull
  public final TextView tvShowing;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as plain View, so callers get only View methods. The lookup below accepts a view of any
   * class with this id.
   */
  @NonNull
  public final View vOptionOneWeight;

  @NonNull
  public final View vOptionTwoWeight;

  @NonNull
  public final View vPendingWeight;

  /**
   * The 33 parameters are positional, and 20 of them are TextViews. If two TextView arguments are
   * swapped in bind's call, it still compiles but quietly crosses the fields, so the argument
   * order there must follow this list exactly.
   */
  public FragmentTeacherAnnouncementFullReportBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibConsentDropdown, @NonNull ImageView ivBackButton, @NonNull LinearLayout llPercentageIndicator, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvFileAttachment, @NonNull RecyclerView rvPending, @NonNull RecyclerView rvRespondantOne, @NonNull RecyclerView rvRespondantTwo, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvAssignedDate, @NonNull TextView tvAssignmentHead, @NonNull TextView tvDeadline, @NonNull TextView tvMessage, @NonNull TextView tvNote, @NonNull TextView tvOptionOne, @NonNull TextView tvOptionOneCount, @NonNull TextView tvOptionOneHead, @NonNull TextView tvOptionOnePercentage, @NonNull TextView tvOptionTwo, @NonNull TextView tvOptionTwoCount, @NonNull TextView tvOptionTwoHead, @NonNull TextView tvOptionTwoPercentage, @NonNull TextView tvPending, @NonNull TextView tvPendingCount, @NonNull TextView tvPendingHead, @NonNull TextView tvPendingPercentage, @NonNull TextView tvRespondants, @NonNull TextView tvShowing, @NonNull TextView tvTitle, @NonNull View vOptionOneWeight, @NonNull View vOptionTwoWeight, @NonNull View vPendingWeight) {
    this.rootView = rootView;
    this.ibConsentDropdown = ibConsentDropdown;
    this.ivBackButton = ivBackButton;
    this.llPercentageIndicator = llPercentageIndicator;
    this.progressBar = progressBar;
    this.rvFileAttachment = rvFileAttachment;
    this.rvPending = rvPending;
    this.rvRespondantOne = rvRespondantOne;
    this.rvRespondantTwo = rvRespondantTwo;
    this.swipeRefresh = swipeRefresh;
    this.tvAssignedDate = tvAssignedDate;
    this.tvAssignmentHead = tvAssignmentHead;
    this.tvDeadline = tvDeadline;
    this.tvMessage = tvMessage;
    this.tvNote = tvNote;
    this.tvOptionOne = tvOptionOne;
    this.tvOptionOneCount = tvOptionOneCount;
    this.tvOptionOneHead = tvOptionOneHead;
    this.tvOptionOnePercentage = tvOptionOnePercentage;
    this.tvOptionTwo = tvOptionTwo;
    this.tvOptionTwoCount = tvOptionTwoCount;
    this.tvOptionTwoHead = tvOptionTwoHead;
    this.tvOptionTwoPercentage = tvOptionTwoPercentage;
    this.tvPending = tvPending;
    this.tvPendingCount = tvPendingCount;
    this.tvPendingHead = tvPendingHead;
    this.tvPendingPercentage = tvPendingPercentage;
    this.tvRespondants = tvRespondants;
    this.tvShowing = tvShowing;
    this.tvTitle = tvTitle;
    this.vOptionOneWeight = vOptionOneWeight;
    this.vOptionTwoWeight = vOptionTwoWeight;
    this.vPendingWeight = vPendingWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherAnnouncementFullReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, because a null parent means nothing is added and no parent layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherAnnouncementFullReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate gets false so that it returns the layout root itself for bind. The manual addView on
    // the next line then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_teacher_announcement_full_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherAnnouncementFullReportBinding bind(@NonNull View rootView) {
    // Set immediately before each of the 32 lookups, so whichever one breaks out leaves its own id
    // here for the error message.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the throw.
    // Returning from inside the block is the only success path.
    missingId: {
      id = R.id.ibConsentDropdown;
      // findChildViewById is generic, so its result is cast to the declared local type on
      // assignment. A view that has this id but an unrelated class throws ClassCastException here
      // instead of taking the missing-id path.
      ImageButton ibConsentDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ibConsentDropdown == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.llPercentageIndicator;
      LinearLayout llPercentageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llPercentageIndicator == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvFileAttachment;
      RecyclerView rvFileAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rvFileAttachment == null) {
        break missingId;
      }
      id = R.id.rvPending;
      RecyclerView rvPending = ViewBindings.findChildViewById(rootView, id);
      if (rvPending == null) {
        break missingId;
      }
      id = R.id.rvRespondantOne;
      RecyclerView rvRespondantOne = ViewBindings.findChildViewById(rootView, id);
      if (rvRespondantOne == null) {
        break missingId;
      }
      id = R.id.rvRespondantTwo;
      RecyclerView rvRespondantTwo = ViewBindings.findChildViewById(rootView, id);
      if (rvRespondantTwo == null) {
        break missingId;
      }
      id = R.id.swipeRefresh;
      // Like every lookup here, this searches the views beneath rootView by id, so the
      // SwipeRefreshLayout may sit at any depth. Views inside it are found the same way, whatever
      // order the lookups run in.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.tvAssignedDate;
      TextView tvAssignedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedDate == null) {
        break missingId;
      }
      id = R.id.tvAssignmentHead;
      TextView tvAssignmentHead = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentHead == null) {
        break missingId;
      }
      id = R.id.tvDeadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }
      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }
      id = R.id.tvOptionOne;
      TextView tvOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionOne == null) {
        break missingId;
      }
      id = R.id.tvOptionOneCount;
      TextView tvOptionOneCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionOneCount == null) {
        break missingId;
      }
      id = R.id.tvOptionOneHead;
      TextView tvOptionOneHead = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionOneHead == null) {
        break missingId;
      }
      id = R.id.tvOptionOnePercentage;
      TextView tvOptionOnePercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionOnePercentage == null) {
        break missingId;
      }
      id = R.id.tvOptionTwo;
      TextView tvOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTwo == null) {
        break missingId;
      }
      id = R.id.tvOptionTwoCount;
      TextView tvOptionTwoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTwoCount == null) {
        break missingId;
      }
      id = R.id.tvOptionTwoHead;
      TextView tvOptionTwoHead = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTwoHead == null) {
        break missingId;
      }
      id = R.id.tvOptionTwoPercentage;
      TextView tvOptionTwoPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTwoPercentage == null) {
        break missingId;
      }
      id = R.id.tvPending;
      TextView tvPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPending == null) {
        break missingId;
      }
      id = R.id.tvPendingCount;
      TextView tvPendingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingCount == null) {
        break missingId;
      }
      id = R.id.tvPendingHead;
      TextView tvPendingHead = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingHead == null) {
        break missingId;
      }
      id = R.id.tvPendingPercentage;
      TextView tvPendingPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPercentage == null) {
        break missingId;
      }
      id = R.id.tvRespondants;
      TextView tvRespondants = ViewBindings.findChildViewById(rootView, id);
      if (tvRespondants == null) {
        break missingId;
      }
      id = R.id.tvShowing;
      TextView tvShowing = ViewBindings.findChildViewById(rootView, id);
      if (tvShowing == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // Three plain-View lookups close the sequence. A layout lacking only vPendingWeight still
      // runs 31 successful finds before it throws, and the message then names vPendingWeight.
      id = R.id.vOptionOneWeight;
      View vOptionOneWeight = ViewBindings.findChildViewById(rootView, id);
      if (vOptionOneWeight == null) {
        break missingId;
      }
      id = R.id.vOptionTwoWeight;
      View vOptionTwoWeight = ViewBindings.findChildViewById(rootView, id);
      if (vOptionTwoWeight == null) {
        break missingId;
      }
      id = R.id.vPendingWeight;
      View vPendingWeight = ViewBindings.findChildViewById(rootView, id);
      if (vPendingWeight == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root class throws
      // ClassCastException after all the lookups have succeeded.
      return new FragmentTeacherAnnouncementFullReportBinding((LinearLayout) rootView, ibConsentDropdown, ivBackButton, llPercentageIndicator, progressBar, rvFileAttachment, rvPending, rvRespondantOne, rvRespondantTwo, swipeRefresh, tvAssignedDate, tvAssignmentHead, tvDeadline, tvMessage, tvNote, tvOptionOne, tvOptionOneCount, tvOptionOneHead, tvOptionOnePercentage, tvOptionTwo, tvOptionTwoCount, tvOptionTwoHead, tvOptionTwoPercentage, tvPending, tvPendingCount, tvPendingHead, tvPendingPercentage, tvRespondants, tvShowing, tvTitle, vOptionOneWeight, vOptionTwoWeight, vPendingWeight);
    }
    // Reached only through a break. getResourceName converts the last assigned id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
