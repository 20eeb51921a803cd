/*
 * Gives typed, final references to the views of the fragment_purchase_history layout so callers
 * need no id lookups of their own. Either inflate overload builds the layout and hands its root to
 * bind. bind finds every required child by id, stops at the first one that is absent, and
 * otherwise passes them all to the constructor. bind can also be called directly on a root that
 * was inflated elsewhere.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class FragmentPurchaseHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerPurchaseHistory;

  @NonNull
  public final ProgressBar progressBarPurchaseHistory;

  @NonNull
  public final RecyclerView rvPurchasePurchaseHistory;

  @NonNull
  public final TextView tvAmountPurchaseHistory;

  @NonNull
  public final TextView tvNoPurchaseHistory;

  @NonNull
  public final TextView tvRemarksPurchaseHistory;

  public FragmentPurchaseHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerPurchaseHistory, @NonNull ProgressBar progressBarPurchaseHistory, @NonNull RecyclerView rvPurchasePurchaseHistory, @NonNull TextView tvAmountPurchaseHistory, @NonNull TextView tvNoPurchaseHistory, @NonNull TextView tvRemarksPurchaseHistory) {
    this.rootView = rootView;
    this.dividerPurchaseHistory = dividerPurchaseHistory;
    this.progressBarPurchaseHistory = progressBarPurchaseHistory;
    this.rvPurchasePurchaseHistory = rvPurchasePurchaseHistory;
    this.tvAmountPurchaseHistory = tvAmountPurchaseHistory;
    this.tvNoPurchaseHistory = tvNoPurchaseHistory;
    this.tvRemarksPurchaseHistory = tvRemarksPurchaseHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always passed as false because LayoutInflater would otherwise return the parent,
    // and bind needs the inflated root. The parent is still passed so that the root's layout
    // params fit it. Attaching is done by hand below, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_purchase_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A break therefore leaves id naming the first view
    // not found, in the order listed here, and the remaining lookups are skipped.
    missingId: {
      id = R.id.dividerPurchaseHistory;
      View dividerPurchaseHistory = ViewBindings.findChildViewById(rootView, id);
      if (dividerPurchaseHistory == null) {
        break missingId;
      }
      id = R.id.progressBarPurchaseHistory;
      ProgressBar progressBarPurchaseHistory = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPurchaseHistory == null) {
        break missingId;
      }
      id = R.id.rvPurchasePurchaseHistory;
      RecyclerView rvPurchasePurchaseHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvPurchasePurchaseHistory == null) {
        break missingId;
      }
      id = R.id.tvAmountPurchaseHistory;
      TextView tvAmountPurchaseHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPurchaseHistory == null) {
        break missingId;
      }
      id = R.id.tvNoPurchaseHistory;
      TextView tvNoPurchaseHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPurchaseHistory == null) {
        break missingId;
      }
      id = R.id.tvRemarksPurchaseHistory;
      TextView tvRemarksPurchaseHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarksPurchaseHistory == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast needs the root itself to be a
      // ConstraintLayout, otherwise ClassCastException is thrown instead of the missing-view
      // error.
      return new FragmentPurchaseHistoryBinding((ConstraintLayout) rootView, dividerPurchaseHistory, progressBarPurchaseHistory, rvPurchasePurchaseHistory, tvAmountPurchaseHistory, tvNoPurchaseHistory, tvRemarksPurchaseHistory);
    }
    // For example, if the divider and progress bar are found but the RecyclerView is not, id is
    // still R.id.rvPurchasePurchaseHistory and the message ends with that resource's name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
