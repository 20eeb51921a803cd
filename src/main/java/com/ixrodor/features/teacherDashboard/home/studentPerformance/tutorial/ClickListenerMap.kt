/*
 * Maps the keys CLOSE and OPEN_FULL_SCREEN to click signals for the tutorial's close button and
 * the player's full-screen button.
 */
package com.ixrodor.features.teacherDashboard.home.studentPerformance.tutorial

import android.view.View
import com.ixrodor.app.R
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

class ClickListenerMap(fragment: TeacherStudentPerformanceTutorialFragment) : HashMap<String, Signal<*>?>() {

    companion object {
        const val CLOSE: String = "close"
        const val OPEN_FULL_SCREEN : String = "openFullScreen"
    }

    /**
     * The fragment's binding is read only here, so build this map after onCreateView has set it.
     */
    init {
        this[CLOSE] = ViewUtil.createClickSignal(fragment.binding?.btnClose)

        val ivFullScreen : View? = fragment.binding?.mstVideoPlayer?.findViewById(R.id.ibLearnFullScreen)
        this[OPEN_FULL_SCREEN] = ViewUtil.createClickSignal(ivFullScreen)
    }

}
