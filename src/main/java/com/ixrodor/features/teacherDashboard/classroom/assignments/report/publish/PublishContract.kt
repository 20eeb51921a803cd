/*
 * Declares both sides of the publish screen. The Presenter follows LifeCycle and sends a publish
 * request built as a PublishAssignmentDAO. The View renders the unpublished items, shows loader
 * and error states, navigates, and exposes the click and selection signals.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.StudentSubmission
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.UnPublishedAssignmentReportItem
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.helper.PublishAssignmentDAO
import com.ixrodor.signal.Signal

interface PublishContract {

    interface Presenter : LifeCycle {
        /**
         * PublishFragment.publishSubmissions passes the assignment id here, with a DAO that holds
         * the selected submissions' ids and user ids.
         */
        fun publishAssignment(variableId: String, publishAssignmentDAO: PublishAssignmentDAO)
    }

    interface View : Listener.Click, Dialog.NetworkError, Dialog.Status.Error, InitialString, NetworkConnection {
        fun getAssignmentId(): String
        fun setPresenter(presenter: Presenter)
        /**
         * In PublishFragment, each call builds a new list adapter and returns that adapter's
         * selection signal.
         */
        fun showUnpublishedItems(reportItem: UnPublishedAssignmentReportItem): Signal<Any>
        fun showLoader()
        fun navigateUp()
        fun navigateToReview(studentSubmission: StudentSubmission)
        fun enableSelectAll()
        fun publishSubmissions()
        fun showSelectToPublish()

        /** The back, publish and select-all click signals, by those names. */
        fun getClickParams(): HashMap<String, Signal<Any>>
        /**
         * PublishFragment answers this with the same NetworkUtil check as isNetworkAvailable.
         */
        fun isConnected(): Boolean
        fun showErrorMessage(message: String?)
    }

}
