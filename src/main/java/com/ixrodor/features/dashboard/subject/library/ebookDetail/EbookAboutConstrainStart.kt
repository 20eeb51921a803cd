/*
 * Constraint block that pins a composable's top and start edges to the parent's top and start.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import androidx.constraintlayout.compose.ConstrainScope

internal object EbookAboutConstrainStart : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.start.linkTo(parent.start)
    }
}
