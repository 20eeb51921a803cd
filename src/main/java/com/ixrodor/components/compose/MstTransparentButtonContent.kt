/*
 * Builds a white-background variant of the shared compose button by passing it a fixed
 * MstButtonStyle, and leaves the other style fields at their defaults.
 */
package com.ixrodor.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixrodor.app.R

@Composable
fun MstTransparentButton(
    modifier: Modifier = Modifier,
    text: String,
    checked : Boolean = true,
    onClick: () -> Unit,
    enabled: Boolean = true,
    iconStyle: IconDrawableStyle? = null
) {
    // The checked value is forwarded as flag. Disabled text keeps the secondary color, and the
    // stroke is white to match the background.
    MstComposeButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        style = MstButtonStyle(
            backgroundColor = R.color.white,
            backgroundColorPressed = R.color.white,
            backgroundColorDisabled = R.color.whiteAlt,
            textColor = R.color.secondary,
            textColorDisabled = R.color.secondary,
            strokeColor = R.color.white,
        ),
        enabled = enabled,
        icon = iconStyle,
        flag = checked
    )
}
