/*
 * Maps action names to the signals fired when the subject sheet's buttons, back image or list
 * items are clicked; the list entry reuses the adapter's own click signal.
 */
package com.ixrodor.features.dashboard.home.testYourself.subjects

import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

/**
 * Click signals of the subject sheet, keyed by action.
 * */
class ClickListenerMap(fragment: TestYourselfSubjectFragment) : HashMap<String, Signal<*>>() {

    init {
        // Reads binding views, so the map must be built after onCreateView has assigned binding.
        ViewUtil.run {
            put("close", createClickSignal(fragment.binding?.firstButton))
            put("subscribe", createClickSignal(fragment.binding?.secondButton))
            put("back", createClickSignal(fragment.binding?.firstImageView))
            put("selectIvy", fragment.adapter.itemClickSignal)
        }
    }
}
