/*
 * Holds typed, final references to the views of the fragment_redeem_coupon layout: a redeem
 * button, four EditTexts, two ImageViews and three TextViews. inflate creates the layout and
 * passes its root to bind. bind looks each child up by id in a fixed order and either builds the
 * binding or throws, naming the first absent id. getRoot returns the same root the lookups ran
 * against.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentRedeemCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRedeem;

  /**
   * The four coupon fields are separate views with their own ids; bind checks them in order 1 to
   * 4, so the first missing one is the one reported.
   */
  @NonNull
  public final EditText etCoupon1;

  @NonNull
  public final EditText etCoupon2;

  @NonNull
  public final EditText etCoupon3;

  @NonNull
  public final EditText etCoupon4;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final TextView tvAssignmentHead;

  @NonNull
  public final TextView tvCodeError;

  @NonNull
  public final TextView tvEnterCoupon;

  public FragmentRedeemCouponBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnRedeem, @NonNull EditText etCoupon1, @NonNull EditText etCoupon2, @NonNull EditText etCoupon3, @NonNull EditText etCoupon4, @NonNull ImageView ivBackButton, @NonNull ImageView ivCoupon, @NonNull TextView tvAssignmentHead, @NonNull TextView tvCodeError, @NonNull TextView tvEnterCoupon) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.etCoupon1 = etCoupon1;
    this.etCoupon2 = etCoupon2;
    this.etCoupon3 = etCoupon3;
    this.etCoupon4 = etCoupon4;
    this.ivBackButton = ivBackButton;
    this.ivCoupon = ivCoupon;
    this.tvAssignmentHead = tvAssignmentHead;
    this.tvCodeError = tvCodeError;
    this.tvEnterCoupon = tvEnterCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is kept false so inflate returns the new root rather than the parent; here the parent
    // only supplies layout params. The manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_redeem_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemCouponBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search so that breaking out of this labeled block leaves it set
    // to the view that was not found. The code after the block runs only after such a break.
    missingId: {
      id = R.id.btnRedeem;
      // findChildViewById returns its result as the declared type, so a view with this id of
      // another class fails here with ClassCastException rather than with the missing-id message.
      MaterialButton btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }
      id = R.id.etCoupon1;
      EditText etCoupon1 = ViewBindings.findChildViewById(rootView, id);
      if (etCoupon1 == null) {
        break missingId;
      }
      id = R.id.etCoupon2;
      EditText etCoupon2 = ViewBindings.findChildViewById(rootView, id);
      if (etCoupon2 == null) {
        break missingId;
      }
      id = R.id.etCoupon3;
      EditText etCoupon3 = ViewBindings.findChildViewById(rootView, id);
      if (etCoupon3 == null) {
        break missingId;
      }
      id = R.id.etCoupon4;
      EditText etCoupon4 = ViewBindings.findChildViewById(rootView, id);
      if (etCoupon4 == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.ivCoupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }
      id = R.id.tvAssignmentHead;
      TextView tvAssignmentHead = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentHead == null) {
        break missingId;
      }
      id = R.id.tvCodeError;
      TextView tvCodeError = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeError == null) {
        break missingId;
      }
      id = R.id.tvEnterCoupon;
      TextView tvEnterCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCoupon == null) {
        break missingId;
      }

      // Runs only when all ten views were found; the cast requires the root itself to be a
      // ConstraintLayout.
      return new FragmentRedeemCouponBinding((ConstraintLayout) rootView, btnRedeem, etCoupon1, etCoupon2, etCoupon3, etCoupon4, ivBackButton, ivCoupon, tvAssignmentHead, tvCodeError, tvEnterCoupon);
    }
    // For example, with the button, etCoupon1 and etCoupon2 present but etCoupon3 absent, id is
    // R.id.etCoupon3, and its name in package:type/entry form is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
