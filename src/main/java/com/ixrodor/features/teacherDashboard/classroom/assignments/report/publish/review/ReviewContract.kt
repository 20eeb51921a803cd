package com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.review

import com.ixrodor.base.listener.AttachmentCheck
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.StudentSubmission
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.UpdateRemarksDAO

/**
 * Contract between the review screen and its presenter for checking remarks and publishing
 * selected submissions.
 */
interface ReviewContract {

    /**
     * Takes in the shared click, validation, error dialog and network interfaces, so one reference
     * serves the presenter for all of them.
     */
    interface View : Listener.Click, Form.ValidationX, Dialog.NetworkError,
        Dialog.Status.Error, InitialString, NetworkConnection, AttachmentCheck.View {
        fun setPresenter(presenter: Presenter)
        fun isSubmitEnabled(): Boolean
        fun showEmptyState()
        fun setSubmitEnabled(state: Boolean)
        fun isLoading(): Boolean
        fun showProgress()
        fun hideProgress()
        fun showRemarks(
            subject: String,
            submissions: List<StudentSubmission>,
            checklist: HashMap<Int, CharSequence>,
        )
    }

    interface Presenter : LifeCycle, AttachmentCheck.Presenter {
        fun isValid(): Boolean
        fun submit()
        fun updateRemarks(
            assignmentId: String,
            updateRemark: UpdateRemarksDAO,
        )
        /**
         * Submission ids are strings and student ids are ints. This matches the submission and
         * userIds types in PublishAssignmentDAO.
         */
        fun publishAssignment(
            subjectAssignmentId: String,
            subjectId: String,
            remarkText: String,
            selectedSubmissionIds: ArrayList<String>,
            selectedStudentIds: ArrayList<Int>,
        )
    }

}
