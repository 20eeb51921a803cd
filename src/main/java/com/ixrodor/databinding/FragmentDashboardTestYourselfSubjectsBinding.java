/*
 * Wraps the tree from R.layout.fragment_dashboard_test_yourself_subjects under a NestedScrollView
 * root. It exposes two buttons, four images, a RecyclerView, three TextViews and a loading
 * sub-tree wrapped as a ComponentLinearLoadingBinding. inflate builds the tree and calls bind.
 * bind finds each id beneath the root in order, wraps the loading sub-tree once it is found, and
 * constructs the binding only if nothing is absent; otherwise it throws with the first absent id's
 * name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentDashboardTestYourselfSubjectsBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Here the field names match their ids, for example R.id.firstButton, so the error message names
   * the same thing the field does.
   */
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final ImageView fourthImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  /**
   * Holds the loading sub-tree as its own binding, so its inner views are reached through
   * loadingBinding.
   */
  @NonNull
  public final ComponentLinearLoadingBinding loadingBinding;

  /**
   * Stores each argument without checking it.
   */
  public FragmentDashboardTestYourselfSubjectsBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton, @NonNull ImageView firstImageView, @NonNull ImageView secondImageView, @NonNull ImageView thirdImageView, @NonNull ImageView fourthImageView, @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView captionText, @NonNull ComponentLinearLoadingBinding loadingBinding) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.fourthImageView = fourthImageView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.loadingBinding = loadingBinding;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardTestYourselfSubjectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardTestYourselfSubjectsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so the value returned is the inflated root, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_dashboard_test_yourself_subjects, parent, false);
    // A null parent with attachToParent true makes addView throw before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardTestYourselfSubjectsBinding bind(@NonNull View rootView) {
    // Set before each lookup; on failure it holds the id that was not found.
    int id;
    // The first of several lookups, each of which breaks to the error path when it returns null.
    missingId: {
      id = R.id.firstButton;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }
      id = R.id.secondButton;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }
      id = R.id.firstImageView;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }
      id = R.id.secondImageView;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }
      id = R.id.thirdImageView;
      ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }
      id = R.id.fourthImageView;
      ImageView fourthImageView = ViewBindings.findChildViewById(rootView, id);
      if (fourthImageView == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      // The list view is required too; a layout without it makes bind throw here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }
      id = R.id.loadingBinding;
      // The loading sub-tree is fetched as a plain View so its null check comes before wrapping.
      View loadingBindingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingBindingView == null) {
        break missingId;
      }
      // Wraps the found view. An exception from this call leaves bind directly, without the
      // message below.
      ComponentLinearLoadingBinding loadingBinding = ComponentLinearLoadingBinding.bind(loadingBindingView);

      // Cast to NestedScrollView; a different root class fails here.
      return new FragmentDashboardTestYourselfSubjectsBinding((NestedScrollView) rootView, firstButton, secondButton, firstImageView, secondImageView, thirdImageView, fourthImageView, recyclerView, titleText, subtitleText, captionText, loadingBinding);
    }
    // Turns the failing id into a readable resource name, for example one ending in
    // id/loadingBinding.
    String missingId = rootView.getResources().getResourceName(id);
    // With thirdImageView and recyclerView both absent, only thirdImageView is named, because it
    // is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
