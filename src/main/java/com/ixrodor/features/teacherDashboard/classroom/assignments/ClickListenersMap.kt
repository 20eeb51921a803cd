/*
 * Builds the screen's table of tap signals, one for each view of the give-assignment form, keyed
 * by a name a listener can look up. The constructor puts fourteen distinct keys, so no later put
 * replaces an earlier one.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments

import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

/**
 * Has the same HashMap<String, Signal<Any>> type that View.setClickListeners in
 * GiveAssignmentContract returns, so an instance can serve as that result.
 */
class ClickListenersMap(fragment: GiveAssignmentFragment) : HashMap<String, Signal<Any>>() {
    init {
        // Reads fragment.binding once, during construction, so the signals are tied to the views
        // present at that moment; a binding made later is not picked up.
        with(fragment) {
            put(
                "availableLater",
                ViewUtil.createClickSignal(
                    binding?.checkBoxAvailableLater
                )
            )
            put("back", ViewUtil.createClickSignal(binding?.tvAssignmentHead))
            put("continue", ViewUtil.createClickSignal(binding?.btnContinue))
            put("deadline", ViewUtil.createClickSignal(binding?.etDeadline))
            put("availableDate", ViewUtil.createClickSignal(binding?.etAvailabilityDate))
            put("attach", ViewUtil.createClickSignal(binding?.tvAssignmentFile))
            put("addAnother", ViewUtil.createClickSignal(binding?.tvAddAnother))
            put(
                "info",
                ViewUtil.createClickSignal(
                    binding?.ivInfo
                )
            )
            put(
                "deadlineTime",
                ViewUtil.createClickSignal(
                    binding?.etDeadlineTime
                )
            )
            put(
                "availableTime",
                ViewUtil.createClickSignal(
                    binding?.etAvailabilityTime
                )
            )
            // The grading-system field gets an item-click signal rather than a plain click signal,
            // the only entry here built that way.
            put(
                "gradeSelection",
                ViewUtil.createItemClickSignal(
                    binding?.etGradingSystem
                )
            )
            put("timezone", ViewUtil.createClickSignal(binding?.etTimeZone))
            put(
                "selectClass",
                ViewUtil.createClickSignal(
                    binding?.btnAddClass
                )
            )
            put(
                "classSpace",
                ViewUtil.createClickSignal(
                    binding?.cvClassSpace
                )
            )
        }
    }
}
