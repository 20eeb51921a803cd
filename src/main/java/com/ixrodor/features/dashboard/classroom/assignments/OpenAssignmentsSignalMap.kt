/*
 * Maps string keys to six action signals taken from a recycler adapter for open assignments, so
 * callers look up an action's signal by name.
 */
package com.ixrodor.features.dashboard.classroom.assignments

import com.ixrodor.features.dashboard.classroom.assignments.helper.adapter.AssignmentsRecyclerAdapter
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo
import com.ixrodor.signal.Signal

/**
 * The adapter arrives here as a non-null parameter, not read from the fragment, so building this
 * map needs no null assertion.
 */
class OpenAssignmentsSignalMap(adapter: AssignmentsRecyclerAdapter) : HashMap<String, Signal<StudentAssignmentsDataPojo>>() {
    init {
        put("details", adapter.detailsSignal)
        put("submit", adapter.submitSignal)
        put("delete", adapter.deleteSignal)
        put("edit", adapter.editSignal)
        put("teacherReport", adapter.teacherReportSignal)
        put("availableInWeb", adapter.availableInWebSignal)
    }
}
