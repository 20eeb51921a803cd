/*
 * Calls onToggle with the inverse of the current value captured at construction.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

private class EbookToggleAction(
    private val onToggle: (Boolean) -> Unit,
    private val current: Boolean,
) : () -> Unit {
    override fun invoke() = onToggle(!current)
}
