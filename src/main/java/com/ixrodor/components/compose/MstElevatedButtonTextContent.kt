/*
 * Draws the button text through MstText with the given color resource and text type.
 */
package com.ixrodor.components.compose

import androidx.compose.runtime.Composable

@Composable
internal fun MstElevatedButtonTextContent(
    text: String,
    textColor: Int,
    textType: TextType
) {
    MstText(
        text = text,
        colorRes = textColor,
        type = textType
    )
}
