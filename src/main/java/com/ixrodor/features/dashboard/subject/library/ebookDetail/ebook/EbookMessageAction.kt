/*
 * Ignores the Boolean it receives and passes its fixed message to onResult.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

private class EbookMessageAction(
    private val message: String,
    private val onResult: (String) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) = onResult(message)
}
