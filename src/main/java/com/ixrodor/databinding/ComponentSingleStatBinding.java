package com.ixrodor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodor.app.R;

/**
 * Keeps three TextViews from a ConstraintLayout root, which itself is not retained.
 */
public final class ComponentSingleStatBinding implements ViewBinding {

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView numberText;

    @NonNull
    public final TextView statTitleText;

    /**
     * All three parameters are TextView, so their order alone ties each to its field.
     */
    public ComponentSingleStatBinding(@NonNull TextView infoText, @NonNull TextView numberText,
            @NonNull TextView statTitleText) {
        this.infoText = infoText;
        this.numberText = numberText;
        this.statTitleText = statTitleText;
    }

    /**
     * Throws NullPointerException for the first absent ID in the order tvStatInfo, tvStatNumber,
     * tvStatTitle. If all exist but the root is not a ConstraintLayout, it throws
     * ClassCastException instead.
     */
    @NonNull
    public static ComponentSingleStatBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            id = R.id.tvStatInfo;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.tvStatNumber;
            TextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }

            id = R.id.tvStatTitle;
            TextView statTitleText = ViewBindings.findChildViewById(rootView, id);
            if (statTitleText == null) {
                break missingId;
            }

            // The root is expected to be a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            return new ComponentSingleStatBinding(infoText, numberText, statTitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
