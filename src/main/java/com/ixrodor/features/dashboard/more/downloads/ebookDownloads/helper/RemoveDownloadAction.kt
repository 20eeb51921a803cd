package com.ixrodor.features.dashboard.more.downloads.ebookDownloads.helper

import com.ixrodor.api.ApiUtils
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.services.EbookAssetService
import com.ixrodor.services.EbookHtmlDownloadService
import com.ixrodor.signal.Signal
import com.ixrodor.utils.EbookViewingUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.getDownloadingItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Remove Book Download
 *
 * Stops the download services when the downloading list is empty.
 *
 * @param adapter Ebook adapter scope
 * @param scope Coroutine scope
 * @param signal Signal receiving the icon
 * @param pojo Ebook Detail Pojo
 * @param holder ViewHolder
 * @param position Item index
 */
class RemoveDownloadAction(
    private val adapter: EbookDownloadsAdapter,
    private val scope: CoroutineScope,
    private val signal: Signal<Int>,
    private val pojo: EbookDetailPojo?,
    private val holder: EbookDownloadsAdapter.EbookViewHolder,
    private val position: Int
) : () -> Unit {

    override operator fun invoke() {
        getDownloadingItems().apply {
            // Services stop only when the list is non-null and empty. A null list, or a null
            // context, leaves them running.
            if (this != null && this.isEmpty()) {
                adapter.context?.let { ctx ->
                    ApiUtils.stopServiceOf(ctx, EbookHtmlDownloadService::class.java)
                    ApiUtils.stopServiceOf(ctx, EbookAssetService::class.java)
                }
            }
        }

        // These toggles run in a launched coroutine, so they may apply after the calls below.
        scope.launch {
            ViewUtil.toggleView(holder.deleteIcon, false, false)
            ViewUtil.toggleView(holder.progressBar, false, false)
        }

        adapter.onRetry()
        signal.emit(R.drawable.ic_trash)
        // Both callbacks redraw the same row, so it refreshes whether or not the log removal
        // succeeds. The position is the one captured when the action was built. They are called
        // on the IO worker that removes the log, so the redraw goes to the main thread.
        EbookViewingUtil.removeLocalDownloadLog(pojo?.bookId,
            onSuccess = { scope.launch { adapter.notifyItemChanged(position) } },
            onError = { scope.launch { adapter.notifyItemChanged(position) } }
        )
    }
}
