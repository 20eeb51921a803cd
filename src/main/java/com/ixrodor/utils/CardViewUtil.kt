package com.ixrodor.utils

import android.os.Build
import com.google.android.material.card.MaterialCardView
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor

class CardViewUtil {

    companion object {

        /**
         * Apply card style for the active card
         *
         * @param card The card to style
         * @param isChatCard Check if we're applying for the chat card. If true, also applies the elevation
         */
        fun applyCardStyle(card: MaterialCardView, isChatCard: Boolean) {
            // Set stroke color
            card.strokeColor = card.context.getCompatColor(R.color.primary)
            // The active card gets a 3 px stroke, the inactive one 2 px, so the two styles are
            // distinguishable.
            card.strokeWidth = 3
            if (isChatCard) {
                // Set elevation
                card.elevation = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    card.outlineAmbientShadowColor = card.context.getCompatColor(R.color.primary)
                    card.outlineSpotShadowColor = card.context.getCompatColor(R.color.primary)
                    30F
                } else {
                    10F
                }
            }
        }

        /**
         * Reset card style for the inactive card
         *
         * @param view The card to reset
         */
        fun resetCardStyle(view: MaterialCardView) {
            view.strokeColor = view.context.getCompatColor(R.color.whiteAlt)
            view.strokeWidth = 2
            // Elevation is cleared for every card, even though only chat cards gain it.
            view.elevation = 0f
        }
    }
}
