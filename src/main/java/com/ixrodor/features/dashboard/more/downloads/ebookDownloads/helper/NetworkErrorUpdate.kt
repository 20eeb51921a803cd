/*
 * Reacts to a network error on a download row: when refresh is set and the state captured at
 * construction is INITIAL, it shows the delete icon without animation, and then it always shows
 * the localized network error toast.
 */
package com.ixrodor.features.dashboard.more.downloads.ebookDownloads.helper

import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.utils.EbookDownloaderState
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class NetworkErrorUpdate(
    private val refresh: Boolean,
    private val state: EbookDownloaderState,
    private val holder: EbookDownloadsAdapter.EbookViewHolder,
    private val adapter: EbookDownloadsAdapter
) {
    operator fun invoke() {
        if (refresh) if (state == EbookDownloaderState.INITIAL) ViewUtil.toggleView(
            view = holder.deleteIcon,
            show = true,
            isAnimate = false
        )

        UserInterfaceUtil.showToast(
            adapter.context,
            adapter.context.getLocalizedString(R.string.network_error_body, null),
            true
        )
    }
}
