package com.ixrodor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixrodor.app.R;

/**
 * bind also requires the collapsing toolbar, but only the app bar, logo, offline chip and toolbar
 * are kept.
 */
public final class MstToolbarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView schoolLogo;

  @NonNull
  public final LinearLayout offlineChip;

  @NonNull
  public final Toolbar toolbar;

  public MstToolbarBinding(@NonNull AppBarLayout appBar, @NonNull AppCompatImageView schoolLogo,
      @NonNull LinearLayout offlineChip, @NonNull Toolbar toolbar) {
    this.appBar = appBar;
    this.schoolLogo = schoolLogo;
    this.offlineChip = offlineChip;
    this.toolbar = toolbar;
  }

  @NonNull
  public static MstToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the exception names the first missing view.
    missingId: {
      // The root must be an AppBarLayout. The cast precedes every ID check, so a wrong root throws
      // ClassCastException first.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.ivSchoolLogo;
      AppCompatImageView ivSchoolLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSchoolLogo == null) {
        break missingId;
      }

      id = R.id.llOfflineChip;
      LinearLayout llOfflineChip = ViewBindings.findChildViewById(rootView, id);
      if (llOfflineChip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MstToolbarBinding(appBarLayout, ivSchoolLogo, llOfflineChip, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
