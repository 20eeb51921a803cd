/*
 * Gives typed access to a ConstraintLayout-rooted layout with one title text view. inflate builds
 * the tree and calls bind, which finds the text view by id and throws NullPointerException naming
 * it if it is absent.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class BonusPackageReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPackageTitle;

  /**
   * Public, so a binding can be made from existing views without bind's check.
   */
  public BonusPackageReceivedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPackageTitle) {
    this.rootView = rootView;
    this.tvPackageTitle = tvPackageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusPackageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusPackageReceivedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent shapes layout params only; the root is added below on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bonus_package_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusPackageReceivedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvPackageTitle;
      TextView tvPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTitle == null) {
        break missingId;
      }

      // The root cast follows the lookup, and a root of another class throws ClassCastException.
      return new BonusPackageReceivedBinding((ConstraintLayout) rootView, tvPackageTitle);
    }
    // The message names the id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
