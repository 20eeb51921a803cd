/*
 * Defines the three-part contract for the teacher assignment report screen. The View renders
 * assignments, report data, submission history and the remarks dialog, and inherits click,
 * validation, error-dialog and network behaviour from the base listener interfaces. The Presenter
 * adds publish, search, fetch and remarks actions to its lifecycle callbacks. The Model exposes
 * suspend network calls that each return a Result. Signed cookies travel alongside report and
 * submission data into the View.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadPojo
import com.ixrodor.features.teacherDashboard.classroom.helper.UploadTeacherAssignmentPojo
import com.ixrodor.features.dashboard.classroom.assignments.details.history.helper.pojo.SubmissionHistoryPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsPojo
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.AssignmentSummary
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.StudentSubmission
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.TeacherAssignmentReportPojo
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.UnpublishedAssignmentReportPojo
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.helper.PublishAssignmentDAO
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.UpdateRemarksDAO
import com.ixrodor.features.userNotification.helper.UserNotificationDetailPojo
import com.ixrodor.signal.Signal

interface TeacherAssignmentReportContract {
    /**
     * One implementing fragment serves clicks, form validation, network-error and status-error
     * dialogs and connectivity alongside the calls below.
     */
    interface View :
        Listener.Click,
        Form.ValidationX,
        Dialog.NetworkError,
        Dialog.Status.Error,
        NetworkConnection,
        InitialString {
        /**
         * Gives the View the Presenter defined below, which receives publish, search, fetch and
         * remarks actions.
         */
        fun setPresenter(presenter: Presenter)
        /**
         * Takes two non-null cookies, whereas setSignedCookies accepts both as nullable.
         */
        fun setCookies(signedCookieOne: SignedCookie, signedCookieTwo: SignedCookie)
        fun showAssignmentData(data: StudentAssignmentsDataPojo)
        fun initHistoryDialog()
        fun navigateToPublish()
        fun loadSubmissionHistory(submissionId: String)
        fun showSubmissionHistory(data: SubmissionHistoryPojo)
        fun initRemarksDialog()
        /**
         * Returns a SubmissionSignalMap, so the caller gets the adapter's add, edit and history
         * signals keyed by name.
         */
        fun createSubmissionReportMap(submissions: List<StudentSubmission>, signedCookie: SignedCookie):SubmissionSignalMap
        fun showReportData(assignmentDataList: List<AssignmentSummary?>?, signedCookie: SignedCookie)
        /**
         * fromFilter separates filter-driven updates from others; SubmittedOfflineDialogAction
         * passes false.
         */
        fun updateStudentSubmission(fromFilter:Boolean,submission: StudentSubmission)
        fun dismissHistoryDialog()
        /**
         * Returns the active filter as a plain string; onFilterSelected receives a new one.
         */
        fun getCurrentFilter():String
        fun showNoChangesToast()
        fun getNotificationDetail(): UserNotificationDetailPojo?
        fun showSubmitOnWebDialog()
        fun setProgressVisible(visible: Boolean)
        fun onFilterSelected(filter: String)
        fun hidePublishButton()
        fun showFilterMenu()
        fun showStudentSubmission(submission:StudentSubmission)
        fun submitRemarks()
        fun openSubmissionHistory()
        fun dismissBottomSheet()
        /**
         * Returns an untyped map, unlike createSubmissionReportMap, which returns typed signals.
         */
        fun setStudentSubmissionReport(studentSubmission: List<StudentSubmission>, signedCookie: SignedCookie): HashMap<String, Any?>
        fun setSignedCookies(signedCookie: SignedCookie?, submissionSignedCookie: SignedCookie?)
        /**
         * SubmittedOfflineDialogAction calls updateStudentSubmission with the same submission when
         * this dialog's result is true.
         */
        fun submittedOfflineDialog(studentSubmission: StudentSubmission)
        fun navigateBack()
        fun hideProgressBar()

        // What the presenter asks of the screen
        fun showLoading()
        fun hideLoading()
        fun initViews()
        fun initLayout()
        /**
         * Exposes the ClickSignalMap built from the fragment's bindings, with keys such as back,
         * publish and filter.
         */
        fun getClickSignals(): ClickSignalMap
        fun isNetworkConnected(): Boolean
        fun showError(message: String?)
        fun setNotificationMode(notificationMode: Boolean)
        fun openItem()
        fun closeBottomDialog()
        fun validateForm()
        fun showPublish()
        fun showUnpublish()
        fun showFilter()
        /**
         * A SignalValidationListener emits true on this signal for each pass and nothing on
         * failure.
         */
        fun getValidationSignal(): Signal<Any>
        fun onValidationChanged()
        fun showAssignments(assignmentDataList: List<AssignmentSummary?>?, signedCookie: SignedCookie)
        fun resetHistory()
        fun openHistory(submissionId: String)
    }

    /**
     * Adds four actions to the base LifeCycle callbacks; onPublishToggled receives the new state
     * as a Boolean.
     */
    interface Presenter:LifeCycle{
        fun onPublishToggled(publish:Boolean)
        fun onSearchChanged(s: String)
        fun fetchReport(assignmentId: String, query: String)
        /**
         * Takes the target id and an UpdateRemarksDAO body, matching the parameters of the Model's
         * updateSubmissionRemarks.
         */
        fun updateRemarks(id: String, remarks: UpdateRemarksDAO)
    }

    /**
     * Every call is suspend and wraps its payload in Result, so it must run from a coroutine, and
     * success and failure are both handled through that type.
     */
    interface Model {
        suspend fun getTeacherAssignments(classId: String): Result<StudentAssignmentsPojo>
        /**
         * Needs class, assignment and user ids, whereas the unpublished variant takes only class
         * and assignment ids.
         */
        suspend fun getTeacherAssignmentReport(classId: String, assignmentId: String, userId: String): Result<TeacherAssignmentReportPojo>
        suspend fun getSubmissionHistory(assignmentId: String): Result<SubmissionHistoryPojo>
        suspend fun updateSubmissionRemarks(assignmentId: String, assignment: UpdateRemarksDAO): Result<Any>
        /**
         * Uploads remark attachments for one student node; the signature allows a null attachment
         * list, and the result is a list of upload records.
         */
        suspend fun uploadTeacherRemarksFiles(assignmentId: String, classId: String, stuNodeId: String, attachment: List<FileUploadPojo>?): Result<List<UploadTeacherAssignmentPojo>>
        suspend fun getUnpublishedAssignmentReport(classId: String, assignmentId: String): Result<UnpublishedAssignmentReportPojo>
        /**
         * Like the remarks update, returns Result<Any>, so no typed body comes back.
         */
        suspend fun publishAssignment(assignmentId: String, publishAssignmentDAO: PublishAssignmentDAO): Result<Any>
    }
}
