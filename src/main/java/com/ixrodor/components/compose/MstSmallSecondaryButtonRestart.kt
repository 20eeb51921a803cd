/*
 * Passes all six parameters by name to MstSmallSecondaryButton, where enabled comes before onClick
 * in this signature. No parameter has a default, so callers must supply each value, including a
 * nullable style.
 */
package com.ixrodor.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun MstSmallSecondaryButtonRestart(
    modifier: Modifier,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    loading: Boolean,
    style: IconDrawableStyle?
) {
    MstSmallSecondaryButton(
        modifier = modifier,
        style = style,
        text = text,
        onClick = onClick,
        enabled = enabled,
        loading = loading
    )
}
