package com.ixrodor.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodor.app.R;

/**
 * The root is exposed as the field root, not rootView.
 */
public final class PaymentMethodItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView paymentTitle;

  public PaymentMethodItemBinding(@NonNull ConstraintLayout root, @NonNull CheckBox checkBox,
      @NonNull ImageView logo, @NonNull TextView paymentTitle) {
    this.root = root;
    this.checkBox = checkBox;
    this.logo = logo;
    this.paymentTitle = paymentTitle;
  }

  @NonNull
  public static PaymentMethodItemBinding bind(@NonNull View rootView) {
    int id;
    // The checkbox and logo are checked before the root cast, so a wrong root type surfaces as
    // ClassCastException only once both views exist.
    missingId: {
      id = R.id.checkBoxPackageBuy;
      CheckBox checkBoxPackageBuy = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPackageBuy == null) {
        break missingId;
      }

      id = R.id.ivPackageBuyLogo;
      ImageView ivPackageBuyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPackageBuyLogo == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvPackageBuyPayment;
      TextView tvPackageBuyPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageBuyPayment == null) {
        break missingId;
      }

      return new PaymentMethodItemBinding(root, checkBoxPackageBuy, ivPackageBuyLogo,
          tvPackageBuyPayment);
    }
    // id names the first of the three IDs found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
