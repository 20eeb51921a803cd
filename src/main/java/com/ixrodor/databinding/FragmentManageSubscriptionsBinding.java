/*
 * Binds R.layout.fragment_manage_subscriptions, whose root is a ConstraintLayout, to five fields:
 * an ImageView, a TabLayout, a TextView, a ViewPager2 and a plain View. inflate produces the root
 * and hands it to bind. bind resolves the five ids in order and throws on the first missing one;
 * otherwise the constructor stores them.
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

public final class FragmentManageSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivManageSubscriptionBack;

  @NonNull
  public final TabLayout tlManageSubscription;

  @NonNull
  public final TextView tvManageSubscriptionTitle;

  @NonNull
  public final ViewPager2 vpManageSubscription;

  /**
   * Typed as plain View, so any widget with id vtlDivider satisfies bind; no class check applies
   * to it.
   */
  @NonNull
  public final View vtlDivider;

  public FragmentManageSubscriptionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivManageSubscriptionBack, @NonNull TabLayout tlManageSubscription, @NonNull TextView tvManageSubscriptionTitle, @NonNull ViewPager2 vpManageSubscription, @NonNull View vtlDivider) {
    this.rootView = rootView;
    this.ivManageSubscriptionBack = ivManageSubscriptionBack;
    this.tlManageSubscription = tlManageSubscription;
    this.tvManageSubscriptionTitle = tvManageSubscriptionTitle;
    this.vpManageSubscription = vpManageSubscription;
    this.vtlDivider = vtlDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the caller is responsible for placing the root; with true, parent
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentManageSubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manage_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null: a layout without vpManageSubscription but with vtlDivider
   * still fails at vpManageSubscription, since vtlDivider is never reached.
   */
  @NonNull
  public static FragmentManageSubscriptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivManageSubscriptionBack;
      ImageView ivManageSubscriptionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivManageSubscriptionBack == null) {
        break missingId;
      }
      id = R.id.tlManageSubscription;
      TabLayout tlManageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tlManageSubscription == null) {
        break missingId;
      }
      id = R.id.tvManageSubscriptionTitle;
      TextView tvManageSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvManageSubscriptionTitle == null) {
        break missingId;
      }
      id = R.id.vpManageSubscription;
      // Declared ViewPager2, so a view with this id of a different class fails the assignment with
      // ClassCastException rather than the missing-view error.
      ViewPager2 vpManageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (vpManageSubscription == null) {
        break missingId;
      }
      id = R.id.vtlDivider;
      View vtlDivider = ViewBindings.findChildViewById(rootView, id);
      if (vtlDivider == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a ConstraintLayout fails
      // this cast.
      return new FragmentManageSubscriptionsBinding((ConstraintLayout) rootView, ivManageSubscriptionBack, tlManageSubscription, tvManageSubscriptionTitle, vpManageSubscription, vtlDivider);
    }
    // Converts the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
