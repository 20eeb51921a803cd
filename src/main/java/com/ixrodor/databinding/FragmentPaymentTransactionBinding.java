/*
 * Holds the views of the fragment_payment_transaction layout, a ScrollView root with a
 * MaterialCardView, a back image, a ProgressBar, a transactions RecyclerView and four text views.
 * The inflate overloads create the tree and pass its root to bind. bind finds the eight children
 * by id in field order and throws a NullPointerException naming the first that is missing.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;

public final class FragmentPaymentTransactionBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as MaterialCardView; bind throws ClassCastException if the view under this id is of
   * another class.
   */
  @NonNull
  public final MaterialCardView clPaymentTransaction;

  @NonNull
  public final ImageView ivPaymentTransactionBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPaymentTransaction;

  @NonNull
  public final TextView tvAmountNepal;

  @NonNull
  public final TextView tvPaymentTransactionEmpty;

  @NonNull
  public final TextView tvPaymentTransactionTitle;

  @NonNull
  public final TextView tvTransaction;

  /**
   * Public, so instances can be made without bind, and nothing here rejects null arguments.
   */
  public FragmentPaymentTransactionBinding(@NonNull ScrollView rootView, @NonNull MaterialCardView clPaymentTransaction, @NonNull ImageView ivPaymentTransactionBack, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPaymentTransaction, @NonNull TextView tvAmountNepal, @NonNull TextView tvPaymentTransactionEmpty, @NonNull TextView tvPaymentTransactionTitle, @NonNull TextView tvTransaction) {
    this.rootView = rootView;
    this.clPaymentTransaction = clPaymentTransaction;
    this.ivPaymentTransactionBack = ivPaymentTransactionBack;
    this.progressBar = progressBar;
    this.rvPaymentTransaction = rvPaymentTransaction;
    this.tvAmountNepal = tvAmountNepal;
    this.tvPaymentTransactionEmpty = tvPaymentTransactionEmpty;
    this.tvPaymentTransactionTitle = tvPaymentTransactionTitle;
    this.tvTransaction = tvTransaction;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is kept false so the ScrollView root is what bind receives.
    View root = inflater.inflate(R.layout.fragment_payment_transaction, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentTransactionBinding bind(@NonNull View rootView) {
    // Holds the id being searched, which the message uses after a failed lookup.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are absent the earliest field in
      // that order is reported.
      id = R.id.clPaymentTransaction;
      MaterialCardView clPaymentTransaction = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentTransaction == null) {
        break missingId;
      }
      id = R.id.ivPaymentTransactionBack;
      ImageView ivPaymentTransactionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentTransactionBack == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvPaymentTransaction;
      RecyclerView rvPaymentTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentTransaction == null) {
        break missingId;
      }
      id = R.id.tvAmountNepal;
      TextView tvAmountNepal = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountNepal == null) {
        break missingId;
      }
      id = R.id.tvPaymentTransactionEmpty;
      TextView tvPaymentTransactionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTransactionEmpty == null) {
        break missingId;
      }
      id = R.id.tvPaymentTransactionTitle;
      TextView tvPaymentTransactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTransactionTitle == null) {
        break missingId;
      }
      id = R.id.tvTransaction;
      TextView tvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTransaction == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ScrollView.
      return new FragmentPaymentTransactionBinding((ScrollView) rootView, clPaymentTransaction, ivPaymentTransactionBack, progressBar, rvPaymentTransaction, tvAmountNepal, tvPaymentTransactionEmpty, tvPaymentTransactionTitle, tvTransaction);
    }
    // Example: a layout without tvPaymentTransactionEmpty passes five lookups and reports that id
    // on the sixth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
