/*
 * Advances one page within the chapter, or on the last page clears busy and requests the
 * CHAPTER_COMPLETE panel. The position comes from matching currentPageId, captured when the action
 * was built, against page file paths.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo

internal class EbookNextPageAction(
    private val isLoaded: Boolean,
    private val isBusy: () -> Boolean,
    private val canAdvance: Boolean,
    private val onRequestRefresh: (Boolean) -> Unit,
    private val chapter: EbookChapterPojo?,
    private val setBusy: (Boolean) -> Unit,
    private val onChapterComplete: (String) -> Unit,
    private val onNextPage: (String?) -> Unit,
    private val currentPageId: String?,
) : () -> Unit {
    override fun invoke() {
        // This requests a refresh only when not loaded, not busy and allowed. ebookCompose passes
        // isLoaded as true, so from there it does not fire.
        if (!isLoaded && !isBusy() && canAdvance) {
            onRequestRefresh(true)
        }
        val index = chapter?.pages?.indexOfFirst { it?.filePath == currentPageId } ?: 0
        // Example: with 3 pages and the third current, index 2 equals size minus 1, so the chapter
        // ends. With the first page current, index 0 moves to the second page's path.
        val isLastPage = chapter?.pages?.size?.minus(1) == index

        if (isLastPage) {
            setBusy(false)
            onChapterComplete("CHAPTER_COMPLETE")
        } else {
            onNextPage(chapter?.pages?.get(index + 1)?.filePath.toString())
        }
    }
}
