/*
 * Steps back one page in the chapter by matching currentPageId against page file paths and passing
 * the previous page's path to onPageId.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo

internal class EbookPreviousPageAction(
    private val isLoaded: Boolean,
    private val isBusy: () -> Boolean,
    private val canAdvance: Boolean,
    private val onLoading: (Boolean) -> Unit,
    private val chapter: EbookChapterPojo?,
    private val onPageId: (String?) -> Unit,
    private val currentPageId: String?,
) : () -> Unit {
    override fun invoke() {
        if (!isLoaded && !isBusy() && canAdvance) onLoading(true)
        val index = chapter?.pages?.indexOfFirst { it?.filePath == currentPageId } ?: 0
        // Example: pages [a, b, c] with b current gives index 1, so a is chosen. From a,
        // getOrNull(-1) is null and the text "null" is passed; ebookCompose offers previous only
        // when index > 0.
        onPageId(chapter?.pages?.getOrNull(index - 1)?.filePath.toString())
    }
}
