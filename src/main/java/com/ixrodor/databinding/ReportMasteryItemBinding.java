package com.ixrodor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.ixrodor.app.R;

/**
 * View references for one mastery row, filled by bind; every field is non-null once bind returns.
 */
public final class ReportMasteryItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivMasteryArrow;
    public final ImageView ivMasteryIcon;
    public final TextView tvMasteryTitle;
    public final TextView tvStudentCount;

    public ReportMasteryItemBinding(ConstraintLayout root, ImageView ivMasteryArrow, ImageView ivMasteryIcon, TextView tvMasteryTitle, TextView tvStudentCount) {
        this.root = root;
        this.ivMasteryArrow = ivMasteryArrow;
        this.ivMasteryIcon = ivMasteryIcon;
        this.tvMasteryTitle = tvMasteryTitle;
        this.tvStudentCount = tvStudentCount;
    }

    /**
     * Looks up each child in a fixed order and returns only when all six are found; the first
     * missing one ends the search.
     */
    public static ReportMasteryItemBinding bind(View view) {
        // i always holds the id being looked up, so the exception below names exactly the view
        // that was absent.
        int i = R.id.dividerMastery;
        MaterialDivider materialDivider = (MaterialDivider) ViewBindings.findChildViewById(view, R.id.dividerMastery);
        if (materialDivider != null) {
            i = R.id.ivMasteryArrow;
            ImageView ivMasteryArrow = (ImageView) ViewBindings.findChildViewById(view, R.id.ivMasteryArrow);
            if (ivMasteryArrow != null) {
                i = R.id.ivMasteryIcon;
                ImageView ivMasteryIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivMasteryIcon);
                if (ivMasteryIcon != null) {
                    // The details layout, like the divider above, is not kept, yet bind still
                    // throws without it.
                    i = R.id.llMasteryDetails;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llMasteryDetails);
                    if (linearLayout != null) {
                        i = R.id.tvMasteryTitle;
                        TextView tvMasteryTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvMasteryTitle);
                        if (tvMasteryTitle != null) {
                            i = R.id.tvStudentCount;
                            TextView tvStudentCount = (TextView) ViewBindings.findChildViewById(view, R.id.tvStudentCount);
                            if (tvStudentCount != null) {
                                // Casts the passed view itself to ConstraintLayout; a different
                                // root type fails with ClassCastException, not the exception
                                // below.
                                return new ReportMasteryItemBinding((ConstraintLayout) view, ivMasteryArrow, ivMasteryIcon, tvMasteryTitle, tvStudentCount);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
