/*
 * Hands each of its six parameters by name, unchanged, to MstLargeButton. None has a default, so
 * callers must give every value, passing null for style if needed.
 */
package com.ixrodor.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun MstLargeButtonRestart(
    modifier: Modifier,
    style: IconDrawableStyle?,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    loading: Boolean
) {
    MstLargeButton(
        modifier = modifier,
        style = style,
        text = text,
        onClick = onClick,
        enabled = enabled,
        loading = loading
    )
}
