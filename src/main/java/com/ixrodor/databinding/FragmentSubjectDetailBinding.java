/*
 * Binds the subject detail layout: a back icon, a title text, a tab layout and a ViewPager2.
 * inflate produces the tree and bind checks the four ids in turn. The instance is built only when
 * all four are present; otherwise bind throws NullPointerException naming the first missing id.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.ixrodor.app.R;

public final class FragmentSubjectDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSubjectDetailBack;

  @NonNull
  public final TabLayout tlSubjectDetail;

  @NonNull
  public final TextView tvSubjectDetailTitle;

  @NonNull
  public final ViewPager2 vpSubjectDetail;

  /**
   * Assigns the references as passed; bind is the path that guarantees none of them is null.
   */
  public FragmentSubjectDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSubjectDetailBack, @NonNull TabLayout tlSubjectDetail, @NonNull TextView tvSubjectDetailTitle, @NonNull ViewPager2 vpSubjectDetail) {
    this.rootView = rootView;
    this.ivSubjectDetailBack = ivSubjectDetailBack;
    this.tlSubjectDetail = tlSubjectDetail;
    this.tvSubjectDetailTitle = tvSubjectDetailTitle;
    this.vpSubjectDetail = vpSubjectDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only when asked; asking with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentSubjectDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subject_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectDetailBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on failure, it identifies the view that was absent.
    int id;
    // Lookups run back icon, tabs, title, pager; the first miss skips the remaining checks.
    missingId: {
      id = R.id.ivSubjectDetailBack;
      ImageView ivSubjectDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSubjectDetailBack == null) {
        break missingId;
      }
      id = R.id.tlSubjectDetail;
      TabLayout tlSubjectDetail = ViewBindings.findChildViewById(rootView, id);
      if (tlSubjectDetail == null) {
        break missingId;
      }
      id = R.id.tvSubjectDetailTitle;
      TextView tvSubjectDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectDetailTitle == null) {
        break missingId;
      }
      id = R.id.vpSubjectDetail;
      ViewPager2 vpSubjectDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpSubjectDetail == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, so a layout with a different root type fails
      // here.
      return new FragmentSubjectDetailBinding((ConstraintLayout) rootView, ivSubjectDetailBack, tlSubjectDetail, tvSubjectDetailTitle, vpSubjectDetail);
    }
    // If the back icon is missing, this yields a name ending in id/ivSubjectDetailBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
