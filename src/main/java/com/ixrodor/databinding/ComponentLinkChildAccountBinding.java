package com.ixrodor.databinding;

import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.ixrodor.components.MstOtpView;

public final class ComponentLinkChildAccountBinding implements ViewBinding {

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MstOtpView otpView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Each parameter goes to the field of the same name. Swapping two of the TextView arguments
     * still compiles but binds the wrong views.
     */
    public ComponentLinkChildAccountBinding(@NonNull ScrollView scrollView, @NonNull MaterialButton actionButton,
            @NonNull MstOtpView otpView, @NonNull ProgressBar progressBar, @NonNull TextView statusText,
            @NonNull TextView linkText, @NonNull AppCompatTextView titleText, @NonNull TextView descriptionText) {
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.otpView = otpView;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.linkText = linkText;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

}
