/*
 * Semantics callback that sets the given ConstraintLayout Measurer as the designInfoProvider on
 * each receiver it is applied to.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class EbookInfoSemantics(private val measurer: Measurer): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
