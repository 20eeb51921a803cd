package com.ixrodor.components.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import com.ixrodor.utils.isNotNull
import androidx.compose.ui.unit.Dp

/**
 * Row content of the elevated button: text alone, or text wrapped with a single icon. In both
 * cases the text type is applied.
 */
internal class MstElevatedButtonContent(
    val isEnabled: Boolean,
    val style: MstButtonStyle,
    val iconDrawableStyle: IconDrawableStyle?,
    val text: String,
    val textType: TextType,
    val changedFlags: Int
) : Function3<RowScope, Composer, Int, Unit> {
    override operator fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The disabled look comes from the style's separate disabled text colour.
            val textColor =
                if (isEnabled) style.textColor else style.textColorDisabled

            // Each branch has its own group key, so switching between icon and plain text replaces
            // the group instead of reusing its slots.
            if (isNotNull(iconDrawableStyle)) {
                composer.startReplaceableGroup(-798249431)
                MstDrawableWrapper(
                    drawableStartId = iconDrawableStyle?.let {
                        if (it.onStart) {
                            it.icon
                        } else {
                            null
                        }
                    },
                    drawableEndId = iconDrawableStyle?.let {
                        if (!it.onStart) {
                            it.icon
                        } else {
                            null
                        }
                    },
                    iconTint = iconDrawableStyle?.tint,
                    size = iconDrawableStyle?.let { Dp(it.size) },
                    iconContent = MstElevatedButtonTextContent(
                        text = text,
                        textColor = textColor,
                        textType = textType,
                        changedFlags = changedFlags
                    ),
                    composer = composer,
                    changed = 12582912,
                    defaults = 11
                )
            } else {
                composer.startReplaceableGroup(-798248871)
                MstText(
                    text = text,
                    textColor = textColor,
                    textType = textType,
                    composer = composer,
                    changed = (changedFlags and 0x70) or ((changedFlags shr 6) and 0x380000),
                    defaults = 441
                )
            }
            // This closes whichever replaceable group the branch above opened. Both branches must
            // keep opening exactly one.
            composer.endReplaceableGroup()
        }
    }
}
