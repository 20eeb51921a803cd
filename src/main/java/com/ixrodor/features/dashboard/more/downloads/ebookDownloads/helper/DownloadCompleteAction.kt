package com.ixrodor.features.dashboard.more.downloads.ebookDownloads.helper

import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo

/**
 * Passes the book id and the item count to the adapter's callback
 *
 *
 * @param adapter Ebook adapter scope
 * @param pojo Ebook Detail Pojo
 */
class DownloadCompleteAction(
    private val adapter: EbookDownloadsAdapter,
    private val pojo: EbookDetailPojo?
) : () -> Unit {

    override operator fun invoke() {
        // The book id is null when pojo is null. The item count is read when the action runs, not
        // when it is built.
        adapter.onDownloadComplete(pojo?.bookId to adapter.itemCount)
    }

}
