package com.ixrodor.features.teacherDashboard.home

internal class TeacherHomePresenterHandleStudentPerformanceClickListeners1 :
    (Any) -> Unit {
    /**
     * Always throws KotlinNullPointerException, so no invocation ever returns normally.
     */
    override fun invoke(p1: Any) {
        throw KotlinNullPointerException()
    }
}
