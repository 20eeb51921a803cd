/*
 * Binds the notice_item layout: a LinearLayout root holding twelve required views. They include
 * agree and disagree check boxes with their containers and labels, a response area, an attachments
 * RecyclerView, and text views for the sender, notice and date range. inflate creates the tree and
 * hands it to bind, which looks up each id in declaration order and stops at the first absent one.
 * Callers therefore get either a binding in which every field is a live view, or a
 * NullPointerException naming the missing id.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class NoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two check boxes are separate views with separate ids; nothing in this binding links their
   * states.
   */
  @NonNull
  public final CheckBox checkBoxAgree;

  @NonNull
  public final CheckBox checkBoxDisagree;

  /**
   * Containers for the agree, disagree and response parts. They are found by id among the root's
   * children rather than being the root.
   */
  @NonNull
  public final ConstraintLayout clAgree;

  @NonNull
  public final ConstraintLayout clDisagree;

  @NonNull
  public final ConstraintLayout clResponse;

  /**
   * This binding only locates the RecyclerView; it sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvResponse;

  @NonNull
  public final TextView tvSender;

  public NoticeItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBoxAgree, @NonNull CheckBox checkBoxDisagree, @NonNull ConstraintLayout clAgree, @NonNull ConstraintLayout clDisagree, @NonNull ConstraintLayout clResponse, @NonNull RecyclerView rvAttachments, @NonNull TextView tvAgree, @NonNull TextView tvDateRange, @NonNull TextView tvDisagree, @NonNull TextView tvNotice, @NonNull TextView tvResponse, @NonNull TextView tvSender) {
    this.rootView = rootView;
    this.checkBoxAgree = checkBoxAgree;
    this.checkBoxDisagree = checkBoxDisagree;
    this.clAgree = clAgree;
    this.clDisagree = clDisagree;
    this.clResponse = clResponse;
    this.rvAttachments = rvAttachments;
    this.tvAgree = tvAgree;
    this.tvDateRange = tvDateRange;
    this.tvDisagree = tvDisagree;
    this.tvNotice = tvNotice;
    this.tvResponse = tvResponse;
    this.tvSender = tvSender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout params only. If attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeItemBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in field order, and the first null jumps past the constructor call. If
    // clResponse is missing, for example, the two check boxes and two containers found before it
    // are dropped and the exception names R.id.clResponse.
    missingId: {
      id = R.id.checkBoxAgree;
      CheckBox checkBoxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAgree == null) {
        break missingId;
      }
      id = R.id.checkBoxDisagree;
      CheckBox checkBoxDisagree = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDisagree == null) {
        break missingId;
      }
      id = R.id.clAgree;
      ConstraintLayout clAgree = ViewBindings.findChildViewById(rootView, id);
      if (clAgree == null) {
        break missingId;
      }
      id = R.id.clDisagree;
      ConstraintLayout clDisagree = ViewBindings.findChildViewById(rootView, id);
      if (clDisagree == null) {
        break missingId;
      }
      id = R.id.clResponse;
      ConstraintLayout clResponse = ViewBindings.findChildViewById(rootView, id);
      if (clResponse == null) {
        break missingId;
      }
      id = R.id.rvAttachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }
      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }
      id = R.id.tvDateRange;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }
      id = R.id.tvDisagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }
      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }
      id = R.id.tvResponse;
      TextView tvResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvResponse == null) {
        break missingId;
      }
      id = R.id.tvSender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only here, after every child lookup has succeeded.
      return new NoticeItemBinding((LinearLayout) rootView, checkBoxAgree, checkBoxDisagree, clAgree, clDisagree, clResponse, rvAttachments, tvAgree, tvDateRange, tvDisagree, tvNotice, tvResponse, tvSender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
