package com.ixrodor.components.compose

import androidx.compose.runtime.Composer

/**
 * Text slot, with its text type, placed inside the drawable wrapper for the elevated button.
 */
internal class MstElevatedButtonTextContent(
    val text: String,
    val textColor: Int,
    val textType: TextType,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Skips when bit 0 is clear and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            MstText(
                text = text,
                textColor = textColor,
                textType = textType,
                composer = composer,
                changed = (changedFlags and 0x70) or ((changedFlags shr 6) and 0x380000),
                defaults = 441
            )
        }
    }
}
