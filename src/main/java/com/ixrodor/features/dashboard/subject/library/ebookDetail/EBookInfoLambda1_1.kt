/*
 * Pins a composable 14dp below the top of its ConstraintLayout parent and centers it horizontally
 * by linking both its start and end to the parent.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object EBookInfoLambda1_1 : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top, 14.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }

}
