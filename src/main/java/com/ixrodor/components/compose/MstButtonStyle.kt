/*
 * Holds the color resource IDs, corner radius, size, text size and stroke settings for a button,
 * with defaults for a filled primary button.
 */
package com.ixrodor.components.compose

import com.ixrodor.app.R

/**
 * Colors are resource IDs rather than color values; the var fields can be changed after creation,
 * but the val fields cannot.
 */
data class MstButtonStyle(
    var backgroundColor: Int = R.color.primary,
    val backgroundColorPressed: Int = R.color.primary,
    var backgroundColorDisabled: Int = R.color.dimmedDivider,
    var textColor: Int = R.color.white,
    var textColorDisabled: Int = R.color.silver500,
    val borderRadius: Int = 24,
    var dimension: Pair<Int, Int> = 115 to 40,
    var textSize: Int = 14,
    val strokeWidth: Int = 0,
    var strokeColor: Int = R.color.primary
)
