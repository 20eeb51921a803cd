/*
 * Wraps a Measurer as a semantics block: each invoke hands the captured measurer to the library's
 * a extension on the given semantics receiver.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.a

class EbookAboutConstraintLayoutLambda(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit{
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.a(measurer)
    }

}
