/*
 * Forwards the toggle value to the wrapped callback and then hides the delete icon without
 * animation: always when the value is true, and when it is false only if the book's downloader
 * state is DOWNLOADED.
 */
package com.ixrodor.features.dashboard.more.downloads.ebookDownloads.helper

import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.utils.EbookDownloaderState
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.getDownloaderState

class DownloadToggleCallback(
    private val callback: (Boolean) -> Unit,
    private val holder: EbookDownloadsAdapter.EbookViewHolder,
    private val pojo: EbookDetailPojo?
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback(value)
        if (value.not()) {
            // For example, false with any other state leaves the icon as it is.
            if (getDownloaderState(pojo?.bookId) == EbookDownloaderState.DOWNLOADED)
                ViewUtil.toggleView(view = holder.deleteIcon, show = false, isAnimate = false)
        } else ViewUtil.toggleView(view = holder.deleteIcon, show = false, isAnimate = false)
    }
}
