/*
 * Maps the twelve views of the inclass_view_detail_bottomsheet layout, under a ConstraintLayout
 * root, onto typed final fields. inflate produces the root and delegates to bind; bind looks up
 * each id in order, casts each result to its field's class, and either builds the binding or
 * throws a NullPointerException naming the first id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class InclassViewDetailBottomsheetBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to ConstraintLayout there only after all twelve lookups
   * pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBottomBack;

  @NonNull
  public final RecyclerView rvTeachersAttachments;

  @NonNull
  public final TextView tvAttachment;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionLabel;

  /**
   * tvSessionDate and tvSessionDateLight, like the time pair, are separate required TextViews
   * under different ids.
   */
  @NonNull
  public final TextView tvSessionDate;

  @NonNull
  public final TextView tvSessionDateLight;

  @NonNull
  public final TextView tvSessionStatus;

  @NonNull
  public final TextView tvSessionTime;

  @NonNull
  public final TextView tvSessionTimeLight;

  @NonNull
  public final TextView tvSessionTitle;

  /**
   * tvTeacherAttachmentNA and rvTeachersAttachments are both required; bind does not choose which
   * of them is shown.
   */
  @NonNull
  public final TextView tvTeacherAttachmentNA;

  /**
   * Stores the references with no checks, so only bind ensures each came from this layout.
   */
  public InclassViewDetailBottomsheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBottomBack, @NonNull RecyclerView rvTeachersAttachments, @NonNull TextView tvAttachment, @NonNull TextView tvDescription, @NonNull TextView tvDescriptionLabel, @NonNull TextView tvSessionDate, @NonNull TextView tvSessionDateLight, @NonNull TextView tvSessionStatus, @NonNull TextView tvSessionTime, @NonNull TextView tvSessionTimeLight, @NonNull TextView tvSessionTitle, @NonNull TextView tvTeacherAttachmentNA) {
    this.rootView = rootView;
    this.ivBottomBack = ivBottomBack;
    this.rvTeachersAttachments = rvTeachersAttachments;
    this.tvAttachment = tvAttachment;
    this.tvDescription = tvDescription;
    this.tvDescriptionLabel = tvDescriptionLabel;
    this.tvSessionDate = tvSessionDate;
    this.tvSessionDateLight = tvSessionDateLight;
    this.tvSessionStatus = tvSessionStatus;
    this.tvSessionTime = tvSessionTime;
    this.tvSessionTimeLight = tvSessionTimeLight;
    this.tvSessionTitle = tvSessionTitle;
    this.tvTeacherAttachmentNA = tvTeacherAttachmentNA;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InclassViewDetailBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned binding's root is detached and lacks container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InclassViewDetailBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the inflater returns the layout root that bind needs, while parent still
    // guides its LayoutParams.
    View root = inflater.inflate(R.layout.inclass_view_detail_bottomsheet, parent, false);
    // Attaching happens here; attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InclassViewDetailBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block left either through the return at its end or by a break straight to the throw.
    missingId: {
      id = R.id.ivBottomBack;
      // Searches rootView's descendants only and returns null for a non-ViewGroup root, which
      // would make this first lookup break out immediately.
      ImageView ivBottomBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBack == null) {
        break missingId;
      }
      id = R.id.rvTeachersAttachments;
      // The generic lookup result is cast to RecyclerView on assignment; a view of another class
      // under this id throws ClassCastException.
      RecyclerView rvTeachersAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvTeachersAttachments == null) {
        break missingId;
      }
      id = R.id.tvAttachment;
      TextView tvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachment == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.tvDescriptionLabel;
      TextView tvDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionLabel == null) {
        break missingId;
      }
      id = R.id.tvSessionDate;
      TextView tvSessionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionDate == null) {
        break missingId;
      }
      id = R.id.tvSessionDateLight;
      TextView tvSessionDateLight = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionDateLight == null) {
        break missingId;
      }
      id = R.id.tvSessionStatus;
      TextView tvSessionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionStatus == null) {
        break missingId;
      }
      id = R.id.tvSessionTime;
      TextView tvSessionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionTime == null) {
        break missingId;
      }
      id = R.id.tvSessionTimeLight;
      TextView tvSessionTimeLight = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionTimeLight == null) {
        break missingId;
      }
      id = R.id.tvSessionTitle;
      TextView tvSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionTitle == null) {
        break missingId;
      }
      id = R.id.tvTeacherAttachmentNA;
      TextView tvTeacherAttachmentNA = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherAttachmentNA == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views of the expected classes.
      return new InclassViewDetailBottomsheetBinding((ConstraintLayout) rootView, ivBottomBack, rvTeachersAttachments, tvAttachment, tvDescription, tvDescriptionLabel, tvSessionDate, tvSessionDateLight, tvSessionStatus, tvSessionTime, tvSessionTimeLight, tvSessionTitle, tvTeacherAttachmentNA);
    }
    // Converts the failed id to its resource name, e.g. a message ending in id/tvSessionStatus
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
