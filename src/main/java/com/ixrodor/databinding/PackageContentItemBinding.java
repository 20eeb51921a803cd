/*
 * Binds the package_content_item layout, pairing a logo image with a title text under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which finds both views by
 * id. bind returns the binding, or throws NullPointerException naming whichever id was absent
 * first.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class PackageContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPackageLogo;

  @NonNull
  public final TextView tvPackageTitle;

  /**
   * Public, so callers can assemble a binding from views they already hold, without the id checks
   * that bind performs.
   */
  public PackageContentItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPackageLogo, @NonNull TextView tvPackageTitle) {
    this.rootView = rootView;
    this.ivPackageLogo = ivPackageLogo;
    this.tvPackageTitle = tvPackageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.package_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageContentItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is logo, then title. If both are missing, the message names only
    // R.id.ivPackageLogo.
    missingId: {
      id = R.id.ivPackageLogo;
      ImageView ivPackageLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPackageLogo == null) {
        break missingId;
      }
      id = R.id.tvPackageTitle;
      TextView tvPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTitle == null) {
        break missingId;
      }

      return new PackageContentItemBinding((ConstraintLayout) rootView, ivPackageLogo, tvPackageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
