/*
 * Binds the tree from R.layout.fragment_dashboard_socialise, under a NestedScrollView root.
 * Callers get a close button, a MstChip, two MaterialCardViews and a group of TextViews as typed
 * fields. inflate inflates the layout and passes its root to bind. bind searches for each id
 * beneath the root in a fixed order and breaks out at the first null, turning that id into the
 * exception message; when all are found, it calls the constructor. Fields never change after
 * construction.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentDashboardSocialiseBinding implements ViewBinding {
  /**
   * Root kept private and returned by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnClose;

  /**
   * The chip's type comes from com.ixrodor.components, and the assignment in bind casts the found
   * view to MstChip.
   */
  @NonNull
  public final MstChip chipSocialise;

  /**
   * The two cards are separate lookups with separate ids, so each field refers to its own view.
   */
  @NonNull
  public final MaterialCardView cvSocialiseFirst;

  @NonNull
  public final MaterialCardView cvSocialiseSecond;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvSocialiseClickHere;

  @NonNull
  public final TextView tvSocialiseFirstTitle;

  @NonNull
  public final TextView tvSocialiseSecondDownload;

  @NonNull
  public final TextView tvSocialiseSecondTitle;

  @NonNull
  public final TextView tvTestFirstInfo;

  @NonNull
  public final TextView tvTestSecondInfo;

  /**
   * Takes the views in lookup order and stores them without checks.
   */
  public FragmentDashboardSocialiseBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnClose, @NonNull MstChip chipSocialise, @NonNull MaterialCardView cvSocialiseFirst, @NonNull MaterialCardView cvSocialiseSecond, @NonNull TextView tvBottomTitle, @NonNull TextView tvSocialiseClickHere, @NonNull TextView tvSocialiseFirstTitle, @NonNull TextView tvSocialiseSecondDownload, @NonNull TextView tvSocialiseSecondTitle, @NonNull TextView tvTestFirstInfo, @NonNull TextView tvTestSecondInfo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.chipSocialise = chipSocialise;
    this.cvSocialiseFirst = cvSocialiseFirst;
    this.cvSocialiseSecond = cvSocialiseSecond;
    this.tvBottomTitle = tvBottomTitle;
    this.tvSocialiseClickHere = tvSocialiseClickHere;
    this.tvSocialiseFirstTitle = tvSocialiseFirstTitle;
    this.tvSocialiseSecondDownload = tvSocialiseSecondDownload;
    this.tvSocialiseSecondTitle = tvSocialiseSecondTitle;
    this.tvTestFirstInfo = tvTestFirstInfo;
    this.tvTestSecondInfo = tvTestSecondInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardSocialiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardSocialiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false. The manual addView below is what attaches, which keeps
    // the inflated root as the value passed to bind.
    View root = inflater.inflate(R.layout.fragment_dashboard_socialise, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardSocialiseBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way.
    int id;
    // A null lookup exits this block to the error path; only full success reaches the return.
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.chipSocialise;
      // If no view carries this id, control jumps to the throw with id equal to
      // R.id.chipSocialise.
      MstChip chipSocialise = ViewBindings.findChildViewById(rootView, id);
      if (chipSocialise == null) {
        break missingId;
      }
      id = R.id.cvSocialiseFirst;
      MaterialCardView cvSocialiseFirst = ViewBindings.findChildViewById(rootView, id);
      if (cvSocialiseFirst == null) {
        break missingId;
      }
      id = R.id.cvSocialiseSecond;
      MaterialCardView cvSocialiseSecond = ViewBindings.findChildViewById(rootView, id);
      if (cvSocialiseSecond == null) {
        break missingId;
      }
      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }
      id = R.id.tvSocialiseClickHere;
      TextView tvSocialiseClickHere = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialiseClickHere == null) {
        break missingId;
      }
      id = R.id.tvSocialiseFirstTitle;
      TextView tvSocialiseFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialiseFirstTitle == null) {
        break missingId;
      }
      id = R.id.tvSocialiseSecondDownload;
      TextView tvSocialiseSecondDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialiseSecondDownload == null) {
        break missingId;
      }
      id = R.id.tvSocialiseSecondTitle;
      TextView tvSocialiseSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialiseSecondTitle == null) {
        break missingId;
      }
      id = R.id.tvTestFirstInfo;
      TextView tvTestFirstInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTestFirstInfo == null) {
        break missingId;
      }
      id = R.id.tvTestSecondInfo;
      TextView tvTestSecondInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTestSecondInfo == null) {
        break missingId;
      }

      // Succeeds only if the root is a NestedScrollView.
      return new FragmentDashboardSocialiseBinding((NestedScrollView) rootView, btnClose, chipSocialise, cvSocialiseFirst, cvSocialiseSecond, tvBottomTitle, tvSocialiseClickHere, tvSocialiseFirstTitle, tvSocialiseSecondDownload, tvSocialiseSecondTitle, tvTestFirstInfo, tvTestSecondInfo);
    }
    // Maps the numeric id to a name of the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tvSocialiseClickHere is the first absent view, the message ends with
    // id/tvSocialiseClickHere, and later lookups are never tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
