package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentLinkSocialAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFacebookLinkAccount;

  @NonNull
  public final MaterialButton btnGoogleLinkAccount;

  @NonNull
  public final ImageView ivBack;

  private FragmentLinkSocialAccountBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnFacebookLinkAccount, @NonNull MaterialButton btnGoogleLinkAccount, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.btnFacebookLinkAccount = btnFacebookLinkAccount;
    this.btnGoogleLinkAccount = btnGoogleLinkAccount;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkSocialAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkSocialAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_link_social_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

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

      return new FragmentLinkSocialAccountBinding((ConstraintLayout) rootView, btnFacebookLinkAccount, btnGoogleLinkAccount, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
