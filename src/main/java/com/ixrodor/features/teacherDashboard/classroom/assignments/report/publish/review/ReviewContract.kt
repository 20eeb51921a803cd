/*
 * Pairs a view and a presenter for reviewing and publishing student remarks. The view reports and
 * sets the submit state, shows progress and the empty state, and displays the remark files for
 * each submission. The presenter validates, submits, updates remarks, and publishes an assignment
 * with its files and attachments. setPresenter connects the view to its presenter. Both sides also
 * take on the shared listener, dialog, network and attachment-check contracts they extend.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.review

import com.ixrodor.base.listener.AttachmentCheck
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.StudentSubmission
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AttachmentBasePojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadPojo
import com.ixrodor.features.teacherDashboard.classroom.helper.AssignmentFile
import com.ixrodor.signal.Signal
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.UpdateRemarksDAO

interface ReviewContract {

    interface View : Listener.Click, Form.ValidationX, Dialog.NetworkError,
        Dialog.Status.Error, InitialString, NetworkConnection, AttachmentCheck.View {
        fun setPresenter(presenter: Presenter)
        fun isSubmitEnabled(): Boolean
        fun showEmptyState()
        fun setSubmitEnabled(state: Boolean)
        /**
         * Returns click signals keyed by String, narrowing the inherited Listener.Click
         * declaration.
         */
        override fun setClickListeners(): HashMap<String, Signal<*>>
        /**
         * Returns one Boolean signal for the UI validation state.
         */
        override fun setUiValidations(): Signal<Boolean>
        fun isLoading(): Boolean
        fun showProgress()
        fun hideProgress()
        /**
         * Takes the submission id, its files and a map from String keys to Boolean flags.
         */
        fun showRemarks(
            submissionId: String,
            files: List<AssignmentFile>,
            fileUploadSuccessMap: HashMap<String, Boolean>,
        )
    }

    interface Presenter : LifeCycle, AttachmentCheck.Presenter {
        /**
         * Returns a Boolean without taking any arguments, so it works only from state the
         * presenter already holds.
         */
        fun isValid(): Boolean
        fun submit()
        /**
         * Takes only the assignment id and an UpdateRemarksDAO. Unlike publishAssignment, it is
         * given no file or attachment lists.
         */
        fun updateRemarks(
            assignmentId: String,
            updateRemark: UpdateRemarksDAO,
        )
        /**
         * Uploads the remark files of the submission (files to sign, attachments holding them),
         * then saves the grade and remarks with their links.
         */
        fun publishAssignment(
            submissionId: String,
            assignmentId: String,
            classId: String,
            files: List<FileUploadPojo>,
            attachments: ArrayList<AttachmentBasePojo>,
        )
    }

}
