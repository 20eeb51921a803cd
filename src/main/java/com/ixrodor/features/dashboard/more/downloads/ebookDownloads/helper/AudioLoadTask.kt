package com.ixrodor.features.dashboard.more.downloads.ebookDownloads.helper

import android.view.View
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo

/**
 * The click on a downloaded book's card: opens the book through the adapter's item click. A book
 * with no stored detail opens nothing.
 */
class AudioLoadTask(
    private val adapter: EbookDownloadsAdapter,
    private val ebookDetail: EbookDetailPojo?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ebookDetail?.let { adapter.onItemClick(it) }
    }
}
