/*
 * Handles the page-content signal result for an online load. A null second element means success:
 * the page is prepared with the rotation from the first element, or 0 when that is absent. Any
 * non-null second element is passed unchanged to onError and nothing is prepared, so the loading
 * flag is not touched.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import com.ixrodor.utils.prepareEbookHistory
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookRotationPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.utils.EbookViewingUtil
import com.ixrodor.utils.isNull

internal class EbookRotationResultHandler(
    private val setLoading: (Boolean) -> Unit,
    private val bookDetail: EbookDetailPojo?,
    private val chapter: EbookChapterPojo?,
    private val chapterTitle: String?,
    private val chapters: List<EbookChapterPojo>?,
    private val onResult: (String) -> Unit,
    private val onError: (Any?) -> Unit,
) : (Pair<EbookRotationPojo?, Any?>) -> Unit {
    override fun invoke(result: Pair<EbookRotationPojo?, Any?>) {
        // No error: open the viewer at the stored rotation
        if (result.second.isNull()) {
            setLoading(true)
            // This online route passes false where the offline call in EbookChapterLoadEffect
            // passes true. chapterTitle carries the page path that EbookChapterLoadEffect hands
            // in.
            EbookViewingUtil.prepareEbookHistory(
                bookDetail?.bookId,
                bookDetail?.aPolloSubjectId,
                chapter,
                chapterTitle,
                false,
                chapters,
                result.first?.rotationData ?: 0,
                onResult
            )
        } else {
            onError(result.second)
        }
    }
}
