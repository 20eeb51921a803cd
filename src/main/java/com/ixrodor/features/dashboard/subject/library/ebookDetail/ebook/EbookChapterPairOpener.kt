/*
 * Wraps openChapterPage as a callback on a chapter and page-id pair, forwarding the pair and its
 * three stored callbacks unchanged. Chapter, page path and viewer are therefore set in that order.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo

private class EbookChapterPairOpener(
    private val onChapterLoaded: (EbookChapterPojo) -> Unit,
    private val onPageLoaded: (String) -> Unit,
    private val onViewer: (String) -> Unit,
) : (Pair<EbookChapterPojo, String>) -> Unit {
    override fun invoke(chapterPair: Pair<EbookChapterPojo, String>) = openChapterPage(chapterPair, onChapterLoaded, onPageLoaded, onViewer)
}
