/*
 * Defines the live-sessions screen contract: a View that the presenter drives for progress,
 * refresh, empty state, dialogs, session details and list sheets, an empty Model marker, and a
 * Presenter that adds nothing beyond LifeCycle. Both list methods return a Signal typed by the
 * list's nullable item type.
 */
package com.ixrodor.features.parentDashboard.activity.liveSessions

import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.features.parentDashboard.activity.liveSessions.helper.Session
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.AnnouncementSignedCookie
import com.ixrodor.signal.Signal

interface LiveSessionsContract {

    interface View : Listener.Click, Dialog.Status.Error, NetworkConnection,
        InitialString {
        /**
         * Takes the concrete LiveSessionsPresenter, not the Presenter interface declared below.
         */
        fun setPresenter(presenter: LiveSessionsPresenter)

        fun setRefreshing(isRefreshing: Boolean)
        fun setEmptyVisible(isVisible: Boolean)

        fun showProgress()
        fun hideProgress()
        fun hideLoading()

        fun showEmptyState()
        /**
         * All dialog fields may be null; isLite is the only required value.
         */
        fun showSessionDialog(
            studentName: String?,
            nickname: String?,
            photoUrl: String?,
            isLite: Boolean
        )

        fun getScreenTitle() : String

        fun showLoading()
        fun showMessage(title: String?, message: String?)

        fun showSessionDetails(
            session: Session?,
            signedCookie: AnnouncementSignedCookie?
        )

        fun clearList()

        fun refreshList()

        fun dismissDialog()

        /**
         * The subject sheet: accepts a null list and null items, unlike showFilteredSessions, which
         * takes non-null sessions.
         */
        fun showSessions(selectedPosition: Int, list: List<ChildClassPojo?>?): Signal<ChildClassPojo?>
        fun showFilteredSessions(list: List<Session>?): Signal<Session?>
        /**
         * May return null, so callers must handle missing arguments.
         */
        fun getSessionArguments(): Bundle?
    }

    /**
     * Empty; LiveSessionModel implements it while exposing its fetch methods directly.
     */
    interface Model

    interface Presenter: LifeCycle
}
