/*
 * Declares the view and presenter sides of the announcement history screen. The view draws the
 * loading, empty, no-resource and list states, reports errors and network state through the
 * interfaces it inherits, and exposes a pull-to-refresh signal and an announcement-report opener.
 * The presenter receives only lifecycle calls, and the model declares no members.
 */
package com.ixrodor.features.teacherDashboard.announcement.history

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementItemPojo
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementPojo
import com.ixrodor.signal.Signal

interface TeacherAnnouncementHistoryContract {
    interface Model

    interface View : InitialString, Dialog.NetworkError, Dialog.Status.Error, NetworkConnection {
        fun setPresenter(presenter: TeacherAnnouncementHistoryContract.Presenter)
        /**
         * An implementation may build a new signal on each read, as the fragment's getter does, so
         * read it once.
         */
        val refreshSignal: Signal<Boolean>

        fun showLoading(isLoading: Boolean)
        fun showEmptyState(isEmpty: Boolean)
        fun showNoResource(message: String?, isVisible: Boolean)
        fun openAnnouncementReport(announcement: TeacherAnnouncementItemPojo)
        fun stopRefreshing()
        fun showAnnouncementHistory(pojo: TeacherAnnouncementPojo)
        /**
         * Returns the new list's signals keyed by name; the fragment's map holds only "edit".
         */
        fun setAnnouncementRecycler(announcements: List<TeacherAnnouncementItemPojo>): HashMap<String, Signal<*>>
        fun setRecyclerVisible(isVisible: Boolean)
    }

    interface Presenter : LifeCycle
}
