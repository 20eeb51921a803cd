/*
 * Defines the contract between the assignment-submission screen and its presenter, plus an empty
 * model marker. The presenter drives loading a submission by id, submitting attachments with a
 * remark, and checking picked files against the attachment limit, allowed extensions and size. The
 * view shows progress or content, navigates, reports errors, and keeps the attachment count that
 * the presenter reads.
 */
package com.ixrodor.features.dashboard.classroom.assignments.submitAssignments

import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.base.listener.Resource
import com.ixrodor.features.dashboard.classroom.assignments.details.helper.StudentSubmissionPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AttachmentBasePojo
import com.ixrodor.signal.Signal

interface SubmitAssignmentsContract {
    /**
     * Declares no members, so implementers expose their data calls as their own methods outside
     * this contract.
     */
    interface Model {

    }

    interface View : Listener.Click,
        Dialog.Status.Error,
        Dialog.Status.Success,
        InitialString,
        Dialog.NetworkError,
        NetworkConnection,
        Resource.StringResource {
        fun setPresenter(presenter: Presenter)
        /**
         * Narrows the inherited click-listener hook to return a map of String keys to signals.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun showProgress()
        fun showContent()
        fun navigateBack()
        fun getBundle(): Bundle?
        fun navigateToClassroom(subject: String?, classId: String?)
        fun setSubmissionDetails(studentSubmissionPojo: StudentSubmissionPojo)
        fun showError(fileSizeLimit: String?)
        fun showFileNotUploaded(fileName: String?)
        /**
         * Pairs with getAttachmentCount, so the view holds the count rather than the presenter.
         */
        fun setAttachmentCount(fileCountLimit: Int)
        fun getAttachmentCount(): Int
        fun openFilePicker()
        fun addLinkIfValid(): Boolean
        fun hasUrlText(): Boolean
        fun onSubmit()
    }

    interface Presenter : LifeCycle {
        fun onBackPressed()
        fun loadSubmission(id: String)
        /**
         * The remark is a non-null String, so an empty remark is passed as an empty string rather
         * than null.
         */
        fun submit(assignmentId: String, attachmentLinks: ArrayList<AttachmentBasePojo>, remark: String)
        /**
         * These checks return Booleans, leaving the view to decide how to react to a rejected
         * file.
         */
        fun checkAttachmentLimit(): Boolean
        fun fileSizeLimit(): String
        fun isValidExtension(extension: String): Boolean
        fun isValidSize(size: Long): Boolean
        fun getMimeType(): String
    }
}
