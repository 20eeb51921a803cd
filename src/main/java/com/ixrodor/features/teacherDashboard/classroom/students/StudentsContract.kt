/*
 * Defines how the students screen's view, presenter and model work together. The view shows
 * loading, empty, search and list states, and hands back Signal objects through which the
 * presenter receives refresh, search, classroom and list events. The presenter only has to follow
 * the LifeCycle calls. The model supplies suspend calls that return Result-wrapped student
 * summaries for a class.
 */
package com.ixrodor.features.teacherDashboard.classroom.students

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomDetailPojo
import com.ixrodor.features.teacherDashboard.classroom.helper.AssociatedStudentsPojo
import com.ixrodor.features.teacherDashboard.classroom.students.helper.StudentIvyListPojo
import com.ixrodor.features.teacherDashboard.classroom.students.helper.StudentIvyListItem
import com.ixrodor.signal.Signal

interface StudentsContract {

    interface View :
        Dialog.Status.Error, NetworkConnection, InitialString {
        fun setPresenter(presenter: Presenter)
        fun hideLoading()
        fun showLoading()
        fun setRefreshEnabled(enabled: Boolean)
        fun clearSearch()
        fun setNoResultsVisible(visible: Boolean)
        /**
         * Returns the signal of the list built from these students, so the presenter can subscribe
         * to events from its rows.
         */
        fun showStudents(students: List<StudentIvyListItem>): Signal<StudentIvyListItem>
        fun showNoStudents()
        fun openStudentProfile(student: StudentIvyListItem)

        /**
         * Returns signals for UI interaction listeners
         */
        val refreshSignal: Signal<Any>
        /**
         * Nullable: when no search bar is bound, the map is null instead of empty.
         */
        val searchSignal: HashMap<String, Signal<Any>>?


        /**
         * Gets the signal for current displaying classroom
         */
        val classroomSignal: Signal<ClassroomDetailPojo?>
    }

    interface Presenter : LifeCycle

    interface Model {
        suspend fun getIvyStudentSummaryList(classId: String, page: Int?, size: Int?): Result<StudentIvyListPojo>
        suspend fun getEbookStudentSummaryList(classId: String, page: Int?, size: Int?): Result<StudentIvyListPojo>
        suspend fun getGeneralStudentSummaryList(classId: String, page: Int?, size: Int?): Result<StudentIvyListPojo>
        suspend fun getTeacherStudents(): Result<AssociatedStudentsPojo>

        /**
         * Default fetch that implementers inherit: it asks the general summary call for page 1
         * with a page size of 1000, so a single call yields at most one page of 1000 entries.
         */
        suspend fun fetchStudents(classId: String): Result<StudentIvyListPojo> {
            return this.getGeneralStudentSummaryList(
                classId = classId,
                page = 1,
                size = 1000
            )
        }
    }

}
