/*
 * Defines the two sides of the student-performance bottom sheet. The View exposes hooks for
 * loading, the class list, the empty state and errors, and the Presenter adds nothing beyond the
 * LifeCycle calls.
 */
package com.ixrodor.features.teacherDashboard.home.studentPerformance

import com.ixrodor.base.listener.BottomDialog
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomSubjectPojo

interface TeacherStudentPerformanceContract {

    interface View :
        BottomDialog.DashboardItems,
        Dialog.Status.Error,
        Dialog.NetworkError,
        NetworkConnection,
        InitialString {
        fun setPresenter(presenter: Presenter)
        fun setLoading(show: Boolean)
        /**
         * Receives the whole list at once, and the fragment replaces the adapter's items with it
         * rather than appending.
         */
        fun showClassList(classroomDataList: List<ClassroomSubjectPojo>)
        fun showEmptyState(show: Boolean)
    }

    interface Presenter : LifeCycle
}
