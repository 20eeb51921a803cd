/*
 * Binds the tree from R.layout.fragment_dashboard_test_yourself_tutorial under a NestedScrollView
 * root. It exposes a close button, a checkbox and its label, an icon, a MstVideoPlayer and three
 * description TextViews plus a title. inflate creates the tree and calls bind. bind looks up each
 * view by id beneath the root in field order and either returns the full binding or throws at the
 * first absent view, so no caller sees a partly bound instance.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixrodor.app.R;
import com.ixrodor.components.MstVideoPlayer;

public final class FragmentDashboardTestYourselfTutorialBinding implements ViewBinding {
  /**
   * Root, returned by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialCheckBox cbTestShow;

  @NonNull
  public final ImageView ivBottomIcon;

  /**
   * The player is cast to MstVideoPlayer when found; another class under this id fails in bind.
   */
  @NonNull
  public final MstVideoPlayer mstVideoPlayer;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvTestFirstDescription;

  @NonNull
  public final TextView tvTestSecondDescription;

  @NonNull
  public final TextView tvTestShow;

  @NonNull
  public final TextView tvTestThirdDescription;

  /**
   * Assigns the views as given; bind is where they are checked.
   */
  public FragmentDashboardTestYourselfTutorialBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnClose, @NonNull MaterialCheckBox cbTestShow, @NonNull ImageView ivBottomIcon, @NonNull MstVideoPlayer mstVideoPlayer, @NonNull TextView tvBottomTitle, @NonNull TextView tvTestFirstDescription, @NonNull TextView tvTestSecondDescription, @NonNull TextView tvTestShow, @NonNull TextView tvTestThirdDescription) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cbTestShow = cbTestShow;
    this.ivBottomIcon = ivBottomIcon;
    this.mstVideoPlayer = mstVideoPlayer;
    this.tvBottomTitle = tvBottomTitle;
    this.tvTestFirstDescription = tvTestFirstDescription;
    this.tvTestSecondDescription = tvTestSecondDescription;
    this.tvTestShow = tvTestShow;
    this.tvTestThirdDescription = tvTestThirdDescription;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardTestYourselfTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardTestYourselfTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so bind receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_dashboard_test_yourself_tutorial, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardTestYourselfTutorialBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup for the error message.
    int id;
    // A null lookup leaves this block; reaching its return means all views were found.
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.cbTestShow;
      // The checkbox lookup; a null here sends control to the throw with id equal to
      // R.id.cbTestShow.
      MaterialCheckBox cbTestShow = ViewBindings.findChildViewById(rootView, id);
      if (cbTestShow == null) {
        break missingId;
      }
      id = R.id.ivBottomIcon;
      ImageView ivBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomIcon == null) {
        break missingId;
      }
      id = R.id.mstVideoPlayer;
      MstVideoPlayer mstVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mstVideoPlayer == null) {
        break missingId;
      }
      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }
      id = R.id.tvTestFirstDescription;
      TextView tvTestFirstDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTestFirstDescription == null) {
        break missingId;
      }
      id = R.id.tvTestSecondDescription;
      TextView tvTestSecondDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTestSecondDescription == null) {
        break missingId;
      }
      id = R.id.tvTestShow;
      TextView tvTestShow = ViewBindings.findChildViewById(rootView, id);
      if (tvTestShow == null) {
        break missingId;
      }
      id = R.id.tvTestThirdDescription;
      TextView tvTestThirdDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTestThirdDescription == null) {
        break missingId;
      }

      // Requires the root to be a NestedScrollView.
      return new FragmentDashboardTestYourselfTutorialBinding((NestedScrollView) rootView, btnClose, cbTestShow, ivBottomIcon, mstVideoPlayer, tvBottomTitle, tvTestFirstDescription, tvTestSecondDescription, tvTestShow, tvTestThirdDescription);
    }
    // Converts the id to a name such as one ending in id/tvTestThirdDescription.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in order, so if tvBottomTitle and tvTestShow are both absent, only tvBottomTitle
    // is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
