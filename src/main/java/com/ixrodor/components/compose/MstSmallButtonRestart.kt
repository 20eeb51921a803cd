/*
 * Forwards all six parameters by name, unchanged, to MstSmallButton. No parameter has a default,
 * so every caller must provide each value, including style, which may be null.
 */
package com.ixrodor.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun MstSmallButtonRestart(
  modifier: Modifier,
  enabled: Boolean,
  text: String,
  onClick: () -> Unit,
  loading: Boolean,
  style: IconDrawableStyle?

) {
  MstSmallButton(
    modifier = modifier,
    enabled = enabled,
    text = text,
    onClick = onClick,
    loading = loading,
    style = style
  )
}
