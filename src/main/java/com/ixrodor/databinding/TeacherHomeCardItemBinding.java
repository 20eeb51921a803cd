package com.ixrodor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodor.app.R;
import com.ixrodor.components.MstChip;

/**
 * Views of one home card; after bind, root and cardLayout always refer to the same object.
 */
public final class TeacherHomeCardItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MstChip chipOnlyOnWeb;
    public final ConstraintLayout cardLayout;
    public final TextView tvSingleCardDescription;
    public final TextView tvSingleCardTitle;

    public TeacherHomeCardItemBinding(ConstraintLayout root, MstChip chipOnlyOnWeb, ConstraintLayout cardLayout, TextView tvSingleCardDescription, TextView tvSingleCardTitle) {
        this.root = root;
        this.chipOnlyOnWeb = chipOnlyOnWeb;
        this.cardLayout = cardLayout;
        this.tvSingleCardDescription = tvSingleCardDescription;
        this.tvSingleCardTitle = tvSingleCardTitle;
    }

    /**
     * Requires the chip and both text views; the first one missing is named in the exception.
     */
    public static TeacherHomeCardItemBinding bind(View view) {
        int i = R.id.chipOnlyOnWeb;
        MstChip mstChip = (MstChip) ViewBindings.findChildViewById(view, R.id.chipOnlyOnWeb);
        if (mstChip != null) {
            // The cast runs only after the chip is found, and i is not reset for it, so a wrong
            // root type throws ClassCastException, not the named exception.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.tvSingleCardDescription;
            TextView tvSingleCardDescription = (TextView) ViewBindings.findChildViewById(view, R.id.tvSingleCardDescription);
            if (tvSingleCardDescription != null) {
                i = R.id.tvSingleCardTitle;
                TextView tvSingleCardTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvSingleCardTitle);
                if (tvSingleCardTitle != null) {
                    // The root view is also the card layout itself.
                    return new TeacherHomeCardItemBinding(constraintLayout, mstChip, constraintLayout, tvSingleCardDescription, tvSingleCardTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
