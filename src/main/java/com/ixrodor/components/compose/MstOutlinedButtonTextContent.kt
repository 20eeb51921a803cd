package com.ixrodor.components.compose

import androidx.compose.runtime.Composer

/**
 * Text slot placed inside the drawable wrapper for the outlined button.
 */
internal class MstOutlinedButtonTextContent(
    val text: String,
    val textColor: Int,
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
                composer = composer,
                changed = changedFlags and 0x70,
                defaults = 505
            )
        }
    }
}
