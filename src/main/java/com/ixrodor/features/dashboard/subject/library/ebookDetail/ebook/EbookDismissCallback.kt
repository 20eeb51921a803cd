/*
 * Adapts a Boolean callback to onDismiss, ignoring the Boolean and always passing null.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

private class EbookDismissCallback(
    private val onDismiss: (Any?) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) = onDismiss(null)
}
