/*
 * Handles the student performance sheet's close signal; the emitted value is ignored and the sheet
 * is dismissed.
 */
package com.ixrodor.features.teacherDashboard.home

internal class TeacherHomePresenterHandleStudentPerformanceClickListeners1(
    private val view: TeacherHomeContract.View
) : (Any) -> Unit {
    /**
     * The sheet's close button.
     */
    override fun invoke(p1: Any) {
        view.dismissStudentPerformance()
    }
}
