package com.ixrodor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixrodor.app.R;

/**
 * Keeps three required child views. The root is only type-checked in bind, never stored.
 */
public final class ComponentLinearProgressBarBinding implements ViewBinding {

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    @NonNull
    public final TextView progressCountText;

    @NonNull
    public final TextView progressTitleText;

    public ComponentLinearProgressBarBinding(@NonNull LinearProgressIndicator progressIndicator,
            @NonNull TextView progressCountText, @NonNull TextView progressTitleText) {
        this.progressIndicator = progressIndicator;
        this.progressCountText = progressCountText;
        this.progressTitleText = progressTitleText;
    }

    /**
     * Looks up the children in field order, so when several are absent only the first,
     * lpiProgress, is named. A root that is not a ConstraintLayout fails with ClassCastException,
     * but only after all three children are found.
     */
    @NonNull
    public static ComponentLinearProgressBarBinding bind(@NonNull View rootView) {

        // id always holds the ID of the lookup in progress, and the exception message after the
        // block depends on that.
        int id;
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

            // The root is expected to be a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            return new ComponentLinearProgressBarBinding(progressIndicator, progressCountText, progressTitleText);
        }
        // Turns the int ID into its resource name, so the error reads for example "...ID:
        // package:id/tvProgressCount".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
