/*
 * Maps string keys to click signals from the fragment's close button and first test card; needs
 * the fragment's binding already inflated.
 */
package com.ixrodor.features.dashboard.home.testYourself

import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

class TestYourselfClickListeners(fragment: TestYourselfFragment) : HashMap<String, Signal<*>>() {
    init {
        with(fragment) {
            set("close", ViewUtil.createClickSignal(binding?.btnClose))
            set("openTestHowGood", ViewUtil.createClickSignal(binding?.cvTestFirst))
        }
    }
}
