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
