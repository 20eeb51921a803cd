/*
 * Turns nullable scores into localized percent strings; formatScore rounds the score and swaps in
 * not-available or inadequate texts when it reaches zero.
 */
package com.ixrodor.utils

import android.content.Context
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import kotlin.math.roundToInt

fun formatPercent(context: Context?, score: Double?): String? {
    // toInt truncates toward zero, so 87.9 shows as 87, while formatScore rounds it to 88.
    return context.getLocalizedFormattedString(R.string.xPercent, score?.toInt())
}

/** formatScore called on the context (the lesson overview's mastery). */
@JvmName("formatScoreOf")
fun Context?.formatScore(score: Double?, trials: Int?, useMastery: Boolean): String? =
    formatScore(this, score, trials, useMastery)

fun formatScore(context: Context?, score: Double?, _trials: Int? = 0, useMastery: Boolean = false): String? {
    val scoreInt = score?.roundToInt()
    // A score of 0.4 rounds to 0: with trials 0 it gives the na text, with trials 3 the inadequate
    // text, and with null trials the percent text.
    val resId =
        if (scoreInt == 0 && _trials != null && _trials == 0) R.string.na
        else if (scoreInt == 0 && (_trials ?: 0) > 0) {
            if (useMastery) R.string.inadequateMastery else R.string.inadequate
        }
        else R.string.xPercent
    return context.getLocalizedFormattedString(resId, scoreInt)
}
