/*
 * Binds the fragment_buy_package layout, whose root is a ScrollView, to ten required views and
 * three nested PaymentMethodItemBinding instances. inflate builds the tree and hands the root to
 * bind. bind first finds the plain views by id, then wraps the subtrees eSewaViewPackageBuy,
 * fonePayViewPackageBuy and melderelViewPackageBuy with PaymentMethodItemBinding.bind. A missing
 * id at any step ends it with a NullPointerException naming that id.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentBuyPackageBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as an android.widget.ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnContinuePayment;

  @NonNull
  public final ImageView ivPackageBuyBack;

  /**
   * tvPackageBuySummary and tvPackageSummary are distinct ids, both required.
   */
  @NonNull
  public final TextView tvContactInfo;

  @NonNull
  public final TextView tvPackageBuyBack;

  @NonNull
  public final TextView tvPackageBuyPaymentMethod;

  @NonNull
  public final TextView tvPackageBuyPrice;

  @NonNull
  public final TextView tvPackageBuySummary;

  @NonNull
  public final TextView tvPackageBuyTitle;

  @NonNull
  public final TextView tvPackageSummary;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * The three payment fields share one binding type but each wraps its own subtree, so they hold
   * independent view references.
   */
  @NonNull
  public final PaymentMethodItemBinding eSewaViewPackageBuy;

  @NonNull
  public final PaymentMethodItemBinding fonePayViewPackageBuy;

  @NonNull
  public final PaymentMethodItemBinding melderelViewPackageBuy;

  /**
   * Takes fourteen arguments matching the field order and stores them unchecked.
   */
  public FragmentBuyPackageBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnContinuePayment, @NonNull ImageView ivPackageBuyBack, @NonNull TextView tvContactInfo, @NonNull TextView tvPackageBuyBack, @NonNull TextView tvPackageBuyPaymentMethod, @NonNull TextView tvPackageBuyPrice, @NonNull TextView tvPackageBuySummary, @NonNull TextView tvPackageBuyTitle, @NonNull TextView tvPackageSummary, @NonNull TextView tvTotalPrice, @NonNull PaymentMethodItemBinding eSewaViewPackageBuy, @NonNull PaymentMethodItemBinding fonePayViewPackageBuy, @NonNull PaymentMethodItemBinding melderelViewPackageBuy) {
    this.rootView = rootView;
    this.btnContinuePayment = btnContinuePayment;
    this.ivPackageBuyBack = ivPackageBuyBack;
    this.tvContactInfo = tvContactInfo;
    this.tvPackageBuyBack = tvPackageBuyBack;
    this.tvPackageBuyPaymentMethod = tvPackageBuyPaymentMethod;
    this.tvPackageBuyPrice = tvPackageBuyPrice;
    this.tvPackageBuySummary = tvPackageBuySummary;
    this.tvPackageBuyTitle = tvPackageBuyTitle;
    this.tvPackageSummary = tvPackageSummary;
    this.tvTotalPrice = tvTotalPrice;
    this.eSewaViewPackageBuy = eSewaViewPackageBuy;
    this.fonePayViewPackageBuy = fonePayViewPackageBuy;
    this.melderelViewPackageBuy = melderelViewPackageBuy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the root is returned detached.
   */
  @NonNull
  public static FragmentBuyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the result is the layout root that bind expects; addView
   * attaches it on request and needs a non-null parent.
   */
  @NonNull
  public static FragmentBuyPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buy_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block missingId gives every lookup one shared failure path; success returns from
   * inside the block.
   */
  @NonNull
  public static FragmentBuyPackageBinding bind(@NonNull View rootView) {
    // id is declared before the block so its value at the break is still readable afterwards.
    int id;
    missingId: {
      // Example: if btnContinuePayment is absent, id is R.id.btnContinuePayment at the break and
      // no further ids are tried.
      id = R.id.btnContinuePayment;
      MaterialButton btnContinuePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuePayment == null) {
        break missingId;
      }
      id = R.id.ivPackageBuyBack;
      ImageView ivPackageBuyBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPackageBuyBack == null) {
        break missingId;
      }
      id = R.id.tvContactInfo;
      TextView tvContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvContactInfo == null) {
        break missingId;
      }
      id = R.id.tvPackageBuyBack;
      TextView tvPackageBuyBack = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageBuyBack == null) {
        break missingId;
      }
      id = R.id.tvPackageBuyPaymentMethod;
      TextView tvPackageBuyPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageBuyPaymentMethod == null) {
        break missingId;
      }
      id = R.id.tvPackageBuyPrice;
      TextView tvPackageBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageBuyPrice == null) {
        break missingId;
      }
      id = R.id.tvPackageBuySummary;
      TextView tvPackageBuySummary = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageBuySummary == null) {
        break missingId;
      }
      id = R.id.tvPackageBuyTitle;
      TextView tvPackageBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageBuyTitle == null) {
        break missingId;
      }
      id = R.id.tvPackageSummary;
      TextView tvPackageSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageSummary == null) {
        break missingId;
      }
      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }
      // Nested subtrees come after all plain views, so a missing plain view is always reported
      // first.
      id = R.id.eSewaViewPackageBuy;
      View eSewaViewPackageBuyView = ViewBindings.findChildViewById(rootView, id);
      if (eSewaViewPackageBuyView == null) {
        break missingId;
      }
      // Whatever PaymentMethodItemBinding.bind throws is not caught, so it leaves this method
      // unchanged, bypassing the message below.
      PaymentMethodItemBinding eSewaViewPackageBuy = PaymentMethodItemBinding.bind(eSewaViewPackageBuyView);
      // Set only after the previous nested bind returns, so each failure names the right subtree
      // id.
      id = R.id.fonePayViewPackageBuy;
      View fonePayViewPackageBuyView = ViewBindings.findChildViewById(rootView, id);
      if (fonePayViewPackageBuyView == null) {
        break missingId;
      }
      PaymentMethodItemBinding fonePayViewPackageBuy = PaymentMethodItemBinding.bind(fonePayViewPackageBuyView);
      id = R.id.melderelViewPackageBuy;
      View melderelViewPackageBuyView = ViewBindings.findChildViewById(rootView, id);
      if (melderelViewPackageBuyView == null) {
        break missingId;
      }
      PaymentMethodItemBinding melderelViewPackageBuy = PaymentMethodItemBinding.bind(melderelViewPackageBuyView);

      // All thirteen lookups have succeeded; the root cast throws ClassCastException unless the
      // root is a ScrollView.
      return new FragmentBuyPackageBinding((ScrollView) rootView, btnContinuePayment, ivPackageBuyBack, tvContactInfo, tvPackageBuyBack, tvPackageBuyPaymentMethod, tvPackageBuyPrice, tvPackageBuySummary, tvPackageBuyTitle, tvPackageSummary, tvTotalPrice, eSewaViewPackageBuy, fonePayViewPackageBuy, melderelViewPackageBuy);
    }
    // Turns the failing id into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first missing id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
