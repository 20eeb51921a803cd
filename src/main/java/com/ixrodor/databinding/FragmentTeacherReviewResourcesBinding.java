/*
 * Gives the fragment_teacher_review_resources layout a binding with twelve typed view fields under
 * a NestedScrollView root, including two MstChip components and a MaterialCardView. inflate yields
 * the root and calls bind, which checks every id in order, builds the binding when all are present
 * and otherwise throws a NullPointerException naming the first absent id.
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
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;
import com.ixrodor.components.MstChip;

public final class FragmentTeacherReviewResourcesBinding implements ViewBinding {
  /**
   * Root as cast in bind; a view that is not a NestedScrollView reaches that cast only after all
   * lookups succeed, then throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnClose;

  /**
   * The two chips are typed as com.ixrodor.components.MstChip, so the layout must hold that class
   * or a subclass under each id.
   */
  @NonNull
  public final MstChip chipShareResource;

  @NonNull
  public final MstChip chipUploadResource;

  /**
   * Only the first test has a card field; the second and third are reached through their title and
   * info TextViews alone.
   */
  @NonNull
  public final MaterialCardView cvTestFirst;

  @NonNull
  public final ImageView ivBottomIcon;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvTestFirstInfo;

  @NonNull
  public final TextView tvTestFirstTitle;

  @NonNull
  public final TextView tvTestSecondInfo;

  @NonNull
  public final TextView tvTestSecondTitle;

  @NonNull
  public final TextView tvTestThirdInfo;

  @NonNull
  public final TextView tvTestThirdTitle;

  public FragmentTeacherReviewResourcesBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnClose, @NonNull MstChip chipShareResource, @NonNull MstChip chipUploadResource, @NonNull MaterialCardView cvTestFirst, @NonNull ImageView ivBottomIcon, @NonNull TextView tvBottomTitle, @NonNull TextView tvTestFirstInfo, @NonNull TextView tvTestFirstTitle, @NonNull TextView tvTestSecondInfo, @NonNull TextView tvTestSecondTitle, @NonNull TextView tvTestThirdInfo, @NonNull TextView tvTestThirdTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.chipShareResource = chipShareResource;
    this.chipUploadResource = chipUploadResource;
    this.cvTestFirst = cvTestFirst;
    this.ivBottomIcon = ivBottomIcon;
    this.tvBottomTitle = tvBottomTitle;
    this.tvTestFirstInfo = tvTestFirstInfo;
    this.tvTestFirstTitle = tvTestFirstTitle;
    this.tvTestSecondInfo = tvTestSecondInfo;
    this.tvTestSecondTitle = tvTestSecondTitle;
    this.tvTestThirdInfo = tvTestThirdInfo;
    this.tvTestThirdTitle = tvTestThirdTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherReviewResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving LayoutParams and attachment to whoever receives the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherReviewResourcesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Asks the inflater not to attach so it returns the layout root; parent, when given, still
    // informs the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_teacher_review_resources, parent, false);
    // Attaching happens here instead, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherReviewResourcesBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks to the throw below, and id keeps the failing value.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById looks only among rootView's descendants and returns null if rootView is
      // not a ViewGroup, in which case this very first lookup fails.
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.chipShareResource;
      // The generic result is cast to MstChip when assigned, so a wrong class under this id throws
      // ClassCastException instead of the missing-id error.
      MstChip chipShareResource = ViewBindings.findChildViewById(rootView, id);
      if (chipShareResource == null) {
        break missingId;
      }
      id = R.id.chipUploadResource;
      MstChip chipUploadResource = ViewBindings.findChildViewById(rootView, id);
      if (chipUploadResource == null) {
        break missingId;
      }
      id = R.id.cvTestFirst;
      MaterialCardView cvTestFirst = ViewBindings.findChildViewById(rootView, id);
      if (cvTestFirst == null) {
        break missingId;
      }
      id = R.id.ivBottomIcon;
      ImageView ivBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomIcon == null) {
        break missingId;
      }
      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }
      // Title and info views for the three tests are all required; bind treats none of the twelve
      // ids as optional.
      id = R.id.tvTestFirstInfo;
      TextView tvTestFirstInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTestFirstInfo == null) {
        break missingId;
      }
      id = R.id.tvTestFirstTitle;
      TextView tvTestFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestFirstTitle == null) {
        break missingId;
      }
      id = R.id.tvTestSecondInfo;
      TextView tvTestSecondInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTestSecondInfo == null) {
        break missingId;
      }
      id = R.id.tvTestSecondTitle;
      TextView tvTestSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestSecondTitle == null) {
        break missingId;
      }
      id = R.id.tvTestThirdInfo;
      TextView tvTestThirdInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTestThirdInfo == null) {
        break missingId;
      }
      id = R.id.tvTestThirdTitle;
      TextView tvTestThirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestThirdTitle == null) {
        break missingId;
      }

      return new FragmentTeacherReviewResourcesBinding((NestedScrollView) rootView, btnClose, chipShareResource, chipUploadResource, cvTestFirst, ivBottomIcon, tvBottomTitle, tvTestFirstInfo, tvTestFirstTitle, tvTestSecondInfo, tvTestSecondTitle, tvTestThirdInfo, tvTestThirdTitle);
    }
    // getResourceName turns the failed id into a readable name, so an absent tvTestThirdInfo
    // yields a message ending in id/tvTestThirdInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
