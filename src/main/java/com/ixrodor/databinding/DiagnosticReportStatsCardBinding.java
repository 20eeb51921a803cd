package com.ixrodor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;
import com.ixrodor.components.MstTabLayout;

/**
 * Two fields are nested ComponentLinearProgressBarBinding objects, each bound from an included
 * view inside this card.
 */
public final class DiagnosticReportStatsCardBinding implements ViewBinding {

    @NonNull
    public final ComponentLinearProgressBarBinding completionComponent;

    @NonNull
    public final MaterialCardView rootCard;

    @NonNull
    public final ComponentLinearProgressBarBinding globalCompletionComponent;

    @NonNull
    public final MstTabLayout tabLayout;

    public DiagnosticReportStatsCardBinding(@NonNull ComponentLinearProgressBarBinding completionComponent,
            @NonNull MaterialCardView rootCard,
            @NonNull ComponentLinearProgressBarBinding globalCompletionComponent,
            @NonNull MstTabLayout tabLayout) {
        this.completionComponent = completionComponent;
        this.rootCard = rootCard;
        this.globalCompletionComponent = globalCompletionComponent;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static DiagnosticReportStatsCardBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            id = R.id.completionComponent;
            // Fetched as a plain View because the nested binding class does its own typed lookups.
            View completionComponent = ViewBindings.findChildViewById(rootView, id);
            if (completionComponent == null) {
                break missingId;
            }

            // A nested bind throws its own NullPointerException, naming an inner ID such as
            // lpiProgress rather than completionComponent.
            ComponentLinearProgressBarBinding completionComponentBinding = ComponentLinearProgressBarBinding
                    .bind(completionComponent);

            // The root cast sits between the two components, so a wrong root type is reported only
            // after the first component has bound.
            MaterialCardView rootCard = (MaterialCardView) rootView;
            id = R.id.globalCompletionComponent;
            View globalCompletionComponent = ViewBindings.findChildViewById(rootView, id);
            if (globalCompletionComponent == null) {
                break missingId;
            }

            ComponentLinearProgressBarBinding globalCompletionComponentBinding = ComponentLinearProgressBarBinding
                    .bind(globalCompletionComponent);

            // llStatsCard must exist for bind to succeed, though no field holds it.
            id = R.id.llStatsCard;
            LinearLayout llStatsCard = ViewBindings.findChildViewById(rootView, id);
            if (llStatsCard == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            MstTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            return new DiagnosticReportStatsCardBinding(completionComponentBinding, rootCard,
                    globalCompletionComponentBinding, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
