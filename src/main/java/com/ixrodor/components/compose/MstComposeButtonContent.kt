/*
 * Restart lambda that replays a MstComposeButton call from stored fields. The fields are passed by
 * position in declaration order, so the field order must match the parameter order. The change
 * flags get bit 0 set and go through updateChangedFlags, and the changed argument of invoke is
 * unused.
 */
package com.ixrodor.components.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class MstComposeButtonContent(
    val modifier: Modifier,
    val text: String,
    val onClick: () -> Unit,
    val textColor: MstButtonStyle,
    val enabled: Boolean,
    val iconDrawableStyle: Boolean,
    val fillMaxWidth: IconDrawableStyle?,
    val isCreditBased: Boolean,
    val textType: TextType?,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        MstComposeButton(
            modifier,
            text,
            onClick,
            textColor,
            enabled,
            iconDrawableStyle,
            fillMaxWidth,
            isCreditBased,
            textType,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
