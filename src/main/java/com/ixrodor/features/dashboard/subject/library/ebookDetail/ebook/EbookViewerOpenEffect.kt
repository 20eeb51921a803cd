/*
 * When enabled, run() passes the "VIEWER" menu name to onOpenViewer; otherwise it does nothing.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

private class EbookViewerOpenEffect(
    private val enabled: Boolean,
    private val onOpenViewer: (String) -> Unit,
) {
    fun run() {
        if (enabled) onOpenViewer("VIEWER")
    }
}
