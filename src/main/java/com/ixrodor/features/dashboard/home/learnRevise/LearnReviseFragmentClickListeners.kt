/*
 * Collects click signals for the sheet's close button and the player's full-screen button, under
 * the keys close and openFullScreen. The views are read from fragment.binding once, at
 * construction, so this object must be built after onCreateView.
 */
package com.ixrodor.features.dashboard.home.learnRevise

import android.view.View
import com.ixrodor.app.R
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil
import java.util.HashMap

class LearnReviseFragmentClickListeners(fragment: LearnReviseFragment) :
    HashMap<String, Signal<*>>() {

    init {
        val btnCloseSignal = ViewUtil
            .createClickSignal(fragment.binding?.btnClose)
        put("close", btnCloseSignal)
        val btnFullScreenSignal = ViewUtil
            .createClickSignal(fragment.binding?.mstVideoPlayer?.findViewById<View>(R.id.ibLearnFullScreen))
        put("openFullScreen", btnFullScreenSignal)
    }
}
