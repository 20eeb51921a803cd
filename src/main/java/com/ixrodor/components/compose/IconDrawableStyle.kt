/*
 * Immutable value holder for an icon's id, padding, size, side flag and optional tint.
 */
package com.ixrodor.components.compose

data class IconDrawableStyle(
    val icon: Int,
    val padding: Int = 12,
    val size: Int = 18,
    val onStart: Boolean = true,
    val tint: Int? = null
)
