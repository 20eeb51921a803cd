/*
 * Places a composable 30dp below the bottom edge of the reference given at construction and
 * centers it between the parent's start and end edges.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class EBookInfoLambda1_2_1(private val constrainedLayoutReference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainedLayoutReference.bottom, 30.dp)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)

        with(constrainScope) {
            // preferredWrapContent sizes the width to the content but lets the start and end
            // constraints shrink it, so wide content stays inside the parent.
            width = Dimension.preferredWrapContent
        }
    }

}
