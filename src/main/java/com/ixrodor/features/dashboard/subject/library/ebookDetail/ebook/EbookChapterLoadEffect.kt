/*
 * Runs one page load for ebookCompose by one of two routes. Offline, it sets loading and calls
 * prepareEbookHistory straight away with the page path. Online, it maps the path back to the page
 * id, asks findSignal for that page's result, and lets EbookRotationResultHandler do the same
 * preparation once the signal delivers. Either route ends in onResult, which ebookCompose treats
 * as the page path to show.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import com.ixrodor.utils.prepareEbookHistory
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookRotationPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.EbookViewingUtil

internal class EbookChapterLoadEffect(
    private val isOffline: Boolean,
    private val setLoading: (Boolean) -> Unit,
    private val bookDetail: EbookDetailPojo?,
    private val chapter: EbookChapterPojo?,
    private val pageId: String?,
    private val chapters: List<EbookChapterPojo>?,
    private val onResult: (String) -> Unit,
    private val findSignal: (Pair<String?, String?>) -> Signal<Pair<EbookRotationPojo?, Any?>>?,
    private val onSignalReady: (Any?) -> Unit,
) {
    fun run() {
        if (isOffline) {
            setLoading(true)
            EbookViewingUtil.prepareEbookHistory(
                bookDetail?.bookId,
                bookDetail?.aPolloSubjectId,
                chapter,
                pageId,
                true,
                chapters,
                0,
                onResult
            )
        } else {
            // A path that matches no page's filePath gives a null id in the request. A missing
            // subject id becomes the text "null" through toString.
            val matchedPageId = chapter?.pages
                ?.firstOrNull { it?.filePath == pageId }
                ?.id
            val subjectId = bookDetail?.aPolloSubjectId.toString()
            val apiRequest = Pair(matchedPageId, subjectId)
            // If findSignal returns null, nothing is connected and loading is never set.
            // onSignalReady is the handler's error callback.
            findSignal(apiRequest)?.connect(
                EbookRotationResultHandler(
                    setLoading,
                    bookDetail,
                    chapter,
                    pageId,
                    chapters,
                    onResult,
                    onSignalReady
                )
            )
        }
    }
}
