package com.ixrodor.features.dashboard.classroom.assignments

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixrodor.signal.Signal

// Shared swipe-to-refresh listener; every screen index fires the signal with true.
class RefreshSignalListener(private val signal: Signal<Any>, private val index: Int) :
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * SwipeRefreshLayout calls this on a pull gesture. Nothing here stops the spinner, so whoever
     * handles the signal must reset the refreshing state.
     */
    override fun onRefresh() {
        // Every branch, including else, emits true, so any index, even negative or above 19, fires
        // the same refresh. The numbers only label which screen registered the listener.
        when (index) {
            0 -> signal.emit(true) // AssignmentsFragment
            1 -> signal.emit(true) // TeacherContentFragment
            2 -> signal.emit(true) // TeacherContentDetailsFragment
            3 -> signal.emit(true) // TeacherSessionFragment
            4 -> signal.emit(true) // HomeFragment
            5 -> signal.emit(true) // NoticesFragment
            6 -> signal.emit(true) // BelleVoFragment
            7 -> signal.emit(true) // LibraryFragment
            8 -> signal.emit(true) // ChapterReportDetailFragment
            9 -> signal.emit(true) // StoreFragment
            10 -> signal.emit(true) // TodayTaskFragment
            11 -> signal.emit(true) // ParentHomeFragment
            //Teacher Dashboard
            12 -> signal.emit(true) // AnnouncementFullReportFragment
            13 -> signal.emit(true) // TeacherAnnouncementHistoryFragment
            14 -> signal.emit(true) // TeacherAnnouncementOngoingFragment
            15 -> signal.emit(true) // PresentReportFragment
            16 -> signal.emit(true) // StudentsFragment
            17 -> signal.emit(true) // TeacherHomeFragment
            18 -> signal.emit(true) // TeacherTaskFragment

            19 -> signal.emit(true) // ResourcesFragment
            else -> signal.emit(true) // UserNotificationFragment
        }
    }
}
