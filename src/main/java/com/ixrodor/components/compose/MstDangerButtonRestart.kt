/*
 * Passes all six parameters by name, unchanged, to MstDangerButton. None has a default, so every
 * caller must supply each value, including a nullable style.
 */
package com.ixrodor.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun MstDangerButtonRestart(
    modifier: Modifier,
    style: IconDrawableStyle?,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    loading: Boolean
) {
    MstDangerButton(
        modifier = modifier,
        style = style,
        text = text,
        onClick = onClick,
        enabled = enabled,
        loading = loading
    )
}
