/*
 * Returns a constraint block that pins an element's top and start to the parent, each inset by
 * offset.
 */
package com.ixrodor.components.compose

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

fun ConstrainCenteredTo(
    offset: Dp
) = fun ConstrainScope.() {
    top.linkTo(
        parent.top,
        offset
    )
    start.linkTo(
        parent.start,
        offset
    )
}
