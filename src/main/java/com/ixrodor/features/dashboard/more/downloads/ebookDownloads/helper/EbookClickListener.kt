/*
 * Handles a tap on an ebook row by requesting the adapter's long-click signal and connecting a
 * callback that carries this row's context.
 */
package com.ixrodor.features.dashboard.more.downloads.ebookDownloads.helper

import android.view.View
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.signal.Signal
import kotlinx.coroutines.CoroutineScope

class EbookClickListener(
    private val position: Int,
    private val holder: EbookDownloadsAdapter.EbookViewHolder,
    private val adapter: EbookDownloadsAdapter,
    private val pojo: EbookDetailPojo?,
    private val localErrorSignal: Signal<String?>,
    private val mainScope: CoroutineScope,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The pair passes the pojo together with true. The callback receives the row's position,
        // holder, adapter, pojo, error signal and scope.
        adapter.onItemLongClick(Pair(pojo, true)).connect(
            LongClickSignalCallback(
                position = position,
                holder = holder,
                adapter = adapter,
                pojo = pojo,
                localErrorSignal = localErrorSignal,
                mainScope = mainScope
            )
        )
    }
}
