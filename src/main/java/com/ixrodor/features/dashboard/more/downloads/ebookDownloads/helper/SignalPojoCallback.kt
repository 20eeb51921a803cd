package com.ixrodor.features.dashboard.more.downloads.ebookDownloads.helper

import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.signal.Signal

class SignalPojoCallback(
    private val adapter: EbookDownloadsAdapter,
    private val pojo: EbookDetailPojo?
) : (Boolean) -> Signal {
    /**
     * The value is ignored, and the long-click flag is always false.
     */
    override fun invoke(value: Boolean) = adapter.onItemLongClick(pojo to false)
}
