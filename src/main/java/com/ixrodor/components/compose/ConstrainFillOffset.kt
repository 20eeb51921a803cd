/*
 * Returns a constraint block that places an element offset below the parent's top. The element
 * stretches across the parent's full width with no side margins.
 */
package com.ixrodor.components.compose

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

fun ConstrainFillOffset(
    offset: Dp
) = fun ConstrainScope.() {
    top.linkTo(
        parent.top,
        offset
    )
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
}
