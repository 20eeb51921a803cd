/*
 * Inflates component_linear_progress_bar, or binds an existing copy of it, and exposes its
 * ConstraintLayout root plus a progress indicator and two text views. Both inflate overloads end
 * in bind, which looks up each child by ID in a fixed order. bind either returns a complete
 * binding or throws, naming the first ID it could not find. DiagnosticReportStatsCardBinding calls
 * bind directly on included views to reuse this layout.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixrodor.app.R;

public final class ComponentLinearProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    @NonNull
    public final TextView progressCountText;

    @NonNull
    public final TextView progressTitleText;

  public ComponentLinearProgressBarBinding(@NonNull ConstraintLayout rootView, @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView progressCountText, @NonNull TextView progressTitleText) {
    this.rootView = rootView;
        this.progressIndicator = progressIndicator;
        this.progressCountText = progressCountText;
        this.progressTitleText = progressTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLinearProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLinearProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view. The inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.component_linear_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    @NonNull
    public static ComponentLinearProgressBarBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so when a lookup returns null and breaks out, id
        // names exactly that view. For example, a layout missing tvProgressCount skips the
        // tvProgressTitle lookup and reports tvProgressCount.
        missingId: {
            id = R.id.lpiProgress;
            LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
      }
            id = R.id.tvProgressCount;
            TextView progressCountText = ViewBindings.findChildViewById(rootView, id);
            if (progressCountText == null) {
                break missingId;
      }
            id = R.id.tvProgressTitle;
            TextView progressTitleText = ViewBindings.findChildViewById(rootView, id);
            if (progressTitleText == null) {
                break missingId;
      }

      return new ComponentLinearProgressBarBinding((ConstraintLayout) rootView, progressIndicator, progressCountText, progressTitleText);
    }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
