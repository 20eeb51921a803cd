/*
 * Defines the contract for the assignment details screen: a View that shows loading, content,
 * empty, submission and history states, a Presenter that opens attachments and fetches details,
 * and an empty Model marker that AssignmentDetailsModel implements. The View is handed its
 * Presenter through setPresenter and exposes getAssignmentId and getStudentId so the ids can be
 * read back from it.
 */
package com.ixrodor.features.dashboard.classroom.assignments.details

import android.content.Context
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.classroom.assignments.details.helper.StudentSubmissionPojo
import com.ixrodor.features.dashboard.classroom.assignments.details.history.helper.pojo.SubmissionHistoryPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo
import com.ixrodor.signal.Signal

interface AssignmentDetailsContract {

    /**
     * Declares no members, so it only serves as a common type for the data layer.
     */
    interface Model

    interface View : NetworkConnection, Listener.Click,
        Dialog.NetworkError, Dialog.Status.Error, InitialString {

        fun setPresenter(presenter: Presenter)

        /**
         * Overrides a member inherited from one of the listed parents and returns click signals
         * keyed by string.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun showResubmitAlertDialog()
        fun dismissProgress()
        fun hideRetry()
        fun showContent()
        fun hideContent()
        fun showLoadingView()
        fun showAssignmentDetails(studentAssignmentData: StudentAssignmentsDataPojo?)
        /**
         * The attachments' signed cookie comes in separately from the submission data and may be
         * null.
         */
        fun showStudentSubmission(
            studentSubmissionPojo: StudentSubmissionPojo, attachments: SignedCookie?
        )

        /**
         * Assignment and submission attachments get separate cookies, and either one may be null.
         */
        fun showSignedCookies(assignmentCookie: SignedCookie?, submissionCookie: SignedCookie?)
        fun hideSubmitButton()
        fun showSubmissionHistory(submissionHistoryPojo: SubmissionHistoryPojo)
        fun showEmptyState()
        fun clearSubmissionList()
        fun getAssignmentId(): String
        fun getStudentId(): String
    }

    /**
     * Extends LifeCycle, so every implementation also carries that interface's members.
     */
    interface Presenter : LifeCycle {
        fun openAttachment(context: Context, url: String)
        /**
         * Takes the assignment id as an argument even though the View also exposes
         * getAssignmentId.
         */
        fun fetchAssignmentDetails(assignmentId: String)
    }
}
