package com.ixrodor.features.dashboard.more.downloads.ebookDownloads.helper

import com.ixrodor.app.R
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.EbookDownloaderState
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.getDownloaderState
import com.ixrodor.utils.isEbookDownloaded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Refreshes the item's views, alpha and icon from its download state,
 * using the adapter's item at the position if present, else the given pojo.
 *
 *
 * @param scope Coroutine scope
 * @param adapter Ebook adapter scope
 * @param position Item index
 * @param pojo Ebook Detail Pojo
 * @param holder ViewHolder
 * @param signal Signal receiving the icon
 */
class DownloadItemRefreshAction(
    private val scope: CoroutineScope,
    private val adapter: EbookDownloadsAdapter,
    private val position: Int,
    private val pojo: EbookDetailPojo?,
    private val holder: EbookDownloadsAdapter.EbookViewHolder,
    private val signal: Signal<Int>
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            // Falls back to pojo when position is past the end of the list, which avoids an index
            // error on a shrunk list.
            val newData: EbookDetailPojo? = if (adapter.items.size > position) {
                adapter.items[position]
            } else {
                pojo
            }

            val bookId = newData?.bookId

            // The delete icon shows only in the INITIAL state. The branches below override it.
            ViewUtil.toggleView(holder.deleteIcon, getDownloaderState(bookId) == EbookDownloaderState.INITIAL, false)

            adapter.updateDownloadViews(holder, false)

            val isDownloaded = isEbookDownloaded(bookId)
            // A downloaded book gets full alpha and the trash icon. The return skips the retry
            // branch.
            if (isDownloaded) {
                ViewUtil.toggleView(holder.deleteIcon, false, false)
                scope.launch {
                    adapter.setAlpha(holder, 1f)
                }
                signal.emit(R.drawable.ic_trash)
                return@launch
            }

            // A book that is not downloaded gets the retry icon, a visible delete icon and half
            // alpha.
            signal.emit(R.drawable.ic_retry)

            ViewUtil.toggleView(holder.deleteIcon, true, false)

            scope.launch {
                adapter.setAlpha(holder, 0.5f)
            }
        }
    }

}
