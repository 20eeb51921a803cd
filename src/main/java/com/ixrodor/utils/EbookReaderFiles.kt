package com.ixrodor.utils

import android.content.Context
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo
import java.io.File

/** The folder of a downloaded ebook's pages and assets (eBooks/<id>/), which the reader reads offline. */
fun getEbookFile(context: Context?, ebookId: String?): File = getEbookDirectory(context, ebookId)

/**
 * Prepares the page at [pageFilePath] of [chapter] for reading: offline, its visit is kept on the
 * device (EbookHistoryPojo, sent in bulk by EbookViewingUtil.syncEbook once online); then [onResult]
 * gets the page's path to show.
 */
fun EbookViewingUtil.Companion.prepareEbookHistory(
    eBookId: String?,
    subjectId: Int?,
    chapter: EbookChapterPojo?,
    pageFilePath: String?,
    isOffline: Boolean,
    chapters: List<EbookChapterPojo>?,
    rotation: Int,
    onResult: (String) -> Unit
) {
    if (isOffline)
        EbookViewingUtil.updateEbookHistory(eBookId, subjectId, chapter, pageFilePath, true, null, rotation)
    onResult(pageFilePath.toString())
}
