/*
 * Holds a viewer result until invoked, then builds chapters and pages from its data into the
 * callback with shouldDownload set to false.
 */
package com.ixrodor.utils

import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerResultPojo

internal class ShowDownloadPromptAction(
    private val result: EbookViewerResultPojo,
    private val callback: (Pair<List<EbookHeaderPojo>?, String?>) -> Unit
) : () -> Unit {

    override fun invoke() {
        buildChaptersAndPages(
            result.data,
            callback,
            shouldDownload = false
        )
    }
}
