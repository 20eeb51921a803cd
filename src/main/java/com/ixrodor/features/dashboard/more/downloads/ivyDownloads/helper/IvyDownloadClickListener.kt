/*
 * Forwards a row tap to the adapter by emitting the row's video on the adapter's signal.
 */
package com.ixrodor.features.dashboard.more.downloads.ivyDownloads.helper

import android.view.View
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo

class IvyDownloadClickListener(
    private val adapter: IvyDownloadAdapter,
    private val pojo: VideoPojo?,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Mode 0 and every other mode emit the same item, so play-button and card taps reach the
        // same subscribers.
        when (mode) {
            0 -> {
                adapter.signal.emit(pojo)
            }
            else -> {
                adapter.signal.emit(pojo)
            }
        }
    }
}
