package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo

/**
 * Reports the chapter first, then the page whose id equals the pair's second value, then the
 * viewer key.
 */
fun openChapterPage(
    chapterPair: Pair<EbookChapterPojo, String>,
    onChapter: (EbookChapterPojo) -> Unit,
    onFilePath: (String) -> Unit,
    onViewer: (String) -> Unit
) {
    onChapter(chapterPair.first)
    val file = chapterPair.first.pages?.firstOrNull { it.id == chapterPair.second }
    // With no pages or no matching id, this passes the text "null".
    onFilePath(file?.filePath.toString())
    onViewer("VIEWER")
}
