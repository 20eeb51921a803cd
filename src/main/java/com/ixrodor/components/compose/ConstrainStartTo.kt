/*
 * Returns a constraint block that places an element offset below the parent's top, between
 * startOf's end and the parent's end.
 */
package com.ixrodor.components.compose

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

fun ConstrainStartTo(
    offset: Dp,
    startOf: ConstrainedLayoutReference
) = fun ConstrainScope.() {
    top.linkTo(
        parent.top,
        offset
    )
    end.linkTo(
        parent.end,
        offset
    )
    start.linkTo(
        startOf.end,
        offset
    )
    // The width fills the gap between startOf's end and the parent's end, less offset on each
    // side.
    width = Dimension.fillToConstraints
}
