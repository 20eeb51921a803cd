/*
 * Lays out the label of an elevated button. The text color is style.textColor or
 * style.textColorDisabled depending on isEnabled, and the text is drawn with the given textType.
 * When isNotNull accepts iconDrawableStyle, the label is wrapped in MstDrawableWrapper with one
 * icon slot filled.
 */
package com.ixrodor.components.compose

import androidx.compose.runtime.Composable
import com.ixrodor.utils.isNotNull
import androidx.compose.ui.unit.Dp

@Composable
internal fun MstElevatedButtonContent(
    isEnabled: Boolean,
    style: MstButtonStyle,
    iconDrawableStyle: IconDrawableStyle?,
    text: String,
    textType: TextType
) {
    val textColor =
        if (isEnabled) style.textColor else style.textColorDisabled

    if (isNotNull(iconDrawableStyle)) {
        MstDrawableWrapper(
            secondIconRes = iconDrawableStyle?.let {
                if (it.onStart) {
                    it.icon
                } else {
                    null
                }
            },
            fourthIconRes = iconDrawableStyle?.let {
                if (!it.onStart) {
                    it.icon
                } else {
                    null
                }
            },
            fifthIconRes = iconDrawableStyle?.tint,
            iconSize = iconDrawableStyle?.let { Dp(it.size.toFloat()) },
            content = {
                MstElevatedButtonTextContent(
                    text = text,
                    textColor = textColor,
                    textType = textType
                )
            }
        )
    } else {
        MstText(
            text = text,
            colorRes = textColor,
            type = textType
        )
    }
}
