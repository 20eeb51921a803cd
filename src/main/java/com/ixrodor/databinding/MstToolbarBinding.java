/*
 * Binds the mst_toolbar layout, whose AppBarLayout root contains a collapsing toolbar layout, a
 * logo image, an offline chip container and a Toolbar. inflate builds the tree and calls bind.
 * bind fetches the four children by id in order and returns the binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixrodor.app.R;

public final class MstToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The field name differs from its layout id: it is filled from R.id.ivSchoolLogo.
   */
  @NonNull
  public final AppCompatImageView schoolLogo;

  /**
   * Filled from R.id.llOfflineChip; the field name drops the id's prefix.
   */
  @NonNull
  public final LinearLayout offlineChip;

  @NonNull
  public final Toolbar toolbar;

  public MstToolbarBinding(@NonNull AppBarLayout rootView, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppCompatImageView schoolLogo, @NonNull LinearLayout offlineChip, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.schoolLogo = schoolLogo;
    this.offlineChip = offlineChip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MstToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MstToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the root passed to bind is the layout's own AppBarLayout.
    View root = inflater.inflate(R.layout.mst_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MstToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The lookup uses the id, not the field name. A missing logo leaves id at R.id.ivSchoolLogo,
      // and the message reports that name.
      id = R.id.ivSchoolLogo;
      AppCompatImageView schoolLogo = ViewBindings.findChildViewById(rootView, id);
      if (schoolLogo == null) {
        break missingId;
      }

      id = R.id.llOfflineChip;
      LinearLayout offlineChip = ViewBindings.findChildViewById(rootView, id);
      if (offlineChip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to AppBarLayout is the last step, so a root of another type fails with
      // ClassCastException even after every child was found.
      return new MstToolbarBinding((AppBarLayout) rootView, collapsingToolbar, schoolLogo, offlineChip, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
