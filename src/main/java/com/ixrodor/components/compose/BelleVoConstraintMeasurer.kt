/*
 * Assigns the wrapped Measurer as the design info provider on a semantics receiver, so an instance
 * can serve wherever a semantics lambda is expected.
 */
package com.ixrodor.components.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class BelleVoConstraintMeasurer(
    private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver, Unit>{

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
