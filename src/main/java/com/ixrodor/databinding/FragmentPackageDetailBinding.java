/*
 * Binds the fragment_package_detail layout, a ScrollView root holding a buy button, two images, a
 * contents RecyclerView, an MstTabLayout, six text views and one bonus row view wrapped in
 * PackageContentItemBinding. The inflate overloads build the tree and pass its root to bind. bind
 * looks each child up by id and wraps the bonus row only after finding it. It throws a
 * NullPointerException with the resource name of the first id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;
import com.ixrodor.components.MstTabLayout;

public final class FragmentPackageDetailBinding implements ViewBinding {
  /**
   * getRoot exposes this with its ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnBuyPackage;

  @NonNull
  public final ImageView ivPackageBack;

  @NonNull
  public final ImageView ivPackageDetail;

  @NonNull
  public final RecyclerView rvPackageContents;

  /**
   * A view of a class other than MstTabLayout under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final MstTabLayout tabLayout;

  @NonNull
  public final TextView tvPackageBonuses;

  @NonNull
  public final TextView tvPackageContents;

  @NonNull
  public final TextView tvPackageDescription;

  @NonNull
  public final TextView tvPackagePrice;

  @NonNull
  public final TextView tvPackageTitle;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Nested binding over the bonus row view, which bind checks last.
   */
  @NonNull
  public final PackageContentItemBinding ilBonusPackage;

  public FragmentPackageDetailBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnBuyPackage, @NonNull ImageView ivPackageBack, @NonNull ImageView ivPackageDetail, @NonNull RecyclerView rvPackageContents, @NonNull MstTabLayout tabLayout, @NonNull TextView tvPackageBonuses, @NonNull TextView tvPackageContents, @NonNull TextView tvPackageDescription, @NonNull TextView tvPackagePrice, @NonNull TextView tvPackageTitle, @NonNull TextView tvTotalPrice, @NonNull PackageContentItemBinding ilBonusPackage) {
    this.rootView = rootView;
    this.btnBuyPackage = btnBuyPackage;
    this.ivPackageBack = ivPackageBack;
    this.ivPackageDetail = ivPackageDetail;
    this.rvPackageContents = rvPackageContents;
    this.tabLayout = tabLayout;
    this.tvPackageBonuses = tvPackageBonuses;
    this.tvPackageContents = tvPackageContents;
    this.tvPackageDescription = tvPackageDescription;
    this.tvPackagePrice = tvPackagePrice;
    this.tvPackageTitle = tvPackageTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.ilBonusPackage = ilBonusPackage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the ScrollView root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached so bind receives the ScrollView root, which its cast needs.
    View root = inflater.inflate(R.layout.fragment_package_detail, parent, false);
    if (attachToParent) {
      // parent is required to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a failed one it holds the missing id.
    int id;
    missingId: {
      // The lookups follow the field order, so the first missing field in that order is the one
      // reported.
      id = R.id.btnBuyPackage;
      MaterialButton btnBuyPackage = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyPackage == null) {
        break missingId;
      }
      id = R.id.ivPackageBack;
      ImageView ivPackageBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPackageBack == null) {
        break missingId;
      }
      id = R.id.ivPackageDetail;
      ImageView ivPackageDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivPackageDetail == null) {
        break missingId;
      }
      id = R.id.rvPackageContents;
      RecyclerView rvPackageContents = ViewBindings.findChildViewById(rootView, id);
      if (rvPackageContents == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      MstTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.tvPackageBonuses;
      TextView tvPackageBonuses = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageBonuses == null) {
        break missingId;
      }
      id = R.id.tvPackageContents;
      TextView tvPackageContents = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageContents == null) {
        break missingId;
      }
      id = R.id.tvPackageDescription;
      TextView tvPackageDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageDescription == null) {
        break missingId;
      }
      id = R.id.tvPackagePrice;
      TextView tvPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagePrice == null) {
        break missingId;
      }
      id = R.id.tvPackageTitle;
      TextView tvPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTitle == null) {
        break missingId;
      }
      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }
      // The bonus row is checked for null as a plain View before it is wrapped.
      id = R.id.ilBonusPackage;
      View ilBonusPackageView = ViewBindings.findChildViewById(rootView, id);
      if (ilBonusPackageView == null) {
        break missingId;
      }
      // Any exception from PackageContentItemBinding.bind leaves this method directly, bypassing
      // the missing-id message.
      PackageContentItemBinding ilBonusPackage = PackageContentItemBinding.bind(ilBonusPackageView);

      // Throws ClassCastException if the root is not a ScrollView.
      return new FragmentPackageDetailBinding((ScrollView) rootView, btnBuyPackage, ivPackageBack, ivPackageDetail, rvPackageContents, tabLayout, tvPackageBonuses, tvPackageContents, tvPackageDescription, tvPackagePrice, tvPackageTitle, tvTotalPrice, ilBonusPackage);
    }
    // Example: if both tvTotalPrice and ilBonusPackage are missing, the walk stops at
    // tvTotalPrice, the eleventh lookup, so the row is never wrapped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
