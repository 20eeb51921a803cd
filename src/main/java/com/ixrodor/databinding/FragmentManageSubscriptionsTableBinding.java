package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;

/**
 * Holds the views of fragment_manage_subscriptions_table. Every field is set once in the
 * constructor and never reassigned.
 */
public final class FragmentManageSubscriptionsTableBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final NestedScrollView nsvManageSubscriptions;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlManageSubscriptionTable;

  @NonNull
  public final RecyclerView rvManageSubscription;

  @NonNull
  public final TextView tvManageSubscriptionEmpty;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubject;

  public FragmentManageSubscriptionsTableBinding(@NonNull MaterialCardView rootView,
      @NonNull NestedScrollView nsvManageSubscriptions, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlManageSubscriptionTable, @NonNull RecyclerView rvManageSubscription,
      @NonNull TextView tvManageSubscriptionEmpty, @NonNull TextView tvStatus,
      @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.nsvManageSubscriptions = nsvManageSubscriptions;
    this.progressBar = progressBar;
    this.rlManageSubscriptionTable = rlManageSubscriptionTable;
    this.rvManageSubscription = rvManageSubscription;
    this.tvManageSubscriptionEmpty = tvManageSubscriptionEmpty;
    this.tvStatus = tvStatus;
    this.tvSubject = tvSubject;
  }

  /**
   * Narrows the ViewBinding return type so callers get the MaterialCardView root without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false. The parent, which may be null, only supplies layout
   * params, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentManageSubscriptionsTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.fragment_manage_subscriptions_table, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // Breaking out of this labeled block skips the return and falls through with id still holding
    // the ID that failed.
    missingId: {
      id = R.id.nsvManageSubscriptions;
      NestedScrollView nsvManageSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (nsvManageSubscriptions == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlManageSubscriptionTable;
      RelativeLayout rlManageSubscriptionTable = ViewBindings.findChildViewById(rootView, id);
      if (rlManageSubscriptionTable == null) {
        break missingId;
      }

      id = R.id.rvManageSubscription;
      RecyclerView rvManageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (rvManageSubscription == null) {
        break missingId;
      }

      id = R.id.tvManageSubscriptionEmpty;
      TextView tvManageSubscriptionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvManageSubscriptionEmpty == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root element is ever anything other
      // than a MaterialCardView.
      return new FragmentManageSubscriptionsTableBinding((MaterialCardView) rootView,
          nsvManageSubscriptions, progressBar, rlManageSubscriptionTable, rvManageSubscription,
          tvManageSubscriptionEmpty, tvStatus, tvSubject);
    }
    // Converts the numeric ID to its full resource name so the exception message names the view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
