/*
 * Draws the button text in the given color, using MstText's default type.
 */
package com.ixrodor.components.compose

import androidx.compose.runtime.Composable

@Composable
internal fun MstOutlinedButtonTextContent(
    text: String,
    textColor: Int
) {
    MstText(
        text = text,
        colorRes = textColor
    )
}
