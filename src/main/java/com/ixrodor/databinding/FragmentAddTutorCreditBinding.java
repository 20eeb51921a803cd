/*
 * Binds the fragment_add_tutor_credit layout: a ConstraintLayout root, thirteen required views and
 * two nested PaymentMethodItemBinding instances. inflate builds the layout and calls bind. bind
 * finds each plain view by id in declaration order, then wraps the subtrees under
 * eSewaViewPackageBuy and melderelViewPackageBuy with PaymentMethodItemBinding.bind. The first id
 * not found ends it with a NullPointerException naming that id. Otherwise all references land in
 * final fields for callers to use.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;
import com.ixrodor.components.MstTextInputLayout;

/**
 * Final class whose only state is the final view references set in the constructor.
 */
public final class FragmentAddTutorCreditBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ImageFilterView ivProfilePic;

  /**
   * Typed MstTextInputLayout; the cast on assignment in bind fails with ClassCastException if the
   * view with this id is of another class.
   */
  @NonNull
  public final MstTextInputLayout tilTutorCredits;

  /**
   * tvTutorCredits is an AutoCompleteTextView and is distinct from tvTutorCredit further down,
   * which is a plain TextView; the two ids are looked up separately.
   */
  @NonNull
  public final AutoCompleteTextView tvTutorCredits;

  @NonNull
  public final TextView tvAddCredits;

  @NonNull
  public final TextView tvAddTutorCredit;

  @NonNull
  public final TextView tvHowManyTutorCredit;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final TextView tvTutorCredit;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  /**
   * Both payment fields share the PaymentMethodItemBinding type but wrap different subtrees, so
   * changes made through one do not reach the other.
   */
  @NonNull
  public final PaymentMethodItemBinding eSewaViewPackageBuy;

  @NonNull
  public final PaymentMethodItemBinding melderelViewPackageBuy;

  /**
   * Stores all sixteen references unchecked; only bind verifies that each one exists.
   */
  public FragmentAddTutorCreditBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnContinue, @NonNull ImageView ivBackButton, @NonNull ImageFilterView ivProfilePic, @NonNull MstTextInputLayout tilTutorCredits, @NonNull AutoCompleteTextView tvTutorCredits, @NonNull TextView tvAddCredits, @NonNull TextView tvAddTutorCredit, @NonNull TextView tvHowManyTutorCredit, @NonNull TextView tvPaymentType, @NonNull TextView tvRemaining, @NonNull TextView tvTutorCredit, @NonNull TextView tvUserEmail, @NonNull TextView tvUserName, @NonNull PaymentMethodItemBinding eSewaViewPackageBuy, @NonNull PaymentMethodItemBinding melderelViewPackageBuy) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivBackButton = ivBackButton;
    this.ivProfilePic = ivProfilePic;
    this.tilTutorCredits = tilTutorCredits;
    this.tvTutorCredits = tvTutorCredits;
    this.tvAddCredits = tvAddCredits;
    this.tvAddTutorCredit = tvAddTutorCredit;
    this.tvHowManyTutorCredit = tvHowManyTutorCredit;
    this.tvPaymentType = tvPaymentType;
    this.tvRemaining = tvRemaining;
    this.tvTutorCredit = tvTutorCredit;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
    this.eSewaViewPackageBuy = eSewaViewPackageBuy;
    this.melderelViewPackageBuy = melderelViewPackageBuy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment.
   */
  @NonNull
  public static FragmentAddTutorCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false makes inflate return the layout root itself, which bind needs; addView then
   * attaches it when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentAddTutorCreditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_tutor_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block missingId collects every failed lookup into one error path. Normal
   * completion returns from inside the block.
   */
  @NonNull
  public static FragmentAddTutorCreditBinding bind(@NonNull View rootView) {
    // id keeps the id being searched so the error can name it.
    int id;
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.ivProfilePic;
      ImageFilterView ivProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }
      id = R.id.tilTutorCredits;
      MstTextInputLayout tilTutorCredits = ViewBindings.findChildViewById(rootView, id);
      if (tilTutorCredits == null) {
        break missingId;
      }
      id = R.id.tvTutorCredits;
      AutoCompleteTextView tvTutorCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorCredits == null) {
        break missingId;
      }
      id = R.id.tvAddCredits;
      TextView tvAddCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCredits == null) {
        break missingId;
      }
      id = R.id.tvAddTutorCredit;
      TextView tvAddTutorCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTutorCredit == null) {
        break missingId;
      }
      id = R.id.tvHowManyTutorCredit;
      TextView tvHowManyTutorCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvHowManyTutorCredit == null) {
        break missingId;
      }
      id = R.id.tvPaymentType;
      TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }
      id = R.id.tvRemaining;
      TextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }
      id = R.id.tvTutorCredit;
      TextView tvTutorCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorCredit == null) {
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
      // The two nested bindings are built after all plain views are found, so a missing plain view
      // is reported before a missing payment subtree.
      id = R.id.eSewaViewPackageBuy;
      View eSewaViewPackageBuyView = ViewBindings.findChildViewById(rootView, id);
      if (eSewaViewPackageBuyView == null) {
        break missingId;
      }
      // Any exception from PaymentMethodItemBinding.bind passes straight out of this method; it is
      // not turned into the missing-view message.
      PaymentMethodItemBinding eSewaViewPackageBuy = PaymentMethodItemBinding.bind(eSewaViewPackageBuyView);
      // Reassigned only after the first nested bind returns, so a failure on the second subtree
      // names melderelViewPackageBuy.
      id = R.id.melderelViewPackageBuy;
      View melderelViewPackageBuyView = ViewBindings.findChildViewById(rootView, id);
      if (melderelViewPackageBuyView == null) {
        break missingId;
      }
      PaymentMethodItemBinding melderelViewPackageBuy = PaymentMethodItemBinding.bind(melderelViewPackageBuyView);

      // Requires the root to be a ConstraintLayout; another root type fails here with
      // ClassCastException.
      return new FragmentAddTutorCreditBinding((ConstraintLayout) rootView, btnContinue, ivBackButton, ivProfilePic, tilTutorCredits, tvTutorCredits, tvAddCredits, tvAddTutorCredit, tvHowManyTutorCredit, tvPaymentType, tvRemaining, tvTutorCredit, tvUserEmail, tvUserName, eSewaViewPackageBuy, melderelViewPackageBuy);
    }
    // Produces the readable package:id/entry form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding is never returned with any of its sixteen fields left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
