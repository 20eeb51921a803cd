/*
 * Ignores the Boolean it receives and calls onDismiss with null each time.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

private class EbookDismissHandler(
    private val onDismiss: (Any?) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = onDismiss(null)
}
