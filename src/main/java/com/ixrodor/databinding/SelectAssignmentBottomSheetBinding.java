package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ixrodor.components.MstChip;

/**
 * Plain holder for the assignment bottom sheet views; each field is assigned once and never
 * changes.
 */
public final class SelectAssignmentBottomSheetBinding implements ViewBinding {
    public final MstChip lifeSpanMstChip;
    public final ImageView zawgyiImageView;
    public final MstChip visibilityMstChip;
    public final LinearLayout selectAssignmentTypeLayout;
    public final LinearLayout selectSyllabusLayout;
    public final MstChip openDateChip;
    public final MstChip closeDateChip;
    public final MstChip deadlineMstChip;
    public final TextView assignmentTitle;
    public final TextView assignmentLifespanTextView;
    public final TextView assignmentVisibilityTextView;
    public final TextView assignmentTypeTextView;
    public final TextView syllabusTextView;
    public final TextView categoryTextView;

    /**
     * No lookup or null check happens here, so each argument must already be the resolved view; a
     * null is stored as given and fails only on first use.
     */
    public SelectAssignmentBottomSheetBinding(NestedScrollView nestedScrollView, MstChip lifeSpanMstChip, ImageView zawgyiImageView, MstChip visibilityMstChip, LinearLayout selectAssignmentTypeLayout, LinearLayout selectSyllabusLayout, MstChip openDateChip, MstChip closeDateChip, MstChip deadlineMstChip, TextView assignmentTitle, TextView assignmentLifespanTextView, TextView assignmentVisibilityTextView, TextView assignmentTypeTextView, TextView syllabusTextView, TextView categoryTextView) {
        this.lifeSpanMstChip = lifeSpanMstChip;
        this.zawgyiImageView = zawgyiImageView;
        this.visibilityMstChip = visibilityMstChip;
        this.selectAssignmentTypeLayout = selectAssignmentTypeLayout;
        this.selectSyllabusLayout = selectSyllabusLayout;
        this.openDateChip = openDateChip;
        this.closeDateChip = closeDateChip;
        this.deadlineMstChip = deadlineMstChip;
        this.assignmentTitle = assignmentTitle;
        this.assignmentLifespanTextView = assignmentLifespanTextView;
        this.assignmentVisibilityTextView = assignmentVisibilityTextView;
        this.assignmentTypeTextView = assignmentTypeTextView;
        this.syllabusTextView = syllabusTextView;
        this.categoryTextView = categoryTextView;
    }
}
