/*
 * Click handler that passes the negation of the captured flag to the setter, so false becomes
 * true.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

internal class EbookAboutToggleAction(
    private val onExpandedChange: Function1<Boolean, Unit>,
    private val isExpanded: Boolean
) : Function0<Unit> {
    override fun invoke() {
        val isExpanded = !isExpanded
        onExpandedChange(isExpanded)
    }
}
