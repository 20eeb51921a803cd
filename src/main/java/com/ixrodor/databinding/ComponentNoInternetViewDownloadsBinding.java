/*
 * Inflates component_no_internet_view_downloads or binds an existing copy, exposing its
 * ConstraintLayout root, a MaterialButton and two text views. inflate delegates to bind, which
 * finds each child by resource ID and stores it under a field name that differs from the ID.
 * Fields must therefore be matched to IDs by reading bind, not by their names.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class ComponentNoInternetViewDownloadsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

    /**
     * Looked up under R.id.btnViewDownloads in bind; the field name and the layout ID differ.
     */
    @NonNull
    public final MaterialButton viewDownloadsButton;

    /**
     * Looked up under R.id.itSeemsNoInternet in bind.
     */
    @NonNull
    public final TextView seemsNoInternetText;

    /**
     * Looked up under R.id.noInternetConnection in bind.
     */
    @NonNull
    public final TextView noInternetText;

  public ComponentNoInternetViewDownloadsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton viewDownloadsButton, @NonNull TextView seemsNoInternetText, @NonNull TextView noInternetText) {
    this.rootView = rootView;
        this.viewDownloadsButton = viewDownloadsButton;
        this.seemsNoInternetText = seemsNoInternetText;
        this.noInternetText = noInternetText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentNoInternetViewDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentNoInternetViewDownloadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and attached by hand only on request, so bind always sees the
    // layout root.
    View root = inflater.inflate(R.layout.component_no_internet_view_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    @NonNull
    public static ComponentNoInternetViewDownloadsBinding bind(@NonNull View rootView) {

        int id;
        // Each miss breaks out with id still holding the ID just searched. For example, a layout
        // lacking itSeemsNoInternet throws with that resource name and never looks up
        // noInternetConnection.
        missingId: {
            id = R.id.btnViewDownloads;
            MaterialButton viewDownloadsButton = ViewBindings.findChildViewById(rootView, id);
            if (viewDownloadsButton == null) {
                break missingId;
      }
            id = R.id.itSeemsNoInternet;
            TextView seemsNoInternetText = ViewBindings.findChildViewById(rootView, id);
            if (seemsNoInternetText == null) {
                break missingId;
      }
            id = R.id.noInternetConnection;
            TextView noInternetText = ViewBindings.findChildViewById(rootView, id);
            if (noInternetText == null) {
                break missingId;
      }

      return new ComponentNoInternetViewDownloadsBinding((ConstraintLayout) rootView, viewDownloadsButton, seemsNoInternetText, noInternetText);
    }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
