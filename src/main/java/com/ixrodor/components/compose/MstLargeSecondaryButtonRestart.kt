/*
 * Forwards its six parameters by name to MstLargeSecondaryButton. The declared order differs from
 * the call's order, but named arguments bind each value correctly, and no parameter has a default.
 */
package com.ixrodor.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun MstLargeSecondaryButtonRestart(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    loading: Boolean,
    style: IconDrawableStyle?
) {
    MstLargeSecondaryButton(
        modifier = modifier,
        style = style,
        text = text,
        onClick = onClick,
        enabled = enabled,
        loading = loading
    )
}
