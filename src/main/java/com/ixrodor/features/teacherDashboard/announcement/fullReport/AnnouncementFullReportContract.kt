/*
 * Defines the full-report screen's contract. The view switches between loading, report, empty and
 * error states, and supplies the announcement id, title, date and a back signal. The presenter
 * needs only lifecycle callbacks, and the model declares no members.
 */
package com.ixrodor.features.teacherDashboard.announcement.fullReport

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.teacherDashboard.announcement.fullReport.helper.pojos.AnnouncementFullReportPojo
import com.ixrodor.signal.Signal

interface AnnouncementFullReportContract {
    interface View : Listener.Click,
        Dialog.NetworkError,
        Dialog.Status.Error, NetworkConnection,
        InitialString {
        fun showLoading()
        fun hideLoading()
        fun setLoading(isLoading: Boolean)
        fun showAnnouncementReport(item: AnnouncementFullReportPojo?)
        fun showEmptyState()
        fun showError()
        fun showContent()
        fun getAnnouncementId(): Int
        fun getTitle(): String
        fun getDate(): String
        fun onBackPressed()
        fun getBackSignal(): Signal<Boolean>
        /**
         * Narrows the click map to named signals.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>
    }

    interface Presenter : LifeCycle

    interface Model {}
}
