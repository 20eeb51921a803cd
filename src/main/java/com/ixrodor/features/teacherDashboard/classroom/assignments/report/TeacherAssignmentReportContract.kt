package com.ixrodor.features.teacherDashboard.classroom.assignments.report

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.classroom.assignments.details.history.helper.pojo.SubmissionHistoryPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.StudentSubmission
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.UpdateRemarksDAO
import com.ixrodor.features.userNotification.helper.UserNotificationDetailPojo

interface TeacherAssignmentReportContract {
    /**
     * The view combines click, form validation, network error dialog, error status, connectivity
     * and initial-string capabilities with the report screen's own operations.
     */
    interface View :
        Listener.Click,
        Form.ValidationX,
        Dialog.NetworkError,
        Dialog.Status.Error,
        NetworkConnection,
        InitialString {
        fun setPresenter(presenter: Presenter)
        /**
         * Two signed cookies are passed together, and both must be given.
         */
        fun setCookies(signedCookieOne: SignedCookie, signedCookieTwo: SignedCookie)
        fun showAssignmentData(data: StudentAssignmentsDataPojo)
        fun initHistoryDialog()
        fun navigateToPublish()
        fun loadSubmissionHistory(submissionId: String)
        fun showSubmissionHistory(data: SubmissionHistoryPojo)
        fun initRemarksDialog()
        /**
         * Builds the add, edit and history signals for the given submissions, and returns them
         * keyed by name.
         */
        fun createSubmissionReportMap(submissions: List<StudentSubmission>, signedCookie: SignedCookie):SubmissionSignalMap
        fun showReportData(submissions: List<StudentSubmission>, signedCookie: SignedCookie)
        /**
         * SubmittedOfflineDialogAction calls this with fromFilter set to false.
         */
        fun updateStudentSubmission(fromFilter:Boolean,submission: StudentSubmission)
        fun dismissHistoryDialog()
        /**
         * The returned filter name is a plain string, not an enum.
         */
        fun getCurrentFilter():String
        fun showNoChangesToast()
        fun getNotificationDetail(): UserNotificationDetailPojo
        fun showSubmitOnWebDialog()
        fun setProgressVisible(visible: Boolean)
        fun onFilterSelected(filter: String)
        fun hidePublishButton()
        fun showFilterMenu()
        fun showStudentSubmission(submission:StudentSubmission)
        fun submitRemarks()
        fun openSubmissionHistory()
        fun dismissBottomSheet()
    }

    /**
     * Through LifeCycle, the presenter follows the view's lifecycle besides handling these user
     * edits.
     */
    interface Presenter:LifeCycle{
        fun onPublishToggled(publish:Boolean)
        fun onSearchChanged(s: String)
        /**
         * The grade arrives as a raw string for the submission with this id.
         */
        fun onGradeChanged(id:String,grade:String)
        fun updateRemarks(id: String, remarks: UpdateRemarksDAO)
    }

    /**
     * Has no members yet, so nothing depends on a model type.
     */
    interface Model {
    }
}
