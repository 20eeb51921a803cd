/*
 * Same label layout as the elevated variant but with no text type, so MstText uses its own default
 * type. The text color follows isEnabled, and a non-null iconDrawableStyle wraps the text in
 * MstDrawableWrapper.
 */
package com.ixrodor.components.compose

import androidx.compose.runtime.Composable
import com.ixrodor.utils.isNotNull
import androidx.compose.ui.unit.Dp

@Composable
internal fun MstOutlinedButtonContent(
    isEnabled: Boolean,
    style: MstButtonStyle,
    iconDrawableStyle: IconDrawableStyle?,
    text: String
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
                MstOutlinedButtonTextContent(
                    text = text,
                    textColor = textColor
                )
            }
        )
    } else {
        MstText(
            text = text,
            colorRes = textColor
        )
    }
}
