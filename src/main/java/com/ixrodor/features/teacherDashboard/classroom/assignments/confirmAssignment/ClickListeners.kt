/*
 * Maps the keys "back" and "continue" to click signals built from the fragment's back button and
 * submit button.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.confirmAssignment

import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

class ClickListeners(fragment: ConfirmAssignmentFragment) : HashMap<String, Signal<Any>>() {

    init {
        put("back", ViewUtil.createClickSignal(fragment.binding?.ivBackButton))
        put("continue", ViewUtil.createClickSignal(fragment.binding?.btnSubmit))
    }
}
