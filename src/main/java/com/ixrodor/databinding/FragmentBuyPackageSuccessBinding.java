/*
 * Binds the fragment_buy_package_success layout, whose root is a ScrollView, to eight required
 * views and one nested BonusPackageReceivedBinding. inflate creates the tree and calls bind. bind
 * finds the eight views by id and then wraps the ilBonusPackage subtree with its own binding
 * class. The first id not found ends it with a NullPointerException naming that id.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class FragmentBuyPackageSuccessBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as android.widget.ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnPackageBuySuccessOkay;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivPackageBuySuccessBack;

  /**
   * loadingLayout is a RelativeLayout held as a plain child reference; it is required, like every
   * other field.
   */
  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final RecyclerView rvBuyPackageSuccess;

  @NonNull
  public final TextView tvPackageBuySuccessTitle;

  @NonNull
  public final TextView tvPurchaseBuySuccessDescription;

  @NonNull
  public final TextView tvYouHaveReceived;

  /**
   * A binding object, not a View; the views under ilBonusPackage are reached through its fields.
   */
  @NonNull
  public final BonusPackageReceivedBinding ilBonusPackage;

  /**
   * Copies the ten references as given, with no validation.
   */
  public FragmentBuyPackageSuccessBinding(@NonNull ScrollView rootView, @NonNull Button btnPackageBuySuccessOkay, @NonNull ConstraintLayout clMain, @NonNull ImageView ivPackageBuySuccessBack, @NonNull RelativeLayout loadingLayout, @NonNull RecyclerView rvBuyPackageSuccess, @NonNull TextView tvPackageBuySuccessTitle, @NonNull TextView tvPurchaseBuySuccessDescription, @NonNull TextView tvYouHaveReceived, @NonNull BonusPackageReceivedBinding ilBonusPackage) {
    this.rootView = rootView;
    this.btnPackageBuySuccessOkay = btnPackageBuySuccessOkay;
    this.clMain = clMain;
    this.ivPackageBuySuccessBack = ivPackageBuySuccessBack;
    this.loadingLayout = loadingLayout;
    this.rvBuyPackageSuccess = rvBuyPackageSuccess;
    this.tvPackageBuySuccessTitle = tvPackageBuySuccessTitle;
    this.tvPurchaseBuySuccessDescription = tvPurchaseBuySuccessDescription;
    this.tvYouHaveReceived = tvYouHaveReceived;
    this.ilBonusPackage = ilBonusPackage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and returns the root detached.
   */
  @NonNull
  public static FragmentBuyPackageSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false keeps the returned view equal to the layout root; addView then attaches it
   * if asked, and needs a non-null parent to do so.
   */
  @NonNull
  public static FragmentBuyPackageSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buy_package_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order inside the labeled block; the first null breaks out to the
   * error path.
   */
  @NonNull
  public static FragmentBuyPackageSuccessBinding bind(@NonNull View rootView) {
    // Tracks the id being searched for so the error can name it.
    int id;
    missingId: {
      // Example: with btnPackageBuySuccessOkay present but clMain missing, the block breaks with
      // id = R.id.clMain and the later ids are never searched.
      id = R.id.btnPackageBuySuccessOkay;
      Button btnPackageBuySuccessOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnPackageBuySuccessOkay == null) {
        break missingId;
      }
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }
      id = R.id.ivPackageBuySuccessBack;
      ImageView ivPackageBuySuccessBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPackageBuySuccessBack == null) {
        break missingId;
      }
      id = R.id.loadingLayout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      id = R.id.rvBuyPackageSuccess;
      RecyclerView rvBuyPackageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rvBuyPackageSuccess == null) {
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
      id = R.id.tvYouHaveReceived;
      TextView tvYouHaveReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvYouHaveReceived == null) {
        break missingId;
      }
      id = R.id.ilBonusPackage;
      // Found as a plain View because only its subtree matters; the typed wrapper is made on the
      // next numbered line.
      View ilBonusPackageView = ViewBindings.findChildViewById(rootView, id);
      if (ilBonusPackageView == null) {
        break missingId;
      }
      // An exception from BonusPackageReceivedBinding.bind is not caught here and propagates as
      // is.
      BonusPackageReceivedBinding ilBonusPackage = BonusPackageReceivedBinding.bind(ilBonusPackageView);

      // Requires a ScrollView root; any other type throws ClassCastException.
      return new FragmentBuyPackageSuccessBinding((ScrollView) rootView, btnPackageBuySuccessOkay, clMain, ivPackageBuySuccessBack, loadingLayout, rvBuyPackageSuccess, tvPackageBuySuccessTitle, tvPurchaseBuySuccessDescription, tvYouHaveReceived, ilBonusPackage);
    }
    // Converts the failing id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
