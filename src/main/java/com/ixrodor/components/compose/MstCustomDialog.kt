/*
 * Wraps the Compose Dialog so callers pass only the content, a dismiss callback and dialog
 * properties.
 */
package com.ixrodor.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun MstCustomDialog(
    content: @Composable () -> Unit,
    onDismissRequest : () -> Unit = {},
    properties: DialogProperties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = true
    ),
) {
    // By default, both back press and tapping outside call onDismissRequest. The default callback
    // is empty, so the dialog stays up until the caller stops composing it.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties,
        content = { content() }
    )
}
