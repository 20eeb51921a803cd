/*
 * Ignores the Boolean it gets, passes the pair of pojo and the refresh flag to the adapter's
 * onDeleteClick, and returns the result of asked on it.
 */
package com.ixrodor.features.dashboard.more.downloads.ebookDownloads.helper

import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.asked
import com.ixrodor.signal.Signal

class SignalRefreshCallback(
    private val adapter: EbookDownloadsAdapter,
    private val pojo: EbookDetailPojo?,
    private val refresh: Boolean
) : (Boolean) -> Signal<Boolean> {
    override fun invoke(value: Boolean) = asked(adapter.onDeleteClick(pojo to refresh))
}
