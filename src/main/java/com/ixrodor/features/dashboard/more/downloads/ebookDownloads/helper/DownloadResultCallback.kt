/*
 * Handles the end of a download for one e-book row: it calls the given callback with false at
 * once, then inside the scope redraws the row and, when refresh is set and the captured state is
 * INITIAL, shows the delete icon without animation.
 */
package com.ixrodor.features.dashboard.more.downloads.ebookDownloads.helper

import com.ixrodor.utils.EbookDownloaderState
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DownloadResultCallback(
    private val callback: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val adapter: EbookDownloadsAdapter,
    private val position: Int,
    private val refresh: Boolean,
    private val state: EbookDownloaderState,
    private val holder: EbookDownloadsAdapter.EbookViewHolder,
) : (String?) -> Unit {

    override fun invoke(errorMsg: String?) {
        callback(false)
        scope.launch {
            adapter.notifyItemChanged(position)
            if (refresh) {
                if (state == EbookDownloaderState.INITIAL) {
                    ViewUtil.toggleView(view = holder.deleteIcon, show = true, isAnimate = false)
                }
            }
            if (errorMsg.isNotNull()) {
                // The toast runs only for a non-null message, and toString turns the nullable
                // message into the String the toast needs.
                UserInterfaceUtil.showToast(
                    adapter.context,
                    errorMsg.toString(),
                    true
                )
            }
        }
    }
}
