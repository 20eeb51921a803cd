package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrodor.components.MstChip;

/**
 * Holder for the remarks sheet views; every field is final and set only by the constructor.
 */
public final class TeacherAddRemarksBottomsheetBinding implements ViewBinding {
    public final MaterialButton addBtn;
    public final MstChip addSuggestionChip;
    public final TextInputEditText tietRemarksEditor;
    public final TextInputEditText tietSelectFollowUp;
    public final ImageFilterView ivRemarksPic;
    public final ImageView ivSelectFollowUp;
    public final TextView preLabel;
    public final TextView tvLabel;
    public final TextView tvLabel2;
    public final TextView tvLabel3;
    public final TextView tvLabel4;

    /**
     * Stores arguments as passed, without null checks; callers resolve each view before
     * construction.
     */
    public TeacherAddRemarksBottomsheetBinding(NestedScrollView nestedScrollView, MaterialButton addBtn, MstChip addSuggestionChip, TextInputEditText tietRemarksEditor, TextInputEditText tietSelectFollowUp, ImageFilterView ivRemarksPic, ImageView ivSelectFollowUp, TextView preLabel, TextView tvLabel, TextView tvLabel2, TextView tvLabel3, TextView tvLabel4) {
        this.addBtn = addBtn;
        this.addSuggestionChip = addSuggestionChip;
        this.tietRemarksEditor = tietRemarksEditor;
        this.tietSelectFollowUp = tietSelectFollowUp;
        this.ivRemarksPic = ivRemarksPic;
        this.ivSelectFollowUp = ivSelectFollowUp;
        this.preLabel = preLabel;
        this.tvLabel = tvLabel;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
    }
}
