package com.ixrodor.features.dashboard.classroom.assignments.submitAssignments

import android.os.Bundle
import com.ixrodor.base.listener.AttachmentCheck
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.base.listener.Resource
import com.ixrodor.features.dashboard.classroom.assignments.details.helper.StudentSubmissionPojo

interface SubmitAssignmentsContract {
    /**
     * Declares no members, so callers must hold SubmitAssignmentsModel itself to reach its
     * requests.
     */
    interface Model {

    }

    interface View : Listener.Click,
        Dialog.Status.Error,
        Dialog.Status.Success,
        InitialString,
        Dialog.NetworkError,
        NetworkConnection,
        Resource.StringResource,
        AttachmentCheck.View {
        fun setPresenter(presenter: Presenter)
        fun showLoader()
        fun hideLoader()
        fun hideKeyboard()
        fun navigateBack()
        /**
         * Nullable, so callers must handle a screen opened without arguments.
         */
        fun getArgumentsBundle(): Bundle?
        fun showSubmitError(message: String)
        fun isAttachmentAdded(): Boolean
        fun showAttachmentPicker()
        fun setAssignmentDetails(pojo: StudentSubmissionPojo)
        fun isRemarksEmpty(): Boolean
        fun showDialog(title: String?, message: String?)
    }

    interface Presenter : LifeCycle,
        AttachmentCheck.Presenter {
        fun onBackPressed()
        fun getAssignmentDetails(id: String)
        /**
         * The element type is not fixed here, so any list compiles; the implementation decides
         * what it accepts.
         */
        fun submitAssignment(id: String, attachments: ArrayList<*>, remarks: String)
        fun isAttachmentsEmpty(): Boolean
    }
}
