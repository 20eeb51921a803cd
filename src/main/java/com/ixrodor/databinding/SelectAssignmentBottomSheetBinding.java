/*
 * Connects the select_assignment_bottom_sheet layout to fourteen typed child views: a back icon, a
 * title, two linear containers, five MstChip chips and their texts. inflate creates the tree and
 * passes the root to bind. bind looks up each ID in a fixed order and builds the binding only when
 * every lookup succeeds. Otherwise it throws a NullPointerException naming the first ID that was
 * not found. Every public field is therefore non-null on any instance that bind returns.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;
import com.ixrodor.components.MstChip;

public final class SelectAssignmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBottomBack;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final LinearLayout llIvyAssignment;

  @NonNull
  public final MstChip ivyChip;

  @NonNull
  public final TextView tvIvyAssignment;

  @NonNull
  public final LinearLayout llEbook;

  @NonNull
  public final MstChip ebookChip;

  @NonNull
  public final TextView tvEbookAssignment;

  @NonNull
  public final MstChip normalChip;

  @NonNull
  public final TextView tvNormalAssignment;

  @NonNull
  public final MstChip normalTestChip;

  @NonNull
  public final TextView tvNormalTestpaperAssignment;

  @NonNull
  public final MstChip selfChip;

  @NonNull
  public final TextView tvSelfAssignment;

  /**
   * The constructor is public, so a caller that already holds the root and the fourteen children
   * can build a binding without any lookup. Nothing here checks that those views come from one
   * tree.
   */
  public SelectAssignmentBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBottomBack, @NonNull TextView tvBottomTitle, @NonNull LinearLayout llIvyAssignment, @NonNull MstChip ivyChip, @NonNull TextView tvIvyAssignment, @NonNull LinearLayout llEbook, @NonNull MstChip ebookChip, @NonNull TextView tvEbookAssignment, @NonNull MstChip normalChip, @NonNull TextView tvNormalAssignment, @NonNull MstChip normalTestChip, @NonNull TextView tvNormalTestpaperAssignment, @NonNull MstChip selfChip, @NonNull TextView tvSelfAssignment) {
    this.rootView = rootView;
    this.ivBottomBack = ivBottomBack;
    this.tvBottomTitle = tvBottomTitle;
    this.llIvyAssignment = llIvyAssignment;
    this.ivyChip = ivyChip;
    this.tvIvyAssignment = tvIvyAssignment;
    this.llEbook = llEbook;
    this.ebookChip = ebookChip;
    this.tvEbookAssignment = tvEbookAssignment;
    this.normalChip = normalChip;
    this.tvNormalAssignment = tvNormalAssignment;
    this.normalTestChip = normalTestChip;
    this.tvNormalTestpaperAssignment = tvNormalTestpaperAssignment;
    this.selfChip = selfChip;
    this.tvSelfAssignment = tvSelfAssignment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAssignmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAssignmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. attachToRoot stays false so the inflater returns the
    // sheet's root rather than the parent, and the explicit addView then attaches it when asked.
    // Passing attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.select_assignment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAssignmentBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which ID the error reports. For example, if both llEbook
    // and selfChip are absent, the search stops at llEbook, the sixth lookup, and selfChip is
    // never tried. id is reassigned before each lookup for this reason.
    missingId: {
      id = R.id.ivBottomBack;
      ImageView ivBottomBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBack == null) {
        break missingId;
      }
      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }
      id = R.id.llIvyAssignment;
      LinearLayout llIvyAssignment = ViewBindings.findChildViewById(rootView, id);
      if (llIvyAssignment == null) {
        break missingId;
      }
      id = R.id.ivyChip;
      // The generic lookup result goes straight into an MstChip variable. A view with this ID but
      // of another class therefore throws ClassCastException here instead of reaching the
      // missing-ID path.
      MstChip ivyChip = ViewBindings.findChildViewById(rootView, id);
      if (ivyChip == null) {
        break missingId;
      }
      id = R.id.tvIvyAssignment;
      TextView tvIvyAssignment = ViewBindings.findChildViewById(rootView, id);
      if (tvIvyAssignment == null) {
        break missingId;
      }
      id = R.id.llEbook;
      LinearLayout llEbook = ViewBindings.findChildViewById(rootView, id);
      if (llEbook == null) {
        break missingId;
      }
      id = R.id.ebookChip;
      MstChip ebookChip = ViewBindings.findChildViewById(rootView, id);
      if (ebookChip == null) {
        break missingId;
      }
      id = R.id.tvEbookAssignment;
      TextView tvEbookAssignment = ViewBindings.findChildViewById(rootView, id);
      if (tvEbookAssignment == null) {
        break missingId;
      }
      id = R.id.normalChip;
      MstChip normalChip = ViewBindings.findChildViewById(rootView, id);
      if (normalChip == null) {
        break missingId;
      }
      id = R.id.tvNormalAssignment;
      TextView tvNormalAssignment = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalAssignment == null) {
        break missingId;
      }
      id = R.id.normalTestChip;
      MstChip normalTestChip = ViewBindings.findChildViewById(rootView, id);
      if (normalTestChip == null) {
        break missingId;
      }
      id = R.id.tvNormalTestpaperAssignment;
      TextView tvNormalTestpaperAssignment = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalTestpaperAssignment == null) {
        break missingId;
      }
      id = R.id.selfChip;
      MstChip selfChip = ViewBindings.findChildViewById(rootView, id);
      if (selfChip == null) {
        break missingId;
      }
      id = R.id.tvSelfAssignment;
      TextView tvSelfAssignment = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfAssignment == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all fourteen children were found.
      return new SelectAssignmentBottomSheetBinding((ConstraintLayout) rootView, ivBottomBack, tvBottomTitle, llIvyAssignment, ivyChip, tvIvyAssignment, llEbook, ebookChip, tvEbookAssignment, normalChip, tvNormalAssignment, normalTestChip, tvNormalTestpaperAssignment, selfChip, tvSelfAssignment);
    }
    // Turns the numeric ID into its full resource name, in package:id/entry form, so the message
    // points at the layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
