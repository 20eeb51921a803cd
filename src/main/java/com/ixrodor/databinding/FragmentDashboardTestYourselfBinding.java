/*
 * Gives typed access to the tree from R.layout.fragment_dashboard_test_yourself: a close button, a
 * MstChip, an icon, four TextViews and a MaterialCardView under a NestedScrollView root. inflate
 * creates the tree and delegates to bind. bind looks up each view below the root in the order the
 * fields are declared and throws at the first one that is absent, so a returned binding always has
 * every field set.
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

public final class FragmentDashboardTestYourselfBinding implements ViewBinding {
  /**
   * The root, exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnClose;

  /**
   * The chip is found and cast in bind like the other views; it must be an MstChip.
   */
  @NonNull
  public final MstChip chipTestYourself;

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

  /**
   * cvTestFirst is declared last and searched last, so it is reported only when every earlier view
   * is present.
   */
  @NonNull
  public final MaterialCardView cvTestFirst;

  /**
   * Stores the references with no checks.
   */
  public FragmentDashboardTestYourselfBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnClose, @NonNull MstChip chipTestYourself, @NonNull ImageView ivBottomIcon, @NonNull TextView tvBottomTitle, @NonNull TextView tvTestFirstInfo, @NonNull TextView tvTestFirstTitle, @NonNull TextView tvTestSecondInfo, @NonNull TextView tvTestSecondTitle, @NonNull MaterialCardView cvTestFirst) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.chipTestYourself = chipTestYourself;
    this.ivBottomIcon = ivBottomIcon;
    this.tvBottomTitle = tvBottomTitle;
    this.tvTestFirstInfo = tvTestFirstInfo;
    this.tvTestFirstTitle = tvTestFirstTitle;
    this.tvTestSecondInfo = tvTestSecondInfo;
    this.tvTestSecondTitle = tvTestSecondTitle;
    this.cvTestFirst = cvTestFirst;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardTestYourselfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardTestYourselfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Keeps attach false so bind gets the layout root; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_dashboard_test_yourself, parent, false);
    // Attaching needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardTestYourselfBinding bind(@NonNull View rootView) {
    // Records which id is being searched.
    int id;
    // Breaking out of this block means a lookup returned null.
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.chipTestYourself;
      MstChip chipTestYourself = ViewBindings.findChildViewById(rootView, id);
      if (chipTestYourself == null) {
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
      id = R.id.cvTestFirst;
      // The final lookup. If it succeeds, every required view is present.
      MaterialCardView cvTestFirst = ViewBindings.findChildViewById(rootView, id);
      if (cvTestFirst == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root.
      return new FragmentDashboardTestYourselfBinding((NestedScrollView) rootView, btnClose, chipTestYourself, ivBottomIcon, tvBottomTitle, tvTestFirstInfo, tvTestFirstTitle, tvTestSecondInfo, tvTestSecondTitle, cvTestFirst);
    }
    // Resolves the failing id, for example to a name ending in id/cvTestFirst.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is ever reported: the first absent one in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
