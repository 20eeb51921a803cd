/*
 * Returns a constraint block that places an element verticalMargin below the bottom of endOf. The
 * element is inset by horizontalMargin from both parent edges.
 */
package com.ixrodor.components.compose

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

fun ConstrainEndTo(
    endOf: ConstrainedLayoutReference,
    verticalMargin: Dp,
    horizontalMargin: Dp
) = fun ConstrainScope.() {
    // This links to endOf's bottom edge, not its end edge, so the element stacks vertically.
    top.linkTo(
        endOf.bottom,
        verticalMargin
    )
    end.linkTo(
        parent.end,
        horizontalMargin
    )
    start.linkTo(
        parent.start,
        horizontalMargin
    )
    // The width spans the parent's width minus the two horizontal margins.
    width = Dimension.fillToConstraints
}
