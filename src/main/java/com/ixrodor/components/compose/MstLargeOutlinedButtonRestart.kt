/*
 * Relays all six parameters by name to MstLargeOutlinedButton without changing them. Because none
 * has a default, callers must pass each value explicitly, including the nullable icon style.
 */
package com.ixrodor.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun MstLargeOutlinedButtonRestart(
    modifier: Modifier,
    enabled: Boolean,
    text: String,
    onClick: () -> Unit,
    loading: Boolean,
    style: IconDrawableStyle?
) {
    MstLargeOutlinedButton(
        modifier = modifier,
        enabled = enabled,
        text = text,
        onClick = onClick,
        loading = loading,
        style = style
    )
}
