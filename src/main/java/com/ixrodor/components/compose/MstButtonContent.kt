/*
 * Restart lambda that calls MstButton again with its stored arguments. It passes the stored flags
 * through updateChangedFlags with bit 0 set and keeps the default mask unchanged; the changed
 * argument that invoke receives is ignored.
 */
package com.ixrodor.components.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class MstButtonContent(
    val changedFlags: Int,
    val defaultFlags: Int,
    val modifier: Modifier,
    val icon: IconDrawableStyle?,
    val text: String,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val fillMaxWidth: Boolean
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        MstButton(
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
            composer,
            modifier,
            icon,
            text,
            onClick,
            enabled,
            fillMaxWidth
        )
    }
}
