/*
 * Dialog callback for one student submission that updates it in the fragment, with fromFilter
 * false.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report

import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.StudentSubmission

class SubmittedOfflineDialogAction (
    val fragment: TeacherAssignmentReportFragment,
    val submission: StudentSubmission
): (Any?)->Unit{
    override fun invoke(value: Any?) {
        // A null or non-Boolean value throws on the cast; false does nothing.
        if (value as Boolean){
            fragment.updateStudentSubmission(false,submission)
        }
    }
}
