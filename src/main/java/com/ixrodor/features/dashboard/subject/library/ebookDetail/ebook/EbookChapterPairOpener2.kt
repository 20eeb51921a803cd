/*
 * Adapts openChapterPage to a single-argument callback on a chapter and page-id pair, passing the
 * stored chapter, page-path and viewer callbacks through unchanged.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo

private class EbookChapterPairOpener2(
    private val onChapterLoaded: (EbookChapterPojo) -> Unit,
    private val onPageLoaded: (String) -> Unit,
    private val onViewer: (String) -> Unit,
) : (Pair<EbookChapterPojo, String>) -> Unit {
    override fun invoke(chapterPair: Pair<EbookChapterPojo, String>) = openChapterPage(chapterPair, onChapterLoaded, onPageLoaded, onViewer)
}
