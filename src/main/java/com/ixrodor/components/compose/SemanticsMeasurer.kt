package com.ixrodor.components.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

// Exposes the layout measurer to design tooling through semantics
fun SemanticsMeasurer(
    measurer: Measurer
) = fun SemanticsPropertyReceiver.() {
    // Runs only inside a semantics block, which supplies the receiver this property needs.
    designInfoProvider = measurer
}
