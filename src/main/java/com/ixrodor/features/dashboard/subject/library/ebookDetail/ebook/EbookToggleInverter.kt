/*
 * Forwards the negation of each Boolean it receives to onToggle.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

private class EbookToggleInverter(
    private val onToggle: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) = onToggle(!it)
}
