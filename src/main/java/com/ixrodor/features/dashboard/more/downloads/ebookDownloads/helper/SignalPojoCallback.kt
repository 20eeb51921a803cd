/*
 * Ignores the Boolean it gets, passes the pair of pojo and false to the adapter's onItemLongClick,
 * and hands the result to asked.
 */
package com.ixrodor.features.dashboard.more.downloads.ebookDownloads.helper

import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.asked
import com.ixrodor.signal.Signal

class SignalPojoCallback(
    private val adapter: EbookDownloadsAdapter,
    private val pojo: EbookDetailPojo?
) : (Boolean) -> Signal<Boolean> {
    override fun invoke(value: Boolean) = asked(adapter.onItemLongClick(pojo to false))
}
