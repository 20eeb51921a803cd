/*
 * Returns a constraint block that places an element directly beneath centeredTo with no margin. It
 * is aligned to the parent's start, and its width is not set here.
 */
package com.ixrodor.components.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun ConstrainFillReference(
    centeredTo: ConstrainedLayoutReference
) = fun ConstrainScope.() {
    top.linkTo(centeredTo.bottom)
    start.linkTo(parent.start)
}
