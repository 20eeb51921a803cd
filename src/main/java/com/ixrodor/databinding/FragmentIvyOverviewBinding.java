/*
 * Gives typed, non-null access to the fourteen child views of the fragment_ivy_overview layout
 * plus its ConstraintLayout root. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up every required child by id in a fixed order, throws at the first one absent,
 * and otherwise hands them all to the constructor. All references are final, so a binding
 * describes one inflated tree for its whole life, and getRoot returns the view a fragment would
 * display.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;

public final class FragmentIvyOverviewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView cvDownload;

  @NonNull
  public final MaterialCardView mcReadMore;

  @NonNull
  public final ProgressBar relatedProgressBar;

  @NonNull
  public final RelativeLayout rlReadMore;

  @NonNull
  public final RecyclerView rvRelatedVideos;

  @NonNull
  public final TextView tvCompletion;

  @NonNull
  public final TextView tvMastery;

  @NonNull
  public final TextView tvOverview;

  @NonNull
  public final TextView tvReadMore;

  @NonNull
  public final TextView tvRelatedVideos;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTroubleUnderstanding;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvView;

  /**
   * Stores the references without checking them; the non-null guarantee comes from bind, which
   * calls this only after every lookup succeeded.
   */
  public FragmentIvyOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView cvDownload, @NonNull MaterialCardView mcReadMore, @NonNull ProgressBar relatedProgressBar, @NonNull RelativeLayout rlReadMore, @NonNull RecyclerView rvRelatedVideos, @NonNull TextView tvCompletion, @NonNull TextView tvMastery, @NonNull TextView tvOverview, @NonNull TextView tvReadMore, @NonNull TextView tvRelatedVideos, @NonNull TextView tvSubject, @NonNull TextView tvTroubleUnderstanding, @NonNull TextView tvVideoTitle, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.cvDownload = cvDownload;
    this.mcReadMore = mcReadMore;
    this.relatedProgressBar = relatedProgressBar;
    this.rlReadMore = rlReadMore;
    this.rvRelatedVideos = rvRelatedVideos;
    this.tvCompletion = tvCompletion;
    this.tvMastery = tvMastery;
    this.tvOverview = tvOverview;
    this.tvReadMore = tvReadMore;
    this.tvRelatedVideos = tvRelatedVideos;
    this.tvSubject = tvSubject;
    this.tvTroubleUnderstanding = tvTroubleUnderstanding;
    this.tvVideoTitle = tvVideoTitle;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIvyOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build the root's LayoutParams from, so the
    // root has none until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIvyOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams of the parent's
    // kind while adding the view stays under this method's control. When attachToParent is true
    // the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_ivy_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIvyOverviewBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.cvDownload;
      // findChildViewById walks rootView's children and their subtrees but not rootView itself,
      // and returns null when rootView is not a ViewGroup. A view found with this id but of
      // another class fails with ClassCastException on the assignment.
      ComposeView cvDownload = ViewBindings.findChildViewById(rootView, id);
      if (cvDownload == null) {
        break missingId;
      }
      id = R.id.mcReadMore;
      MaterialCardView mcReadMore = ViewBindings.findChildViewById(rootView, id);
      if (mcReadMore == null) {
        break missingId;
      }
      id = R.id.relatedProgressBar;
      ProgressBar relatedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (relatedProgressBar == null) {
        break missingId;
      }
      id = R.id.rlReadMore;
      RelativeLayout rlReadMore = ViewBindings.findChildViewById(rootView, id);
      if (rlReadMore == null) {
        break missingId;
      }
      id = R.id.rvRelatedVideos;
      RecyclerView rvRelatedVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedVideos == null) {
        break missingId;
      }
      id = R.id.tvCompletion;
      TextView tvCompletion = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletion == null) {
        break missingId;
      }
      id = R.id.tvMastery;
      TextView tvMastery = ViewBindings.findChildViewById(rootView, id);
      if (tvMastery == null) {
        break missingId;
      }
      id = R.id.tvOverview;
      TextView tvOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvOverview == null) {
        break missingId;
      }
      id = R.id.tvReadMore;
      TextView tvReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvReadMore == null) {
        break missingId;
      }
      id = R.id.tvRelatedVideos;
      TextView tvRelatedVideos = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedVideos == null) {
        break missingId;
      }
      id = R.id.tvSubject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }
      id = R.id.tvTroubleUnderstanding;
      TextView tvTroubleUnderstanding = ViewBindings.findChildViewById(rootView, id);
      if (tvTroubleUnderstanding == null) {
        break missingId;
      }
      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }
      id = R.id.tvView;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentIvyOverviewBinding((ConstraintLayout) rootView, cvDownload, mcReadMore, relatedProgressBar, rlReadMore, rvRelatedVideos, tvCompletion, tvMastery, tvOverview, tvReadMore, tvRelatedVideos, tvSubject, tvTroubleUnderstanding, tvVideoTitle, tvView);
    }
    // Reached only through a break. Example: if tvMastery is absent, the six views found before it
    // are discarded, id still equals R.id.tvMastery, and the message ends with the resource name
    // in package:id/entry form, here id/tvMastery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
