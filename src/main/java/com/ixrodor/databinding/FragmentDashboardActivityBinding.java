/*
 * Binds the fragment_dashboard_activity layout, whose root is a NestedScrollView, to typed fields:
 * a close button, a check box, an MstVideoPlayer and three text views. Callers either inflate,
 * which builds the tree and then calls bind, or call bind on a root they already hold. Either way
 * bind checks all six IDs and throws if any is absent. The binding keeps final references and adds
 * no state of its own.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixrodor.app.R;
import com.ixrodor.components.MstVideoPlayer;

public final class FragmentDashboardActivityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialCheckBox cbActivityShow;

  @NonNull
  public final MstVideoPlayer mstVideoPlayer;

  @NonNull
  public final TextView tvActivityOnPlatformInfo;

  @NonNull
  public final TextView tvActivityShow;

  @NonNull
  public final TextView tvBottomTitle;

  /**
   * Stores the views exactly as given, with no ID lookups, so nothing here ties them to one
   * layout; only bind performs the checks.
   */
  public FragmentDashboardActivityBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnClose, @NonNull MaterialCheckBox cbActivityShow, @NonNull MstVideoPlayer mstVideoPlayer, @NonNull TextView tvActivityOnPlatformInfo, @NonNull TextView tvActivityShow, @NonNull TextView tvBottomTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cbActivityShow = cbActivityShow;
    this.mstVideoPlayer = mstVideoPlayer;
    this.tvActivityOnPlatformInfo = tvActivityOnPlatformInfo;
    this.tvActivityShow = tvActivityShow;
    this.tvBottomTitle = tvBottomTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without any container's layout params and is left
    // detached, so the caller must put getRoot into a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      // The result is assigned to the declared type. A view of another class registered under
      // btnClose would therefore fail with ClassCastException rather than come back as null.
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.cbActivityShow;
      MaterialCheckBox cbActivityShow = ViewBindings.findChildViewById(rootView, id);
      if (cbActivityShow == null) {
        break missingId;
      }
      id = R.id.mstVideoPlayer;
      MstVideoPlayer mstVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mstVideoPlayer == null) {
        break missingId;
      }
      id = R.id.tvActivityOnPlatformInfo;
      TextView tvActivityOnPlatformInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityOnPlatformInfo == null) {
        break missingId;
      }
      id = R.id.tvActivityShow;
      TextView tvActivityShow = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityShow == null) {
        break missingId;
      }
      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeeded. The root is cast to
      // NestedScrollView, the type getRoot returns.
      return new FragmentDashboardActivityBinding((NestedScrollView) rootView, btnClose, cbActivityShow, mstVideoPlayer, tvActivityOnPlatformInfo, tvActivityShow, tvBottomTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends in the resource name
    // in package:type/entry form, for example ending in id/btnClose when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
