package com.ixrodor.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds one final reference per view of the assignment report layout. Each is set once in the
 * constructor and never reassigned, so pointing at different views means building a new binding.
 */
public final class FragmentTeacherAssignmentReportBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final MaterialButton primaryButton;
  public final MaterialButton secondaryButton;
  public final ConstraintLayout contentLayout;
  public final ConstraintLayout emptyLayout;
  /**
   * attachmentItem, attachmentItemTwo and attachmentItemThree are nested bindings of the same
   * type, not views. Their views are reached through each binding's own fields.
   */
  public final AnnouncementAttachmentItemLayoutBinding attachmentItem;
  public final ImageButton backButton;
  public final ImageView imageView;
  public final AnnouncementAttachmentItemLayoutBinding attachmentItemTwo;
  public final MaterialCardView cardView;
  public final ProgressBar progressBar;
  public final AnnouncementAttachmentItemLayoutBinding attachmentItemThree;
  public final RecyclerView recyclerView;
  public final RecyclerView recyclerViewTwo;
  public final TextView titleView;
  public final TextView descriptionView;
  public final TextView dateView;
  public final TextView statusView;
  public final TextView scoreView;
  public final TextView countView;
  public final TextView nameView;
  public final TextView timeView;
  public final TextView dueView;
  public final TextView subjectView;
  public final TextView classView;
  public final TextView labelView;
  public final TextView remarkView;
  /**
   * divider is typed as plain View, so only View methods are available on it without a cast.
   */
  public final View divider;

  /**
   * Arguments are assigned by position, with no null checks. Most are TextView, so swapping two of
   * them still compiles but puts text in the wrong view.
   */
  public FragmentTeacherAssignmentReportBinding(ConstraintLayout rootView, MaterialButton primaryButton,
      MaterialButton secondaryButton, ConstraintLayout contentLayout, ConstraintLayout emptyLayout,
      AnnouncementAttachmentItemLayoutBinding attachmentItem, ImageButton backButton, ImageView imageView,
      AnnouncementAttachmentItemLayoutBinding attachmentItemTwo, MaterialCardView cardView, ProgressBar progressBar,
      AnnouncementAttachmentItemLayoutBinding attachmentItemThree, RecyclerView recyclerView,
      RecyclerView recyclerViewTwo, TextView titleView, TextView descriptionView, TextView dateView,
      TextView statusView, TextView scoreView, TextView countView, TextView nameView, TextView timeView,
      TextView dueView, TextView subjectView, TextView classView, TextView labelView, TextView remarkView,
      View divider) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.attachmentItem = attachmentItem;
    this.backButton = backButton;
    this.imageView = imageView;
    this.attachmentItemTwo = attachmentItemTwo;
    this.cardView = cardView;
    this.progressBar = progressBar;
    this.attachmentItemThree = attachmentItemThree;
    this.recyclerView = recyclerView;
    this.recyclerViewTwo = recyclerViewTwo;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.dateView = dateView;
    this.statusView = statusView;
    this.scoreView = scoreView;
    this.countView = countView;
    this.nameView = nameView;
    this.timeView = timeView;
    this.dueView = dueView;
    this.subjectView = subjectView;
    this.classView = classView;
    this.labelView = labelView;
    this.remarkView = remarkView;
    this.divider = divider;
  }
}
