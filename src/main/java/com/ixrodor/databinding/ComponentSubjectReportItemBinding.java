package com.ixrodor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodor.app.R;

/**
 * Keeps the ConstraintLayout root and the report name text.
 */
public final class ComponentSubjectReportItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView reportNameText;

    public ComponentSubjectReportItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView reportNameText) {
        this.rootLayout = rootLayout;
        this.reportNameText = reportNameText;
    }

    @NonNull
    public static ComponentSubjectReportItemBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root of the wrong type fails with
        // ClassCastException even when children are also missing.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        int id;
        missingId: {
            // ivReportArrow must be present or bind throws, even though the binding keeps no
            // reference to it.
            id = R.id.ivReportArrow;
            ImageView reportArrowImageView = ViewBindings.findChildViewById(rootView, id);
            if (reportArrowImageView == null) {
                break missingId;
            }

            id = R.id.tvReportName;
            TextView reportNameText = ViewBindings.findChildViewById(rootView, id);
            if (reportNameText == null) {
                break missingId;
            }

            return new ComponentSubjectReportItemBinding(rootLayout, reportNameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
