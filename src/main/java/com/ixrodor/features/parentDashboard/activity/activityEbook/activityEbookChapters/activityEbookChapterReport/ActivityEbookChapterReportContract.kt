/*
 * Declares the contract for the ebook chapter report screen: the view shows student details, a
 * title, a loading state, reports, error dialogs and click signals, while the presenter only
 * follows lifecycle callbacks.
 */
package com.ixrodor.features.parentDashboard.activity.activityEbook.activityEbookChapters.activityEbookChapterReport

import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection

interface ActivityEbookChapterReportContract {
    interface View : Dialog.NetworkError, Dialog.Status.Error, NetworkConnection, Listener.Click {
        fun navigateBack()
        fun getScreenArguments(): Bundle?
        fun showStudentDetails(
            name: String?,
            nickName: String?,
            avatarUrl: String?,
            isChipVisible: Boolean
        )

        fun setReportTitle(name: String?)
        /**
         * Takes an untyped list, but the fragment casts it to page-wise report items, so callers
         * must pass those.
         */
        fun showReports(reports: ArrayList<*>)
        fun showLoading(show: Boolean)
    }

    interface Presenter : LifeCycle

    interface Model
}
