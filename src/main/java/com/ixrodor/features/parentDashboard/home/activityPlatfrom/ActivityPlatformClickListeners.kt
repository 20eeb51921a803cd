package com.ixrodor.features.parentDashboard.home.activityPlatfrom

import android.view.View
import com.ixrodor.app.R
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

/**
 * Click signals of the activity platform dialog, keyed by action name
 */
class ActivityPlatformClickListeners(activityPlatformFragment: ActivityPlatformFragment) :
    HashMap<String, Signal<*>>() {

    /**
     * Binding is read once here, so construct this after onCreateView; a view inflated later is
     * not tracked.
     */
    init {
        this.apply {
            with(ViewUtil) {
                put("close", createClickSignal(activityPlatformFragment.binding?.btnClose))
                // Found by id inside the video player's layout.
                put(
                    "openFullScreen",
                    createClickSignal(activityPlatformFragment.binding?.mstVideoPlayer?.findViewById<View>(
                        R.id.ibLearnFullScreen
                    ))
                )
            }
        }
    }
}
