package com.ixrodor.features.teacherDashboard.home

internal class TeacherHomePresenterHandleStudentPerformanceClickListeners5(
    private val presenter: TeacherHomePresenter
) : (Any) -> Unit {
    /**
     * Runs once the sheet's views exist, so its click signals can be read.
     */
    override fun invoke(p1: Any) {
        presenter.handleStudentPerformanceClickListeners()
    }
}
