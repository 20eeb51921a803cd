package com.ixrodor.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a single TextView, which only the constructor sets.
 */
public final class ComponentLowStorageBinding implements ViewBinding {

    @NonNull
    public final TextView lowStorageText;

    public ComponentLowStorageBinding(@NonNull TextView lowStorageText) {
        this.lowStorageText = lowStorageText;
    }

}
