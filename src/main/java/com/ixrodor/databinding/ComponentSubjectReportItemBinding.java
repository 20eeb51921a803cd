/*
 * Inflates component_subject_report_item or binds an existing copy, exposing its LinearLayout root
 * and one TextView. Both inflate overloads funnel into bind, and the private constructor leaves
 * bind as the only shown way to build the binding.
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

public final class ComponentSubjectReportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

    /**
     * Bound from R.id.tvReportName, not from an ID matching the field name.
     */
    @NonNull
  public final TextView tvTitle;

  private ComponentSubjectReportItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

    @NonNull
  public static ComponentSubjectReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSubjectReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached so bind receives the layout root; it joins parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.component_subject_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    @NonNull
    public static ComponentSubjectReportItemBinding bind(@NonNull View rootView) {
        int id;
        // A single lookup guards the block; when tvReportName is absent, the break reaches the
        // exception with id set to that ID.
        missingId: {
      id = R.id.tvReportName;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
                break missingId;
      }

      return new ComponentSubjectReportItemBinding((LinearLayout) rootView, tvTitle);
    }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
