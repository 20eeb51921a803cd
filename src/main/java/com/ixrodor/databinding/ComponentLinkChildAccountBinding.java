/*
 * Inflates component_link_child_account or binds an existing copy, exposing its ScrollView root
 * and seven child views. These are a verify button, an MstOtpView, a progress bar and four text
 * views. inflate only creates the view tree and hands it to bind. bind resolves each child by ID
 * in declaration order, and the constructor just stores the results, so every public field is
 * non-null once a binding exists through bind.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;
import com.ixrodor.components.MstOtpView;

public final class ComponentLinkChildAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

    @NonNull
  public final MaterialButton btnVerifyKey;

    @NonNull
  public final MstOtpView otpLinkChild;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
  public final TextView tvLinkChildDescription;

    @NonNull
  public final AppCompatTextView tvLinkChildHeader;

    @NonNull
  public final TextView tvLinkChildInvalid;

    @NonNull
  public final TextView tvLinkChildSubHeader;

  public ComponentLinkChildAccountBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnVerifyKey, @NonNull MstOtpView otpLinkChild, @NonNull ProgressBar progressBar, @NonNull TextView tvLinkChildDescription, @NonNull AppCompatTextView tvLinkChildHeader, @NonNull TextView tvLinkChildInvalid, @NonNull TextView tvLinkChildSubHeader) {
    this.rootView = rootView;
    this.btnVerifyKey = btnVerifyKey;
    this.otpLinkChild = otpLinkChild;
        this.progressBar = progressBar;
    this.tvLinkChildDescription = tvLinkChildDescription;
    this.tvLinkChildHeader = tvLinkChildHeader;
    this.tvLinkChildInvalid = tvLinkChildInvalid;
    this.tvLinkChildSubHeader = tvLinkChildSubHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLinkChildAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLinkChildAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated without attaching and then added by hand only when attachToParent is
    // true. The caller decides whether the parent owns the view, while bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.component_link_child_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLinkChildAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss. The break leaves id set to that
    // view's ID, and the code after the block turns it into the exception message.
    missingId: {
      id = R.id.btnVerifyKey;
      MaterialButton btnVerifyKey = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyKey == null) {
        break missingId;
      }
      id = R.id.otpLinkChild;
      MstOtpView otpLinkChild = ViewBindings.findChildViewById(rootView, id);
      if (otpLinkChild == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.tvLinkChildDescription;
      TextView tvLinkChildDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkChildDescription == null) {
        break missingId;
      }
      id = R.id.tvLinkChildHeader;
      // tvLinkChildHeader is taken as an AppCompatTextView, so the view under this ID must be that
      // type or a subclass. Because findChildViewById returns a generic type, a mismatch surfaces
      // as a ClassCastException at this assignment rather than as null.
      AppCompatTextView tvLinkChildHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkChildHeader == null) {
        break missingId;
      }
      id = R.id.tvLinkChildInvalid;
      TextView tvLinkChildInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkChildInvalid == null) {
        break missingId;
      }
      id = R.id.tvLinkChildSubHeader;
      TextView tvLinkChildSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkChildSubHeader == null) {
        break missingId;
      }

      // The root is cast to ScrollView here; any other root type throws ClassCastException even
      // when every child was found.
      return new ComponentLinkChildAccountBinding((ScrollView) rootView, btnVerifyKey, otpLinkChild, progressBar, tvLinkChildDescription, tvLinkChildHeader, tvLinkChildInvalid, tvLinkChildSubHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
