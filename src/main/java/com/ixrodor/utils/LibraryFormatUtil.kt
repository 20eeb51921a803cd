package com.ixrodor.utils

import android.content.Context
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import kotlin.math.roundToInt

/**
 * Whole percent text ("45%") for a completion value; null counts as 0.
 */
fun Context?.formatPercent(value: Number?): String =
    getLocalizedFormattedString(this, R.string.xPercent, (value?.toDouble() ?: 0.0).roundToInt())

@JvmName("formatPercentOf")
fun formatPercent(context: Context?, value: Number?): String = context.formatPercent(value)

/**
 * Mastery score as a whole percent, 0 when there is none yet.
 */
fun Context?.formatScoreDefault(value: Number?): String = formatPercent(value)

/**
 * "2024 - 2025" from two ISO dates; one year when both fall in the same year.
 */
fun formatYearRange(start: String, end: String): String {
    val startYear = start.take(4)
    val endYear = end.take(4)
    return if (startYear == endYear) startYear else "$startYear - $endYear"
}
