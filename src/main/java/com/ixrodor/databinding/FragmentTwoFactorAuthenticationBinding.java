/*
 * Exposes three views of the fragment_two_factor_authentication layout, one of them an included
 * layout wrapped in PopupGuideItemBinding. inflate calls bind, which finds each id in order and
 * throws a NullPointerException naming the first absent one.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class FragmentTwoFactorAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final TextView textView4;

  /**
   * Holds the nested binding built from the view under twoFactor, not that view itself.
   */
  @NonNull
  public final PopupGuideItemBinding twoFactor;

  public FragmentTwoFactorAuthenticationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackButton, @NonNull TextView textView4, @NonNull PopupGuideItemBinding twoFactor) {
    this.rootView = rootView;
    this.ivBackButton = ivBackButton;
    this.textView4 = textView4;
    this.twoFactor = twoFactor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoFactorAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFactorAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the layout root that bind needs;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_two_factor_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoFactorAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks past the return to the throw, and id keeps its value.
    missingId: {
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }
      id = R.id.twoFactor;
      View twoFactorView = ViewBindings.findChildViewById(rootView, id);
      if (twoFactorView == null) {
        break missingId;
      }
      // The include is wrapped right after it is found, so PopupGuideItemBinding.bind runs before
      // the constructor call.
      PopupGuideItemBinding twoFactor = PopupGuideItemBinding.bind(twoFactorView);

      return new FragmentTwoFactorAuthenticationBinding((ConstraintLayout) rootView, ivBackButton, textView4, twoFactor);
    }
    // Example: an absent textView4 gives a message whose resource name ends in id/textView4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
