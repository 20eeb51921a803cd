/*
 * Binds R.layout.fragment_link_social_account, a layout with a ConstraintLayout root, to thirteen
 * typed fields; two of them, clFacebook and clGoogle, are themselves ConstraintLayouts nested
 * under that root. Control flows from inflate to bind to the constructor. inflate produces the
 * root, and bind resolves each id beneath it in a fixed order and fails fast on the first absent
 * one. The constructor only stores what bind found, and apart from these references the object
 * holds no state.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentLinkSocialAccountBinding implements ViewBinding {
  /**
   * Set once in the constructor; getRoot is its only reader.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFacebookLinkAccount;

  @NonNull
  public final MaterialButton btnGoogleLinkAccount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout clFacebook;

  @NonNull
  public final ConstraintLayout clGoogle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFacebookAccountEmail;

  @NonNull
  public final TextView tvFacebookAccountInfo;

  @NonNull
  public final TextView tvFacebookAccountName;

  @NonNull
  public final TextView tvGoogleAccountEmail;

  @NonNull
  public final TextView tvGoogleAccountInfo;

  @NonNull
  public final TextView tvGoogleAccountName;

  @NonNull
  public final TextView tvLinkedSocialAccount;

  /**
   * Public, so a binding can also be built directly from views without the lookups in bind; in
   * that case nothing checks that the arguments belong to one tree.
   */
  public FragmentLinkSocialAccountBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnFacebookLinkAccount, @NonNull MaterialButton btnGoogleLinkAccount, @NonNull ImageView ivBack, @NonNull ConstraintLayout clFacebook, @NonNull ConstraintLayout clGoogle, @NonNull ProgressBar progressBar, @NonNull TextView tvFacebookAccountEmail, @NonNull TextView tvFacebookAccountInfo, @NonNull TextView tvFacebookAccountName, @NonNull TextView tvGoogleAccountEmail, @NonNull TextView tvGoogleAccountInfo, @NonNull TextView tvGoogleAccountName, @NonNull TextView tvLinkedSocialAccount) {
    this.rootView = rootView;
    this.btnFacebookLinkAccount = btnFacebookLinkAccount;
    this.btnGoogleLinkAccount = btnGoogleLinkAccount;
    this.ivBack = ivBack;
    this.clFacebook = clFacebook;
    this.clGoogle = clGoogle;
    this.progressBar = progressBar;
    this.tvFacebookAccountEmail = tvFacebookAccountEmail;
    this.tvFacebookAccountInfo = tvFacebookAccountInfo;
    this.tvFacebookAccountName = tvFacebookAccountName;
    this.tvGoogleAccountEmail = tvGoogleAccountEmail;
    this.tvGoogleAccountInfo = tvGoogleAccountInfo;
    this.tvGoogleAccountName = tvGoogleAccountName;
    this.tvLinkedSocialAccount = tvLinkedSocialAccount;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, the only combination where a null
   * parent is allowed.
   */
  @NonNull
  public static FragmentLinkSocialAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and only then added with addView, so bind receives the
   * layout's own root view rather than parent.
   */
  @NonNull
  public static FragmentLinkSocialAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_link_social_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Thirteen lookups run in field order; each failure breaks out with id set to the id just tried.
   */
  @NonNull
  public static FragmentLinkSocialAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnFacebookLinkAccount;
      MaterialButton btnFacebookLinkAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebookLinkAccount == null) {
        break missingId;
      }
      id = R.id.btnGoogleLinkAccount;
      MaterialButton btnGoogleLinkAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLinkAccount == null) {
        break missingId;
      }
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.clFacebook;
      // The nested ConstraintLayouts are looked up like any other view. Views placed inside them
      // are still reached by the later lookups, because the search covers all descendants of
      // rootView, not only its direct children.
      ConstraintLayout clFacebook = ViewBindings.findChildViewById(rootView, id);
      if (clFacebook == null) {
        break missingId;
      }
      id = R.id.clGoogle;
      ConstraintLayout clGoogle = ViewBindings.findChildViewById(rootView, id);
      if (clGoogle == null) {
        break missingId;
      }
      // R.id.progressBar is also used by other layouts, which does not clash because each lookup
      // is confined to the subtree under rootView.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.tvFacebookAccountEmail;
      TextView tvFacebookAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebookAccountEmail == null) {
        break missingId;
      }
      id = R.id.tvFacebookAccountInfo;
      TextView tvFacebookAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebookAccountInfo == null) {
        break missingId;
      }
      id = R.id.tvFacebookAccountName;
      TextView tvFacebookAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebookAccountName == null) {
        break missingId;
      }
      id = R.id.tvGoogleAccountEmail;
      TextView tvGoogleAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleAccountEmail == null) {
        break missingId;
      }
      id = R.id.tvGoogleAccountInfo;
      TextView tvGoogleAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleAccountInfo == null) {
        break missingId;
      }
      id = R.id.tvGoogleAccountName;
      TextView tvGoogleAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleAccountName == null) {
        break missingId;
      }
      id = R.id.tvLinkedSocialAccount;
      TextView tvLinkedSocialAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedSocialAccount == null) {
        break missingId;
      }

      // The cast is checked only at runtime: a root of any other class makes bind throw
      // ClassCastException instead of the missing-view error.
      return new FragmentLinkSocialAccountBinding((ConstraintLayout) rootView, btnFacebookLinkAccount, btnGoogleLinkAccount, ivBack, clFacebook, clGoogle, progressBar, tvFacebookAccountEmail, tvFacebookAccountInfo, tvFacebookAccountName, tvGoogleAccountEmail, tvGoogleAccountInfo, tvGoogleAccountName, tvLinkedSocialAccount);
    }
    // getResourceName turns the int id into its package-qualified resource name for the message,
    // for example the name of btnGoogleLinkAccount when that button is the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
