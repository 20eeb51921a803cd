/*
 * Gives each button text size level an integer font size: 16, 14 or 12.
 */
package com.ixrodor.components.compose

enum class ButtonTextDimension(
    fontSize: Int
) {
    LARGE(16),
    MEDIUM(14),
    SMALL(12)
}
