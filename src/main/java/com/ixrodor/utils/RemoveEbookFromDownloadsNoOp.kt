package com.ixrodor.utils

/**
 * Default empty callback used when removing an ebook from downloads.
 */
object RemoveEbookFromDownloadsNoOp : () -> Unit {
    /**
     * Default for callers that need no signal when an ebook leaves the downloads.
     */
    override fun invoke() {
    }
}
