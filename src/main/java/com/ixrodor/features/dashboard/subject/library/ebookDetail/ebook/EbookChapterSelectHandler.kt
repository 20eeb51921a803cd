/*
 * Turns a chapter picked in the table of contents into state changes. A chapter that isNull()
 * reports missing only calls onEmpty(true); otherwise the chapter is set, then its first page's
 * path as a String.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo
import com.ixrodor.utils.isNull

internal class EbookChapterSelectHandler(
    private val onEmpty: (Boolean) -> Unit,
    private val onChapter: (EbookChapterPojo?) -> Unit,
    private val onPageId: (String?) -> Unit,
) : (EbookChapterPojo?) -> Unit {
    override fun invoke(it: EbookChapterPojo?) {
        if (it.isNull()) {
            onEmpty(true)
        } else {
            onChapter(it)
            onPageId(it?.pages?.firstOrNull()?.filePath.toString())
        }
    }
}
