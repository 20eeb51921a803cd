package com.ixrodor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;

/**
 * Keeps three required children of a MaterialCardView root. The card is checked in bind but kept
 * in no field.
 */
public final class ComponentNoInternetViewDownloadsBinding implements ViewBinding {
    @NonNull
    public final MaterialButton viewDownloadsButton;

    @NonNull
    public final TextView seemsNoInternetText;

    @NonNull
    public final TextView noInternetText;

    /**
     * Both TextView parameters share a type, so a swapped call still compiles.
     */
    public ComponentNoInternetViewDownloadsBinding(@NonNull MaterialButton viewDownloadsButton,
            @NonNull TextView seemsNoInternetText, @NonNull TextView noInternetText) {
        this.viewDownloadsButton = viewDownloadsButton;
        this.seemsNoInternetText = seemsNoInternetText;
        this.noInternetText = noInternetText;
    }

    /**
     * Searches btnViewDownloads, then itSeemsNoInternet, then noInternetConnection. The first one
     * absent is the one reported.
     */
    @NonNull
    public static ComponentNoInternetViewDownloadsBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            id = R.id.btnViewDownloads;
            MaterialButton viewDownloadsButton = ViewBindings.findChildViewById(rootView, id);
            if (viewDownloadsButton == null) {
                break missingId;
            }

            id = R.id.itSeemsNoInternet;
            TextView seemsNoInternetText = ViewBindings.findChildViewById(rootView, id);
            if (seemsNoInternetText == null) {
                break missingId;
            }

            id = R.id.noInternetConnection;
            TextView noInternetText = ViewBindings.findChildViewById(rootView, id);
            if (noInternetText == null) {
                break missingId;
            }

            // The root is expected to be a MaterialCardView.
            MaterialCardView rootCard = (MaterialCardView) rootView;
            // Reached only when every lookup succeeded and the root passed the MaterialCardView
            // cast. A wrong root type gives ClassCastException, not the missing-view error.
            return new ComponentNoInternetViewDownloadsBinding(viewDownloadsButton, seemsNoInternetText,
                    noInternetText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
