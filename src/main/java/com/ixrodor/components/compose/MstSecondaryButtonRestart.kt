/*
 * Calls MstSecondaryButton with its six parameters by name. Because none has a default, each
 * caller has to pass modifier, text, onClick, enabled, loading and style explicitly.
 */
package com.ixrodor.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun MstSecondaryButtonRestart(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    loading: Boolean,
    style: IconDrawableStyle?
) {
    MstSecondaryButton(
        modifier = modifier,
        style = style,
        text = text,
        onClick = onClick,
        enabled = enabled,
        flag = loading
    )
}
