package com.ixrodor.features.dashboard.more.downloads.ebookDownloads.helper

import com.ixrodor.utils.EbookDownloaderState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Retry download action
 *
 *
 * @param callback Invoked with false before the refresh is launched
 * @param scope Coroutine scope
 * @param force Flag passed on to the refresh
 * @param state Current downloader state
 * @param holder ViewHolder
 * @param adapter current downloader adapter scope
 */
class RetryDownloadAction(
    private val callback: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val force: Boolean,
    private val state: EbookDownloaderState,
    private val holder: EbookDownloadsAdapter.EbookViewHolder,
    private val adapter: EbookDownloadsAdapter
) : () -> Unit {

    override operator fun invoke() {
        // The callback gets false before the refresh is launched, so it always runs first, on the
        // caller's thread.
        callback.invoke(false)
        scope.launch {
            // force is passed through unchanged.
            refreshDownloadState(force, state, holder, adapter)
        }
    }

}
