/*
 * Binds the fragment_ivy_player layout. The inflate overloads create the view tree, and bind
 * resolves the thumbnail image, the two cards, the ViewPager2, the progress bar and the TabLayout
 * by id, in that order, before building a holder of final fields around the ConstraintLayout root.
 * A missing child aborts with an exception naming it, so a returned binding never has a null
 * field.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.ixrodor.app.R;

public final class FragmentIvyPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayerThumbnail;

  @NonNull
  public final MaterialCardView mcBack;

  @NonNull
  public final MaterialCardView mcPlay;

  @NonNull
  public final ViewPager2 vpivyPlayer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tlivyPlayer;

  public FragmentIvyPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPlayerThumbnail, @NonNull MaterialCardView mcBack, @NonNull MaterialCardView mcPlay, @NonNull ViewPager2 vpivyPlayer, @NonNull ProgressBar progressBar, @NonNull TabLayout tlivyPlayer) {
    this.rootView = rootView;
    this.ivPlayerThumbnail = ivPlayerThumbnail;
    this.mcBack = mcBack;
    this.mcPlay = mcPlay;
    this.vpivyPlayer = vpivyPlayer;
    this.progressBar = progressBar;
    this.tlivyPlayer = tlivyPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIvyPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no LayoutParams until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIvyPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the inflater only uses parent to shape LayoutParams; with
    // attachToParent true the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_ivy_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIvyPlayerBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the id of the first view that
    // could not be found.
    int id;
    missingId: {
      id = R.id.ivPlayerThumbnail;
      ImageView ivPlayerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerThumbnail == null) {
        break missingId;
      }
      id = R.id.mcBack;
      MaterialCardView mcBack = ViewBindings.findChildViewById(rootView, id);
      if (mcBack == null) {
        break missingId;
      }
      id = R.id.mcPlay;
      MaterialCardView mcPlay = ViewBindings.findChildViewById(rootView, id);
      if (mcPlay == null) {
        break missingId;
      }
      id = R.id.vpivyPlayer;
      ViewPager2 vpivyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (vpivyPlayer == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.tlivyPlayer;
      TabLayout tlivyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tlivyPlayer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentIvyPlayerBinding((ConstraintLayout) rootView, ivPlayerThumbnail, mcBack, mcPlay, vpivyPlayer, progressBar, tlivyPlayer);
    }
    // Example: without vpivyPlayer in the layout, the three earlier views are dropped and the
    // message names id/vpivyPlayer; progressBar and tlivyPlayer are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
