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
                put("close", activityPlatformFragment.binding?.b.createClickSignal())
                // Found by id inside d's layout.
                put(
                    "openFullScreen",
                    activityPlatformFragment.binding?.d?.findViewById<View>(
                        R.id.ibLearnFullScreen
                    ).createClickSignal()
                )
            }
        }
    }
}
