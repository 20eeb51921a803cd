package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodor.app.R;

/**
 * Views of the submission history sheet; all fields are non-null once inflate returns.
 */
public final class StudentSubmisionHistoryBottomsheetBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ProgressBar progressBar;
    public final RecyclerView rvHistory;
    public final NestedScrollView svMain;
    public final TextView tvAssignedDate;
    public final TextView tvAssignmentHistoryTimeline;
    public final TextView tvAssignmentTitle;
    public final TextView tvDeadline;

    public StudentSubmisionHistoryBottomsheetBinding(RelativeLayout relativeLayout, ProgressBar progressBar, RecyclerView recyclerView, NestedScrollView nestedScrollView, TextView tvAssignedDate, TextView tvAssignmentHistoryTimeline, TextView tvAssignmentTitle, TextView tvDeadline) {
        this.root = relativeLayout;
        this.progressBar = progressBar;
        this.rvHistory = recyclerView;
        this.svMain = nestedScrollView;
        this.tvAssignedDate = tvAssignedDate;
        this.tvAssignmentHistoryTimeline = tvAssignmentHistoryTimeline;
        this.tvAssignmentTitle = tvAssignmentTitle;
        this.tvDeadline = tvDeadline;
    }

    /**
     * Inflates the layout and resolves all eight children in order, throwing on the first one that
     * is absent.
     */
    public static StudentSubmisionHistoryBottomsheetBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false the root comes back detached, so the caller
        // must add it to a container, and the root's own layout attributes get no parent
        // LayoutParams.
        View inflate = layoutInflater.inflate(R.layout.student_submision_history_bottomsheet, null, false);
        // i tracks the id under lookup so the message names the first missing view.
        int i = R.id.ivHistory;
        // ivHistory is checked but not stored; removing it from the layout still makes inflate
        // throw.
        ImageView ivHistory = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivHistory);
        if (ivHistory != null) {
            i = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progressBar);
            if (progressBar != null) {
                i = R.id.rvHistory;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvHistory);
                if (recyclerView != null) {
                    i = R.id.svMain;
                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, R.id.svMain);
                    if (nestedScrollView != null) {
                        i = R.id.tvAssignedDate;
                        TextView tvAssignedDate = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvAssignedDate);
                        if (tvAssignedDate != null) {
                            i = R.id.tvAssignmentHistoryTimeline;
                            TextView tvAssignmentHistoryTimeline = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvAssignmentHistoryTimeline);
                            if (tvAssignmentHistoryTimeline != null) {
                                i = R.id.tvAssignmentTitle;
                                TextView tvAssignmentTitle = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvAssignmentTitle);
                                if (tvAssignmentTitle != null) {
                                    i = R.id.tvDeadline;
                                    TextView tvDeadline = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvDeadline);
                                    if (tvDeadline != null) {
                                        // The inflated root must be a RelativeLayout; any other
                                        // type raises ClassCastException.
                                        return new StudentSubmisionHistoryBottomsheetBinding((RelativeLayout) inflate, progressBar, recyclerView, nestedScrollView, tvAssignedDate, tvAssignmentHistoryTimeline, tvAssignmentTitle, tvDeadline);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // id i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
