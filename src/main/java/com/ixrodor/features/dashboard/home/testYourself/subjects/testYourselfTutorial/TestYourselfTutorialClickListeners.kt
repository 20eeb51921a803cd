/*
 * Builds a map from action keys to click signals for the tutorial sheet's close button and its
 * video player's full-screen button, reading the fragment's binding once when constructed.
 */
package com.ixrodor.features.dashboard.home.testYourself.subjects.testYourselfTutorial

import android.view.View
import com.ixrodor.app.R
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

class TestYourselfTutorialClickListeners(fragment: TestYourselfTutorialFragment) :
        HashMap<String, Signal<Any>>() {
    init {
        put("close", ViewUtil.createClickSignal(fragment.binding?.btnClose))
        put(
                "openFullScreen",
                ViewUtil.createClickSignal(fragment.binding?.mstVideoPlayer?.findViewById<View>(R.id.ibLearnFullScreen))
        )
    }
}
