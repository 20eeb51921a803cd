/*
 * Handles a class picked in the student performance sheet by dismissing the sheet and passing the
 * subject's id, as text, to dismissPopup.
 */
package com.ixrodor.features.teacherDashboard.home

import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomSubjectPojo

internal class TeacherHomePresenterHandleStudentPerformanceClickListeners3(
    private val view: TeacherHomeContract.View
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // A value of any other type throws ClassCastException here.
        p1 as ClassroomSubjectPojo

        view.dismissStudentPerformance()
        view.dismissPopup(p1.subjectId.toString())
    }

}
