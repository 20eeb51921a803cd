/*
 * Relays its six parameters by name to MstSmallOutlinedButton. Named arguments make the differing
 * order harmless, and with no defaults every value must be passed.
 */
package com.ixrodor.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun MstSmallOutlinedButtonRestart(
  modifier: Modifier,
  text: String,
  onClick: () -> Unit,
  enabled: Boolean,
  loading: Boolean,
  style: IconDrawableStyle?
) {
  MstSmallOutlinedButton(
    modifier = modifier,
    style = style,
    text = text,
    onClick = onClick,
    enabled = enabled,
    loading = loading
  )
}
