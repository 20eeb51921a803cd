package com.ixrodor.features.dashboard.classroom.assignments

import com.ixrodor.signal.Signal

private class ClosedAssignmentsSignalMap(fragment: AssignmentsFragment) : HashMap<String, Signal>() {
    init {
        // The fragment's adapter must be set before construction, or this throws.
        put("details", fragment.adapter!!.detailsSignal)
        put("extendDeadline", fragment.adapter!!.extendDeadlineSignal)
        put("closedReport", fragment.adapter!!.closedReportSignal)
        put("availableInWeb", fragment.adapter!!.availableInWebSignal)
    }
}
