/*
 * Moves to the chapter after the current one and to that chapter's first page path. Example:
 * chapters [c0, c1, c2] with c1 current gives index 1, so c2 and its first page. A chapter not in
 * the list gives index -1, so c0.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo

internal class EbookNextChapterAction(
    private val chapters: List<EbookChapterPojo>?,
    private val chapter: EbookChapterPojo?,
    private val onChapterChanged: (EbookChapterPojo?) -> Unit,
    private val onPageIdChanged: (String?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val chapterIndex = chapters?.indexOf(chapter)
        val nextChapter = chapters?.get((chapterIndex ?: 0) + 1)
        onChapterChanged(nextChapter)
        onPageIdChanged(nextChapter?.pages?.firstOrNull()?.filePath)
    }
}
