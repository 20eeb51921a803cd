/*
 * Hides the holder's delete icon without animation each time it is invoked.
 */
package com.ixrodor.features.dashboard.more.downloads.ebookDownloads.helper

import com.ixrodor.utils.ViewUtil

class ResetViewAction(
    private val holder: EbookDownloadsAdapter.EbookViewHolder,
) {

    operator fun invoke() = ViewUtil.toggleView(
        view = holder.deleteIcon,
        show = false,
        isAnimate = false
    )

}
