package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Holder for the remark sheet: remark card, follow-up list and statistic row views; all fields are
 * final.
 */
public final class ViewRemarksBottomsheetBinding implements ViewBinding {
    public final ImageView ivRemark;
    public final LinearLayout llStatistic;
    public final MaterialCardView mcRemark;
    public final RecyclerView rvFollowUpList;
    public final TextView studentName;
    public final TextView tvRemarkTitle;
    public final TextView tvRemarkDescription;
    public final TextView tvRemarkDate;
    public final TextView tvRemarkAuthor;
    public final TextView tvFollowUpTitle;
    public final TextView tvStatisticTitle;
    public final TextView tvStatisticValue;
    public final TextView tvStatisticLabel;

    /**
     * Each argument is kept as given with no null check or lookup; a null view fails only when
     * first touched.
     */
    public ViewRemarksBottomsheetBinding(ConstraintLayout constraintLayout, ImageView ivRemark, LinearLayout llStatistic, MaterialCardView mcRemark, RecyclerView rvFollowUpList, TextView studentName, TextView tvRemarkTitle, TextView tvRemarkDescription, TextView tvRemarkDate, TextView tvRemarkAuthor, TextView tvFollowUpTitle, TextView tvStatisticTitle, TextView tvStatisticValue, TextView tvStatisticLabel) {
        this.ivRemark = ivRemark;
        this.llStatistic = llStatistic;
        this.mcRemark = mcRemark;
        this.rvFollowUpList = rvFollowUpList;
        this.studentName = studentName;
        this.tvRemarkTitle = tvRemarkTitle;
        this.tvRemarkDescription = tvRemarkDescription;
        this.tvRemarkDate = tvRemarkDate;
        this.tvRemarkAuthor = tvRemarkAuthor;
        this.tvFollowUpTitle = tvFollowUpTitle;
        this.tvStatisticTitle = tvStatisticTitle;
        this.tvStatisticValue = tvStatisticValue;
        this.tvStatisticLabel = tvStatisticLabel;
    }
}
