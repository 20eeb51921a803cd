/*
 * Passes all seven parameters, including the nullable buttonStyle, by name to MstOutlinedButton.
 * None has a default, so callers must supply every value explicitly, even when it is null.
 */
package com.ixrodor.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun MstOutlinedButtonRestart(
  modifier:Modifier,
  text: String,
  onClick: () -> Unit,
  enabled: Boolean,
  loading: Boolean,
  style: IconDrawableStyle?,
  buttonStyle: MstButtonStyle?
){
  MstOutlinedButton(
    modifier = modifier,
    text = text,
    onClick =onClick,
    enabled = enabled,
    loading = loading,
    style = style,
    buttonStyle = buttonStyle
  )
}
