/*
 * Turns a picked thumbnail into a page-path update. A page that isNull() reports missing calls
 * onEmpty(true) instead; otherwise the page's filePath, as a String, goes to onPageId.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookPagePojo
import com.ixrodor.utils.isNull

internal class EbookPageSelectHandler(
    private val onEmpty: (Boolean) -> Unit,
    private val onPageId: (String?) -> Unit,
) : (EbookPagePojo?) -> Unit {
    override fun invoke(it: EbookPagePojo?) {
        if (it.isNull()) {
            onEmpty(true)
        } else {
            onPageId(it?.filePath.toString())
        }
    }
}
