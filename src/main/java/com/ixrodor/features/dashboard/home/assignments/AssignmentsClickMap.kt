/*
 * Keys click signals for the assignments sheet's close button and the video player's full-screen
 * button by name.
 */
package com.ixrodor.features.dashboard.home.assignments

import android.view.View
import com.ixrodor.app.R
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil
import java.util.HashMap

internal class AssignmentsClickMap(view : AssignmentsFragment) :
    HashMap<String, Signal<*>>() {
    /**
     * Both lookups read view.binding at construction, so they reflect whatever binding exists at
     * that moment.
     */
    init {
        put(
            "close",
            ViewUtil.createClickSignal(view.binding?.btnClose)
        )
        put(
            "openFullScreen",
            ViewUtil.createClickSignal(view.binding?.mstVideoPlayer?.findViewById<View>(R.id.ibLearnFullScreen))
        )
    }
}
