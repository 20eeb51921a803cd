/*
 * Maps string keys to the four closed-assignment action signals held by the fragment's adapter.
 */
package com.ixrodor.features.dashboard.classroom.assignments

import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo
import com.ixrodor.signal.Signal

class ClosedAssignmentsSignalMap(fragment: AssignmentsFragment) : HashMap<String, Signal<StudentAssignmentsDataPojo>>() {
    init {
        // The adapter is null-asserted, so building this map before the adapter is set throws
        // NullPointerException.
        put("details", fragment.adapter!!.detailsSignal)
        put("extendDeadline", fragment.adapter!!.extendDeadlineSignal)
        put("closedReport", fragment.adapter!!.closedReportSignal)
        put("availableInWeb", fragment.adapter!!.availableInWebSignal)
    }
}
