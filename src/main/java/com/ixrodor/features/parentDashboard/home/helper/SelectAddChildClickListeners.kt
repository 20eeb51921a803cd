/*
 * Builds a map from the selection fragment's binding with click signals under the keys "continue",
 * "addChild" and "close". The fragment's view should already be created, since a null binding
 * passes null views to createClickSignal.
 */
package com.ixrodor.features.parentDashboard.home.helper

import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

// Click signals of the child selection sheet, keyed by action
class SelectAddChildClickListeners(fragment: SelectAddChildFragment): HashMap<String, Signal<*>>() {
    init {
        val binding = fragment.binding
        put("continue", ViewUtil.createClickSignal(binding?.btnContinue))
        put("addChild", ViewUtil.createClickSignal(binding?.rlAddChild))
        put("close", ViewUtil.createClickSignal(binding?.ivBottomBack))
    }
}
