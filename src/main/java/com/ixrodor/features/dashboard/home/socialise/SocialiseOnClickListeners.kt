/*
 * Maps action keys to click signals on the fragment's views, reading its binding at construction,
 * so create it only after that view exists.
 */
package com.ixrodor.features.dashboard.home.socialise

import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil
import java.util.HashMap

class SocialiseOnClickListeners(fragment: SocialiseFragment) : HashMap<String, Signal<*>>() {
    init {
        put(
            "close",
            ViewUtil.createClickSignal(fragment.binding?.btnClose)
        )
        put(
            "openTeacherSession",
            ViewUtil.createClickSignal(fragment.binding?.cvSocialiseFirst)
        )
    }
}
