package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the attendance sheet views, including four radio options and a radio group; fields never
 * change after construction.
 */
public final class ToggleAttendanceBottomsheetBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton actionButton;
    public final ImageView iconImage;
    public final RadioButton firstOption;
    public final RadioButton secondOption;
    public final RadioButton thirdOption;
    public final RadioButton fourthOption;
    public final RadioGroup optionGroup;
    public final TextView labelText;

    /**
     * Arguments are stored unchecked, so a null surfaces only when the field is used.
     */
    public ToggleAttendanceBottomsheetBinding(ConstraintLayout root, MaterialButton actionButton, ImageView iconImage, RadioButton firstOption, RadioButton secondOption, RadioButton thirdOption, RadioButton fourthOption, RadioGroup optionGroup, TextView labelText) {
        this.root = root;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
        this.optionGroup = optionGroup;
        this.labelText = labelText;
    }
}
