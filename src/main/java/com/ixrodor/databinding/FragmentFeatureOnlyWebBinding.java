/*
 * Binds the fragment_feature_only_web layout, a LinearLayout root holding three text views and an
 * okay button. The constructor is private, so instances come only from bind, which checks the four
 * IDs in field order and throws on the first that does not resolve. inflate builds the view tree,
 * optionally adds it to a parent, then hands the root to bind.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentFeatureOnlyWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFeatureWeb;

  @NonNull
  public final TextView tvRecordingFeature;

  @NonNull
  public final TextView tvUseWb;

  @NonNull
  public final MaterialButton btnOkay;

  /**
   * Private, so every instance has passed bind's lookups and its four views were found under the
   * given root.
   */
  private FragmentFeatureOnlyWebBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFeatureWeb, @NonNull TextView tvRecordingFeature, @NonNull TextView tvUseWb, @NonNull MaterialButton btnOkay) {
    this.rootView = rootView;
    this.tvFeatureWeb = tvFeatureWeb;
    this.tvRecordingFeature = tvRecordingFeature;
    this.tvUseWb = tvUseWb;
    this.btnOkay = btnOkay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeatureOnlyWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is returned detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeatureOnlyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feature_only_web, parent, false);
    // The root is added to parent before bind runs. A missing view therefore throws after the root
    // is already in parent's children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeatureOnlyWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvFeatureWeb;
      TextView tvFeatureWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureWeb == null) {
        break missingId;
      }

      id = R.id.tvRecordingFeature;
      TextView tvRecordingFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingFeature == null) {
        break missingId;
      }

      id = R.id.tvUseWb;
      TextView tvUseWb = ViewBindings.findChildViewById(rootView, id);
      if (tvUseWb == null) {
        break missingId;
      }

      id = R.id.btnOkay;
      MaterialButton btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, matching getRoot's return type, or this cast
      // throws ClassCastException.
      return new FragmentFeatureOnlyWebBinding((LinearLayout) rootView, tvFeatureWeb, tvRecordingFeature, tvUseWb, btnOkay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view aborts with a NullPointerException whose message carries that view's full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
