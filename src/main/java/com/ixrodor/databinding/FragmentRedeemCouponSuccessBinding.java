/*
 * Binds the views of the fragment_redeem_coupon_success layout to final public fields. inflate
 * builds the layout and hands its root to bind. bind looks up eleven children by id, one after
 * another, and stops at the first absent one to throw with its resource name. Otherwise it passes
 * them all, with the root cast to ConstraintLayout, to the constructor. The resulting object only
 * holds references and never reassigns them.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentRedeemCouponSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOkay;

  @NonNull
  public final ImageView ivBackButton;

  /**
   * Typed as LinearLayout, so the view with this id must be one, or the lookup in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvBuyPackageSuccess;

  @NonNull
  public final TextView tvAssignmentHead;

  @NonNull
  public final TextView tvPackageBuySuccessTitle;

  @NonNull
  public final TextView tvPurchaseBuySuccessDescription;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvYouHave;

  /**
   * Parameters are positional and several share the TextView type, so the argument order in bind
   * must match this list exactly; a swap would still compile.
   */
  public FragmentRedeemCouponSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnOkay, @NonNull ImageView ivBackButton, @NonNull LinearLayout llMain, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvBuyPackageSuccess, @NonNull TextView tvAssignmentHead, @NonNull TextView tvPackageBuySuccessTitle, @NonNull TextView tvPurchaseBuySuccessDescription, @NonNull TextView tvUserEmail, @NonNull TextView tvUserName, @NonNull TextView tvYouHave) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.ivBackButton = ivBackButton;
    this.llMain = llMain;
    this.progressBar = progressBar;
    this.rvBuyPackageSuccess = rvBuyPackageSuccess;
    this.tvAssignmentHead = tvAssignmentHead;
    this.tvPackageBuySuccessTitle = tvPackageBuySuccessTitle;
    this.tvPurchaseBuySuccessDescription = tvPurchaseBuySuccessDescription;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
    this.tvYouHave = tvYouHave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemCouponSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemCouponSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed so inflate returns the new root instead of the parent. Attaching is done
    // separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_redeem_coupon_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemCouponSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its search so that, after a break, the code following this block
    // knows which view was missing; only the first absent view in this order is reported.
    missingId: {
      id = R.id.btnOkay;
      // findChildViewById searches the views below rootView, so an id carried by the root itself
      // would not be found.
      MaterialButton btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvBuyPackageSuccess;
      RecyclerView rvBuyPackageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rvBuyPackageSuccess == null) {
        break missingId;
      }
      id = R.id.tvAssignmentHead;
      TextView tvAssignmentHead = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentHead == null) {
        break missingId;
      }
      id = R.id.tvPackageBuySuccessTitle;
      TextView tvPackageBuySuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageBuySuccessTitle == null) {
        break missingId;
      }
      id = R.id.tvPurchaseBuySuccessDescription;
      TextView tvPurchaseBuySuccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseBuySuccessDescription == null) {
        break missingId;
      }
      id = R.id.tvUserEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }
      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }
      id = R.id.tvYouHave;
      TextView tvYouHave = ViewBindings.findChildViewById(rootView, id);
      if (tvYouHave == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed.
      return new FragmentRedeemCouponSuccessBinding((ConstraintLayout) rootView, btnOkay, ivBackButton, llMain, progressBar, rvBuyPackageSuccess, tvAssignmentHead, tvPackageBuySuccessTitle, tvPurchaseBuySuccessDescription, tvUserEmail, tvUserName, tvYouHave);
    }
    // For instance, if btnOkay, ivBackButton and llMain are present but progressBar is not, id
    // holds R.id.progressBar and the message is the fixed prefix followed by that id's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
