/*
 * Declares the model-view-presenter contract for the screen of ongoing teacher announcements. The
 * Model loads the ongoing list and stops an announcement through suspending calls. The View
 * renders the list, empty, loading and status states and exposes Signal objects. The Presenter
 * ties them together under the LifeCycle interface.
 */
package com.ixrodor.features.teacherDashboard.announcement.ongoing

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.api.Result
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.StopAnnouncementIdPojo
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.StopAnnouncementPojo
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementItemPojo
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementPojo
import com.ixrodor.signal.Signal
import java.util.HashMap

interface TeacherAnnouncementOngoingContract {

    interface Model {
        /**
         * Suspending, so it must run inside a coroutine; the payload arrives wrapped in the api
         * package's Result type.
         */
        suspend fun getAnnouncementOngoing(): Result<TeacherAnnouncementPojo>
        /**
         * Takes an id wrapper, not a full announcement item.
         */
        suspend fun stopAnnouncement(stopAnnouncementIdPojo: StopAnnouncementIdPojo): Result<StopAnnouncementPojo>
    }
    /**
     * Error dialogs, network checks and initial strings come from the inherited listener
     * interfaces, not from this block.
     */
    interface View : Dialog.NetworkError, Dialog.Status.Error, NetworkConnection , InitialString {
        fun setPresenter(presenter: Presenter)
        fun showEmptyState(isEnabled: Boolean)
        fun showLoading(visibility: Boolean)
        fun showProgressBar(show: Boolean)
        fun setNoDataVisible(visibility: Boolean)
        fun showEmptyList()
        fun showAnnouncements(announcements: TeacherAnnouncementPojo)
        fun stopAnnouncement(announcements: TeacherAnnouncementItemPojo)
        fun getSignal(): Signal<Any?>
        fun showEndedAnnouncement(announcements: TeacherAnnouncementItemPojo)
        fun showStatusMessage(errorMessage: String?, show: Boolean)
        fun refreshList()
        /**
         * Hands back a string-keyed HashMap of Signals for the given mutable list.
         */
        fun setAnnouncementRecycler(ongoingAnnouncement: MutableList<TeacherAnnouncementItemPojo>): HashMap<String, Signal<Any>>

    }

    interface Presenter : LifeCycle{
        /**
         * Takes the request body, whereas View.stopAnnouncement takes the item itself.
         */
        fun stopAnnouncement(reqBody: StopAnnouncementIdPojo)
    }
}
