/*
 * Constraint block that places a composable directly below the given reference. Its start and end
 * are linked to the parent's start and end edges.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EbookAboutReferenceModifier10(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(reference.bottom)
        val parent = scope.parent
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
    }
}
