package com.ixrodor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.ixrodor.app.R;

/**
 * Keeps eleven views: the MaterialCardView root and ten TextViews for completed, mastered and
 * viewed values, their totals, the title, detail, info and viewed time.
 */
public final class DiagnosticReportSubjectCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final TextView completedText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView masteredText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView totalCompletedText;

    @NonNull
    public final TextView totalMasteredText;

    @NonNull
    public final TextView totalViewedText;

    @NonNull
    public final TextView viewedText;

    @NonNull
    public final TextView viewedTimeText;

    public DiagnosticReportSubjectCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView completedText,
            @NonNull TextView detailText, @NonNull TextView infoText, @NonNull TextView masteredText,
            @NonNull TextView titleText, @NonNull TextView totalCompletedText, @NonNull TextView totalMasteredText,
            @NonNull TextView totalViewedText, @NonNull TextView viewedText, @NonNull TextView viewedTimeText) {
        this.rootView = rootView;
        this.completedText = completedText;
        this.detailText = detailText;
        this.infoText = infoText;
        this.masteredText = masteredText;
        this.titleText = titleText;
        this.totalCompletedText = totalCompletedText;
        this.totalMasteredText = totalMasteredText;
        this.totalViewedText = totalViewedText;
        this.viewedText = viewedText;
        this.viewedTimeText = viewedTimeText;
    }

    /**
     * Performs fourteen lookups in a fixed order: a divider, three ImageViews, then ten TextViews.
     * Only the first missing view is named in the NullPointerException, and later ones are never
     * checked.
     */
    @NonNull
    public static DiagnosticReportSubjectCardBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root that is not a MaterialCardView fails with
        // ClassCastException first.
        MaterialCardView rootCard = (MaterialCardView) rootView;

        int id;
        missingId: {
            // The divider and the three ImageViews are required by bind but have no fields, so
            // removing any of them from the layout still breaks binding.
            id = R.id.dividerOverviewSubject;
            MaterialDivider dividerOverviewSubject = ViewBindings.findChildViewById(rootView, id);
            if (dividerOverviewSubject == null) {
                break missingId;
            }

            id = R.id.ivOverviewSubjectCompleted;
            ImageView ivOverviewSubjectCompleted = ViewBindings.findChildViewById(rootView, id);
            if (ivOverviewSubjectCompleted == null) {
                break missingId;
            }

            id = R.id.ivOverviewSubjectMastered;
            ImageView ivOverviewSubjectMastered = ViewBindings.findChildViewById(rootView, id);
            if (ivOverviewSubjectMastered == null) {
                break missingId;
            }

            id = R.id.ivOverviewSubjectViewed;
            ImageView ivOverviewSubjectViewed = ViewBindings.findChildViewById(rootView, id);
            if (ivOverviewSubjectViewed == null) {
                break missingId;
            }

            // From here each TextView found is passed on in the same order as the constructor's
            // parameters.
            id = R.id.tvOverviewSubjectCompleted;
            TextView tvOverviewSubjectCompleted = ViewBindings.findChildViewById(rootView, id);
            if (tvOverviewSubjectCompleted == null) {
                break missingId;
            }

            id = R.id.tvOverviewSubjectDetail;
            TextView tvOverviewSubjectDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvOverviewSubjectDetail == null) {
                break missingId;
            }

            id = R.id.tvOverviewSubjectInfo;
            TextView tvOverviewSubjectInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvOverviewSubjectInfo == null) {
                break missingId;
            }

            id = R.id.tvOverviewSubjectMastered;
            TextView tvOverviewSubjectMastered = ViewBindings.findChildViewById(rootView, id);
            if (tvOverviewSubjectMastered == null) {
                break missingId;
            }

            id = R.id.tvOverviewSubjectTitle;
            TextView tvOverviewSubjectTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOverviewSubjectTitle == null) {
                break missingId;
            }

            id = R.id.tvOverviewSubjectTotalCompleted;
            TextView tvOverviewSubjectTotalCompleted = ViewBindings.findChildViewById(rootView, id);
            if (tvOverviewSubjectTotalCompleted == null) {
                break missingId;
            }

            id = R.id.tvOverviewSubjectTotalMastered;
            TextView tvOverviewSubjectTotalMastered = ViewBindings.findChildViewById(rootView, id);
            if (tvOverviewSubjectTotalMastered == null) {
                break missingId;
            }

            id = R.id.tvOverviewSubjectTotalViewed;
            TextView tvOverviewSubjectTotalViewed = ViewBindings.findChildViewById(rootView, id);
            if (tvOverviewSubjectTotalViewed == null) {
                break missingId;
            }

            id = R.id.tvOverviewSubjectViewed;
            TextView tvOverviewSubjectViewed = ViewBindings.findChildViewById(rootView, id);
            if (tvOverviewSubjectViewed == null) {
                break missingId;
            }

            id = R.id.tvOverviewSubjectViewedTime;
            TextView tvOverviewSubjectViewedTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOverviewSubjectViewedTime == null) {
                break missingId;
            }

            // Ten TextView arguments of one type: a swap compiles and binds text to the wrong
            // field, so keep this order in line with the parameter list.
            return new DiagnosticReportSubjectCardBinding(rootCard, tvOverviewSubjectCompleted,
                    tvOverviewSubjectDetail, tvOverviewSubjectInfo, tvOverviewSubjectMastered,
                    tvOverviewSubjectTitle, tvOverviewSubjectTotalCompleted, tvOverviewSubjectTotalMastered,
                    tvOverviewSubjectTotalViewed, tvOverviewSubjectViewed, tvOverviewSubjectViewedTime);
        }
        // getResourceName gives a name such as package:id/ivOverviewSubjectMastered instead of the
        // raw int ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
