/*
 * Maps the names "close" and "openFullScreen" to click signals from the ebook reader fragment's
 * close button and its video player's full-screen button.
 */
package com.ixrodor.features.dashboard.home.ebookReader

import android.view.View
import com.ixrodor.app.R
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

class EbookReaderClickListeners(fragment: EbookReaderFragment) :
    HashMap<String, Signal<Any>>() {
    /**
     * Both entries read fragment.binding, so build this only after onCreateView has set it.
     */
    init {
        this["close"] =
            ViewUtil.createClickSignal(fragment.binding?.btnClose)

        this["openFullScreen"] =
            ViewUtil.createClickSignal(fragment.binding?.mstVideoPlayer?.findViewById<View>(R.id.ibLearnFullScreen))
    }
}
