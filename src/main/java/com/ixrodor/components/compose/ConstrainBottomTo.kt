/*
 * Returns a constraint block that places an element verticalMargin below bottomOf. The element is
 * inset by horizontalMargin from both parent edges.
 */
package com.ixrodor.components.compose

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

fun ConstrainBottomTo(
    bottomOf: ConstrainedLayoutReference,
    verticalMargin: Dp,
    horizontalMargin: Dp
) = fun ConstrainScope.() {
    top.linkTo(
        bottomOf.bottom,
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
    // Because start and end are both linked, fillToConstraints stretches the width to the parent's
    // width minus the two horizontal margins.
    width = Dimension.fillToConstraints
}
