/*
 * Binds an existing view tree whose root is a ConstraintLayout containing a
 * LinearProgressIndicator. bind looks up the indicator by ID and builds the binding, or throws at
 * once if the indicator is absent.
 */
package com.ixrodor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixrodor.app.R;

public final class ComponentLinearLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearProgressIndicator linearLoadingIndicator;

    public ComponentLinearLoadingBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearProgressIndicator linearLoadingIndicator) {
        this.rootView = rootView;
        this.linearLoadingIndicator = linearLoadingIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComponentLinearLoadingBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block lets a failed lookup jump past the return to the shared error path,
        // with id still holding the ID that was not found.
        missingId:
        {
            id = R.id.linearLoadingIndicator;
            LinearProgressIndicator linearLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (linearLoadingIndicator == null) {
                break missingId;
            }

            return new ComponentLinearLoadingBinding((ConstraintLayout) rootView, linearLoadingIndicator);
        }
        // getResourceName turns the numeric ID into its resource name, so the NullPointerException
        // message names the missing view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
