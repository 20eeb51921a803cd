/*
 * Restartable Compose group for a small added-state button. It works like the add button but uses
 * a fixed MstButtonStyle built from divider and gray colors, takes an optional icon and gives no
 * explicit text type. invoke builds a dirty word of per-parameter 3-bit slots from the caller
 * bits, defaultFlags and composer change checks, skips only under the conditions below, then
 * resolves defaults and calls MstComposeButton. The closing updateScope stores a copy with the
 * resolved values and the current flags.
 */
package com.ixrodor.components.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.ixrodor.app.R

internal class MstAddedButtonContent(
    val changedFlags: Int,
    val defaultFlags: Int,
    val modifier: Modifier,
    val iconDrawableStyle: IconDrawableStyle?,
    val text: String,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val isLeadingIconRequired: Boolean
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        val flags = updateChangedFlags(changedFlags or 1)
        val restartComposer = composer.startRestartGroup(2071291377)
        var modifier = this.modifier
        var enabled = this.enabled
        var isLeadingIconRequired = this.isLeadingIconRequired
        // Slot order matches the defaultFlags bit order: modifier, text, enabled, onClick,
        // isLeadingIconRequired, then iconDrawableStyle at bits 16-18, whose default bit is 0x20.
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
        // No composer check is made for iconDrawableStyle. Its slot gets its unchanged bit 0x10000
        // only when the default is in use.
        if ((defaultFlags and 0x20) != 0) {
            dirty = dirty or 0x10000
        }
        var iconDrawableStyle = this.iconDrawableStyle
        // Skipping is only possible when the icon style was left at its default
        if ((defaultFlags and 0x20) == 32 && (dirty and 0x5b6db) == 74898 && restartComposer.skipping) {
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
            // A defaulted icon style is replaced by null, whatever the stored field holds.
            iconDrawableStyle = if ((defaultFlags and 32) != 0) null else iconDrawableStyle
            // Arguments are passed by position. dimension and textSize are assigned after
            // construction, so these two values win over anything the constructor sets.
            val style = MstButtonStyle(
                R.color.dimmedDivider,
                R.color.dimmedDivider,
                R.color.dimmedDivider,
                R.color.grayestAlt,
                R.color.grayestAlt,
                null,
                0,
                R.color.dimmedDivider,
                480
            )
            style.dimension = ButtonDimension.SMALL.size
            style.textSize = 12
            // Slot remapping is the same as in the add button. The constant 0x201000 supplies
            // fixed bits for the style and icon slots, and defaults = 288 (256 + 32) marks the
            // sixth and ninth arguments, isTrailingIconRequired and textType.
            MstComposeButton(
                modifier = modifier,
                text = text,
                onClick = onClick,
                style = style,
                isLeadingIconRequired = isLeadingIconRequired,
                isTrailingIconRequired = false,
                iconDrawableStyle = iconDrawableStyle,
                isEnabled = enabled,
                textType = null,
                composer = restartComposer,
                changed = 0x201000 or (dirty and 0xe) or (dirty and 0x70) or ((dirty shr 3) and 0x380) or
                    (dirty and 0xe000) or ((dirty shl 15) and 0x1c00000),
                defaults = 288
            )
        }
        restartComposer.endRestartGroup()?.updateScope(
            MstAddedButtonContent(
                flags,
                defaultFlags,
                modifier,
                iconDrawableStyle,
                text,
                onClick,
                enabled,
                isLeadingIconRequired
            )
        )
    }
}
