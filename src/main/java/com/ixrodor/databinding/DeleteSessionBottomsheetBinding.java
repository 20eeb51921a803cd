package com.ixrodor.databinding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * All ten views come from the constructor's caller. This class neither finds them nor checks them
 * for null.
 */
public final class DeleteSessionBottomsheetBinding implements ViewBinding {

    @NonNull
    public final MaterialButton deleteButton;

    @NonNull
    public final CheckBox firstCheckBox;

    @NonNull
    public final CheckBox secondCheckBox;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final MaterialCardView firstCard;

    @NonNull
    public final MaterialCardView secondCard;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView warningText;

    @NonNull
    public final TextView noteText;

    /**
     * Two CheckBox, two MaterialCardView and four TextView parameters share types, so their order
     * alone decides which field each lands in. A swap compiles without error.
     */
    public DeleteSessionBottomsheetBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialButton deleteButton,
            @NonNull CheckBox firstCheckBox, @NonNull CheckBox secondCheckBox, @NonNull ImageView closeIcon,
            @NonNull MaterialCardView firstCard, @NonNull MaterialCardView secondCard, @NonNull TextView titleText,
            @NonNull TextView descriptionText, @NonNull TextView warningText, @NonNull TextView noteText) {
        this.deleteButton = deleteButton;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.closeIcon = closeIcon;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.warningText = warningText;
        this.noteText = noteText;
    }

}
