/*
 * Zero-argument action that passes the "VIEWER" menu name to onViewer.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

private class EbookOpenViewerAction(
    private val onViewer: (String) -> Unit,
) : () -> Unit {
    override fun invoke() = onViewer("VIEWER")
}
