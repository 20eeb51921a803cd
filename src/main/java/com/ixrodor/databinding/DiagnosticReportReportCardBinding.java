package com.ixrodor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.ixrodor.app.R;

/**
 * Exposes the MaterialCardView root, a RecyclerView and two TextViews.
 */
public final class DiagnosticReportReportCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final RecyclerView diagnosticRecyclerView;

    @NonNull
    public final TextView noSubjectDataText;

    @NonNull
    public final TextView reportTitleText;

    public DiagnosticReportReportCardBinding(@NonNull MaterialCardView rootView,
            @NonNull RecyclerView diagnosticRecyclerView, @NonNull TextView noSubjectDataText,
            @NonNull TextView reportTitleText) {
        this.rootView = rootView;
        this.diagnosticRecyclerView = diagnosticRecyclerView;
        this.noSubjectDataText = noSubjectDataText;
        this.reportTitleText = reportTitleText;
    }

    @NonNull
    public static DiagnosticReportReportCardBinding bind(@NonNull View rootView) {
        // Casting first means a root that is not a MaterialCardView throws ClassCastException
        // before any child is looked up.
        MaterialCardView rootCard = (MaterialCardView) rootView;

        int id;
        missingId: {
            // dividerReportTitle is required: if it is absent, bind throws, even though no field
            // keeps it.
            id = R.id.dividerReportTitle;
            MaterialDivider dividerReportTitle = ViewBindings.findChildViewById(rootView, id);
            if (dividerReportTitle == null) {
                break missingId;
            }

            id = R.id.rvReportDiagnostic;
            RecyclerView diagnosticRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (diagnosticRecyclerView == null) {
                break missingId;
            }

            id = R.id.tvNoSubjectData;
            TextView noSubjectDataText = ViewBindings.findChildViewById(rootView, id);
            if (noSubjectDataText == null) {
                break missingId;
            }

            id = R.id.tvReportDiagnosticTitle;
            TextView reportTitleText = ViewBindings.findChildViewById(rootView, id);
            if (reportTitleText == null) {
                break missingId;
            }

            // After the root come the recycler, then the no-data text, then the title, matching
            // the constructor. The two TextViews can be swapped without a compile error.
            return new DiagnosticReportReportCardBinding(rootCard, diagnosticRecyclerView,
                    noSubjectDataText, reportTitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
