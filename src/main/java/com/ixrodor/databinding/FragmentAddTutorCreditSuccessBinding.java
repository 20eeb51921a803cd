/*
 * Binds the fragment_add_tutor_credit_success layout, whose root is a ScrollView, to twelve
 * required child views. inflate creates the tree and passes its root to bind. bind searches for
 * the ids one at a time and returns a fully filled binding, or else throws a NullPointerException
 * naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class FragmentAddTutorCreditSuccessBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as an android.widget.ScrollView, not a NestedScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnOkay;

  /**
   * clMain and loadingLayout are containers held as plain views. Their own children are found
   * separately by id, not through these fields.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final TextView tvCreditTopUpSuccess;

  /**
   * tvCurrentTutorCredit and tvCurrentTutorCreditLabel are two separate ids, each checked on its
   * own.
   */
  @NonNull
  public final TextView tvCurrentTutorCredit;

  @NonNull
  public final TextView tvCurrentTutorCreditLabel;

  @NonNull
  public final TextView tvTitleBar;

  @NonNull
  public final TextView tvTutorCreditAdded;

  @NonNull
  public final TextView tvTutorCreditRedeemed;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  /**
   * Copies the thirteen references as given, with no check that they exist or share a tree.
   */
  public FragmentAddTutorCreditSuccessBinding(@NonNull ScrollView rootView, @NonNull Button btnOkay, @NonNull ConstraintLayout clMain, @NonNull ImageView ivBackButton, @NonNull RelativeLayout loadingLayout, @NonNull TextView tvCreditTopUpSuccess, @NonNull TextView tvCurrentTutorCredit, @NonNull TextView tvCurrentTutorCreditLabel, @NonNull TextView tvTitleBar, @NonNull TextView tvTutorCreditAdded, @NonNull TextView tvTutorCreditRedeemed, @NonNull TextView tvUserEmail, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.clMain = clMain;
    this.ivBackButton = ivBackButton;
    this.loadingLayout = loadingLayout;
    this.tvCreditTopUpSuccess = tvCreditTopUpSuccess;
    this.tvCurrentTutorCredit = tvCurrentTutorCredit;
    this.tvCurrentTutorCreditLabel = tvCurrentTutorCreditLabel;
    this.tvTitleBar = tvTitleBar;
    this.tvTutorCreditAdded = tvTutorCreditAdded;
    this.tvTutorCreditRedeemed = tvTutorCreditRedeemed;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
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
  public static FragmentAddTutorCreditSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that root is the layout's own top view; addView attaches it on
   * request and fails with a NullPointerException if parent is null.
   */
  @NonNull
  public static FragmentAddTutorCreditSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_tutor_credit_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view whose subtree holds the twelve ids is enough; it need not have come from inflate.
   * Lookups stop at the first failure.
   */
  @NonNull
  public static FragmentAddTutorCreditSuccessBinding bind(@NonNull View rootView) {
    // The id under test; after a break it names the view that was not found.
    int id;
    missingId: {
      // Example: if btnOkay is absent, the block is left at once with id = R.id.btnOkay and none
      // of the other eleven ids are searched.
      id = R.id.btnOkay;
      Button btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      // loadingLayout is required like the rest; a layout variant without it cannot be bound by
      // this class.
      id = R.id.loadingLayout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      id = R.id.tvCreditTopUpSuccess;
      TextView tvCreditTopUpSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTopUpSuccess == null) {
        break missingId;
      }
      id = R.id.tvCurrentTutorCredit;
      TextView tvCurrentTutorCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTutorCredit == null) {
        break missingId;
      }
      id = R.id.tvCurrentTutorCreditLabel;
      TextView tvCurrentTutorCreditLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTutorCreditLabel == null) {
        break missingId;
      }
      id = R.id.tvTitleBar;
      TextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }
      id = R.id.tvTutorCreditAdded;
      TextView tvTutorCreditAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorCreditAdded == null) {
        break missingId;
      }
      id = R.id.tvTutorCreditRedeemed;
      TextView tvTutorCreditRedeemed = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorCreditRedeemed == null) {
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

      // All twelve children exist at this point. Casting the root to ScrollView fails with
      // ClassCastException for any other root type.
      return new FragmentAddTutorCreditSuccessBinding((ScrollView) rootView, btnOkay, clMain, ivBackButton, loadingLayout, tvCreditTopUpSuccess, tvCurrentTutorCredit, tvCurrentTutorCreditLabel, tvTitleBar, tvTutorCreditAdded, tvTutorCreditRedeemed, tvUserEmail, tvUserName);
    }
    // Converts the failing id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id; any others stay undetected until that one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
