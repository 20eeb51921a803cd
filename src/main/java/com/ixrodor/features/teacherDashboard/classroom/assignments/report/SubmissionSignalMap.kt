/*
 * Collects the report adapter's add, edit and history signals under fixed string keys, so callers
 * can look them up by action name.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report

import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.adapter.TeacherAssignmentReportRecyclerAdapter
import com.ixrodor.signal.Signal

class SubmissionSignalMap  (reportRecyclerAdapter: TeacherAssignmentReportRecyclerAdapter):HashMap<String,Signal<Any>>() {
    init {
        put("add", reportRecyclerAdapter.addSignal)
        put("edit", reportRecyclerAdapter.editSignal)
        put("history", reportRecyclerAdapter.viewHistorySignal)
    }
}
