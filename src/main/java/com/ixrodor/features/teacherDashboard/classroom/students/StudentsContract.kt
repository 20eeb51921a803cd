package com.ixrodor.features.teacherDashboard.classroom.students

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.components.MstSearchBar
import com.ixrodor.features.teacherDashboard.classroom.students.helper.StudentIvyListItem
import com.ixrodor.signal.Signal

interface StudentsContract {

    interface View :
        Dialog.NetworkError, Dialog.Status.Error, NetworkConnection, InitialString {
        fun setPresenter(presenter: Presenter)
        fun hideLoading()
        fun showLoading()
        fun setRefreshEnabled(enabled: Boolean)
        fun clearSearch()
        fun setNoResultsVisible(visible: Boolean)
        /**
         * Returns a signal that emits the list item a user taps.
         */
        fun showStudents(students: List<StudentIvyListItem>): Signal<StudentIvyListItem>
        fun showNoStudents()
        fun openStudentProfile(student: StudentIvyListItem)

        /**
         * Returns signals for UI interaction listeners
         */
        val refreshSignal: Signal<Any>
        /**
         * Null once the binding is gone.
         */
        val searchSignal: HashMap<MstSearchBar.SearchSignalHelper, Signal<Any>>?


        /**
         * Gets the signal for current displaying classroom
         */
        val classroomSignal: Signal<Any>?
    }

    interface Presenter : LifeCycle

    interface Model {
        /**
         * Loads only page 1 with up to 1000 students. Any students beyond that are never fetched.
         */
        suspend fun StudentsModel.fetchStudents(classId: String): Any? {
            return this.getGeneralStudentSummaryList(
                classId = classId,
                pageNo = 1,
                perPage = 1000
            )
        }
    }

}
