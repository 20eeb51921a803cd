package com.ixrodor.features.teacherDashboard.announcement.ongoing

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.StopAnnouncementIdPojo
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementItemPojo
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementPojo
import com.ixrodor.signal.Signal
import java.util.HashMap

/**
 * Pairs the ongoing-announcement view with its presenter. Model declares nothing.
 */
interface TeacherAnnouncementOngoingContract {

    interface Model {}
    /**
     * Any view must also implement the inherited error-dialog, network and initial-string members.
     */
    interface View : Dialog.NetworkError, Dialog.Status.Error, NetworkConnection , InitialString {
        fun setPresenter(presenter: Presenter)
        fun showEmptyState(isEnabled: Boolean)
        fun showLoading(visibility: Boolean)
        fun setRefreshing(refreshing: Boolean)
        fun setNoDataVisible(visibility: Boolean)
        fun showEmptyList()
        fun showAnnouncements(item: TeacherAnnouncementPojo?)
        fun showAnnouncementItem(item: TeacherAnnouncementItemPojo?)
        fun getSignal(): Signal<Any?>
        fun showEndedAnnouncement(item: TeacherAnnouncementItemPojo?)
        fun showStatusMessage(message: String, isSuccess: Boolean)
        fun refreshList()
        /**
         * Keys and values are untyped, so callers must cast what they read.
         */
        fun groupByStatus(items: List<Any?>): HashMap<Any?, Any?>

    }

    interface Presenter : LifeCycle{
        /**
         * Besides the inherited LifeCycle members, this is the presenter's only action.
         */
        fun stopAnnouncement(reqBody: StopAnnouncementIdPojo)
    }
}
