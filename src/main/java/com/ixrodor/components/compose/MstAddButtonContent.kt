/*
 * Restartable Compose group that draws a small add button in the secondary style by calling
 * MstComposeButton. invoke merges the caller's change bits and the defaultFlags mask into one
 * dirty word, with a 3-bit slot for each parameter. It skips the body when every slot reads
 * unchanged; otherwise it fills in defaulted values and forwards remapped bits. On leaving the
 * group it registers a fresh copy of itself with the resolved values, so a later recomposition
 * repeats the same call.
 */
package com.ixrodor.components.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class MstAddButtonContent(
    val modifier: Modifier,
    val text: String,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val isLeadingIconRequired: Boolean,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        val flags = updateChangedFlags(changedFlags or 1)
        val restartComposer = composer.startRestartGroup(977229540)
        var modifier = this.modifier
        var enabled = this.enabled
        var isLeadingIconRequired = this.isLeadingIconRequired
        // Slots in order are modifier bits 1-3, text 4-6, enabled 7-9, onClick 10-12 and
        // isLeadingIconRequired 13-15. A defaulted slot gets both low bits; a slot the caller left
        // at zero is filled by asking the composer whether the value changed.
        var dirty = flags
        if ((defaultFlags and 1) != 0) {
            dirty = flags or 6
        } else if ((flags and 0xe) == 0) {
            dirty = (if (restartComposer.changed(modifier)) 4 else 2) or flags
        }
        if ((defaultFlags and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((flags and 0x70) == 0) {
            dirty = dirty or (if (restartComposer.changed(text)) 32 else 16)
        }
        if ((defaultFlags and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((flags and 0x380) == 0) {
            dirty = dirty or (if (restartComposer.changed(enabled)) 256 else 128)
        }
        if ((defaultFlags and 8) != 0) {
            dirty = dirty or 0xc00
        } else if ((flags and 0x1c00) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(onClick)) 2048 else 1024)
        }
        if ((defaultFlags and 0x10) != 0) {
            dirty = dirty or 0x6000
        } else if ((flags and 0xe000) == 0) {
            dirty = dirty or (if (restartComposer.changed(isLeadingIconRequired)) 16384 else 8192)
        }
        // With all five slots at their unchanged value, the masked word is 2+16+128+1024+8192 =
        // 9362. The mask ignores each slot's middle bit and also requires bit 0 to be clear.
        if ((dirty and 0xb6db) == 9362 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            if ((defaultFlags and 1) != 0) {
                modifier = Modifier
            }
            if ((defaultFlags and 4) != 0) {
                enabled = true
            }
            if ((defaultFlags and 0x10) != 0) {
                isLeadingIconRequired = true
            }
            val style = createSecondaryStyle()
            style.dimension = ButtonDimension.SMALL.size
            style.textSize = 12
            // Slots are remapped to MstComposeButton's argument order: onClick moves from slot 3
            // to slot 2 (shr 3), enabled moves from slot 2 to slot 7 (shl 15), and the others keep
            // their place. defaults = 64 sets only bit 6, the seventh argument, iconDrawableStyle.
            MstComposeButton(
                modifier = modifier,
                text = text,
                onClick = onClick,
                style = style,
                isLeadingIconRequired = isLeadingIconRequired,
                isTrailingIconRequired = false,
                iconDrawableStyle = null,
                isEnabled = enabled,
                textType = TextType.SMALL_TEXT_SEMI_BOLD,
                composer = restartComposer,
                changed = 0x6031000 or (dirty and 0xe) or (dirty and 0x70) or ((dirty shr 3) and 0x380) or
                    (dirty and 0xe000) or ((dirty shl 15) and 0x1c00000),
                defaults = 64
            )
        }
        restartComposer.endRestartGroup()?.updateScope(
            MstAddButtonContent(modifier, text, enabled, onClick, isLeadingIconRequired, flags, defaultFlags)
        )
    }
}
