/*
 * Constraint block that places a composable 2.dp below the given reference, with its start aligned
 * to the parent's start. It puts the body text under the subtitle.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EbookAboutReferenceModifier5(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(reference.bottom, 2.dp)
        val parent = scope.parent
        scope.start.linkTo(parent.start)
    }
}
