/*
 * Inflates component_single_stat or binds an existing copy, exposing its LinearLayout root and
 * three text views. inflate delegates to bind, which resolves the views by ID in order and throws,
 * naming the first ID not found. The constructor is private, so bind and the inflate overloads
 * that call it are the only ways shown to obtain an instance.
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

import com.ixrodor.app.R;

public final class ComponentSingleStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

    /**
     * Holds the view with ID tvStatTitle; none of the three field names follow their IDs.
     */
    @NonNull
  public final TextView textViewMedium2;

    /**
     * Holds the view with ID tvStatNumber.
     */
    @NonNull
  public final TextView textViewMedium3;

    /**
     * Holds the view with ID tvStatInfo.
     */
    @NonNull
  public final TextView interFont1;

  private ComponentSingleStatBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewMedium2, @NonNull TextView textViewMedium3, @NonNull TextView interFont1) {
    this.rootView = rootView;
    this.textViewMedium2 = textViewMedium2;
    this.textViewMedium3 = textViewMedium3;
    this.interFont1 = interFont1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSingleStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSingleStatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_single_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    @NonNull
    public static ComponentSingleStatBinding bind(@NonNull View rootView) {

        int id;
        // A null lookup breaks out with id left on the failing ID. For example, a missing
        // tvStatNumber stops the search before tvStatInfo and is the name reported.
        missingId: {
      id = R.id.tvStatTitle;
      TextView textViewMedium2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewMedium2 == null) {
        break missingId;
      }
      id = R.id.tvStatNumber;
      TextView textViewMedium3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewMedium3 == null) {
        break missingId;
      }
            id = R.id.tvStatInfo;
      TextView interFont1 = ViewBindings.findChildViewById(rootView, id);
      if (interFont1 == null) {
                break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ComponentSingleStatBinding((LinearLayout) rootView, textViewMedium2, textViewMedium3, interFont1);
    }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
