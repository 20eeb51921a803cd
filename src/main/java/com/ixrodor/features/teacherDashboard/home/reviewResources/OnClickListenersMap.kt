/*
 * Keys the fragment's close button and first resource card by name to click signals, so it only
 * makes sense after the fragment's binding exists.
 */
package com.ixrodor.features.teacherDashboard.home.reviewResources

import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil
import java.util.HashMap

class OnClickListenersMap(fragment: TeacherReviewResourcesFragment) :
    HashMap<String, Signal<*>>() {
    /**
     * A null binding at construction passes null views to ViewUtil.createClickSignal.
     */
    init {
        put(
            "close",
            ViewUtil.createClickSignal(fragment.binding?.btnClose))

        put(
            "openResources",
            ViewUtil.createClickSignal(fragment.binding?.cvTestFirst))

    }
}
