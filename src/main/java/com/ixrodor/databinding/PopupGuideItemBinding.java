/*
 * Binds the popup_guide_item layout, a ConstraintLayout root holding a SwitchCompat and a title
 * text. inflate builds the tree and passes the root to bind, which finds the switch and then the
 * title by id. bind returns the binding, or throws NullPointerException naming the first id that
 * was not found.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class PopupGuideItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only located by bind; the checked state and listeners are left to the caller.
   */
  @NonNull
  public final SwitchCompat switchPopup;

  @NonNull
  public final TextView tvPopupTitle;

  public PopupGuideItemBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat switchPopup, @NonNull TextView tvPopupTitle) {
    this.rootView = rootView;
    this.switchPopup = switchPopup;
    this.tvPopupTitle = tvPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGuideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGuideItemBinding bind(@NonNull View rootView) {
    int id;
    // Switch first, title second. If both are missing, the message names only R.id.switchPopup.
    missingId: {
      id = R.id.switchPopup;
      SwitchCompat switchPopup = ViewBindings.findChildViewById(rootView, id);
      if (switchPopup == null) {
        break missingId;
      }
      id = R.id.tvPopupTitle;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after both lookups, so a wrong root type raises
      // ClassCastException rather than the missing-view error.
      return new PopupGuideItemBinding((ConstraintLayout) rootView, switchPopup, tvPopupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
