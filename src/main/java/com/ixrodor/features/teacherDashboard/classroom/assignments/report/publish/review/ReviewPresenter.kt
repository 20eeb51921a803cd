/*
 * Connects the view's click signals to handlers, loads the attachment and file-size limits, checks
 * picked files against them, and runs two network calls in a main-thread coroutine scope. onCreate
 * must run first, because it fills the three limit fields that getFileName, isValidExtension,
 * isValidSize and getMimeType read. updateRemarks and publishAssignment launch coroutines under
 * one shared Job and send their results back to the view. updateRemarks also sets remarksUpdated,
 * which submit checks. onDestroy cancels that work and disables every signal collected in
 * onCreate.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.review

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.classroom.assignments.helper.delegates.UploadLimitDelegates
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AttachmentFileUploadLimitPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadLimitPojo
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.TeacherAssignmentReportModel
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.UpdateRemarksDAO
import com.ixrodor.features.teacherDashboard.classroom.helper.UploadTeacherAssignmentPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.fileUploadSuccessHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AttachmentBasePojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadPojo

class ReviewPresenter(private val view: ReviewContract.View) : ReviewContract.Presenter {

    /**
     * Holds every signal connected in onCreate so that onDestroy can disable them all in one call.
     */
    private val signals = CompositeSignal()
    /**
     * Parent job of the scope, so cancelling it in onDestroy also stops any remarks update or
     * publish still running.
     */
    private val job = Job()
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)
    private val reportModel = TeacherAssignmentReportModel()
    private var attachmentLimit: AttachmentFileUploadLimitPojo? = null
    private var fileSizeLimit: FileUploadLimitPojo? = null
    private var fileExtensions: java.util.ArrayList<String>? = null
    /**
     * Stays null until an updateRemarks call ends in Success (true) or Error (false); any other
     * result leaves it unchanged.
     */
    private var remarksUpdated: Boolean? = null

    init {
        view.setPresenter(this)
    }

    override fun submit() {
        // Only once a remarks update has finished, whether it succeeded or failed
        if (remarksUpdated == true || remarksUpdated == false) {
            view.showEmptyState()
        }
    }

    override fun isValid(): Boolean {
        val count = view.getAttachmentCount()
        // When the delegate check passes and the view reports loading, the view is given the
        // configured attachment limit and the method returns false. Otherwise the result is
        // whatever isSubmitEnabled returns.
        return if (UploadLimitDelegates.isWithinAttachmentLimit(attachmentLimit, count) && view.isLoading()) {
            val limit =
                attachmentLimit?.assignmentAttachmentFileUploadLimit?.assignmentAttachmentFileUploadLimit
                    ?: 1
            view.setAttachmentCount(limit)
            false
        } else {
            view.isSubmitEnabled()
        }
    }

    override fun onCreate() {
        // The map is read by the keys "back", "attach" and "update". If a key is missing or its
        // value is null, the safe call skips it, so that signal is neither connected nor tracked.
        view.setClickListeners().let { data ->
            (data["back"] as Signal<Any>?)?.let {
                it.connect {
                    view.showEmptyState()
                }
                signals.signals.add(it)
            }
            (data["attach"] as Signal<Any>?)?.let {
                it.connect {
                    val count = view.getAttachmentCount()
                    if (UploadLimitDelegates.isWithinAttachmentLimit(attachmentLimit, count)) {
                        val limit =
                            attachmentLimit?.assignmentAttachmentFileUploadLimit?.assignmentAttachmentFileUploadLimit
                                ?: 1
                        view.setAttachmentCount(limit)
                    } else
                        view.showProgress()
                }
                signals.signals.add(it)
            }
            (data["update"] as Signal<Any>?)?.let {
                it.connect {
                    // isValid may push the attachment limit to the view and return false, and then
                    // validate is not called.
                    if (isValid())
                        view.validate()
                }
                signals.signals.add(it)
            }
        }
        view.setUiValidations().connect {
            view.hideProgress()
        }
        view.loadInitialString()
        // These three assignments must stay in this order: the allowed extensions come from the
        // size-limit object, and the size text (showError) reads that object through getFileName.
        attachmentLimit = UploadLimitDelegates.getAttachmentFileUploadLimit()
        fileSizeLimit = UploadLimitDelegates.getFileUploadLimitPojo()
        fileExtensions = UploadLimitDelegates.getAllowedFileTypes(fileSizeLimit)
        view.showError(getFileName())
    }

    override fun onDestroy() {
        job.cancel()
        scope.cancel()
        signals.disableAll()
    }

    /**
     * Before onCreate, or when no size-limit object exists, this returns an empty string.
     */
    override fun getFileName(): String {
        return fileSizeLimit?.assignmentAttachmentTeacherFileSizeLimit?.fileUploadSizeLimit ?: ""
    }

    override fun isValidExtension(mime: String): Boolean {
        // Entries are matched with a leading dot, so "pdf" matches ".pdf". While the list is null,
        // every extension is rejected.
        return fileExtensions?.contains(".${mime}") ?: false
    }

    override fun isValidSize(length: Long): Boolean {
        val limit =
            fileSizeLimit?.assignmentAttachmentTeacherFileSizeLimit?.fileUploadSizeLimitByte ?: 0
        // With no size-limit object the limit is 0, so a length of 0 passes and a length of 1
        // fails.
        return length <= limit
    }

    override fun getMimeType(): String {
        val limit = fileSizeLimit?.assignmentAttachmentTeacherFileSizeLimit
        val fileTypes = limit?.allowedUploadFileType
        val mime =
            if (limit != null && fileTypes != null) {
                // Image types come first, then file types. distinct drops repeated entries by
                // their equals before the values are taken, and null values become empty strings.
                // joinToString separates them with ", ", so the values "jpg" and "pdf" give "jpg,
                // pdf".
                val fileTypeList = fileTypes.toList()
                limit.allowedUploadImageType.toList().plus(fileTypeList)
                    .distinct().map { it.value ?: "" }
            } else emptyList()
        return mime.joinToString()
    }

    override fun updateRemarks(reportId: String, such: UpdateRemarksDAO) {
        // When the network is unavailable, nothing is launched, remarksUpdated keeps its value and
        // the view gets no message.
        if (view.isNetworkAvailable()) {
            scope.launch {
                when (val result =
                    reportModel.updateSubmissionRemarks(reportId, such)) {
                    is Result.Success -> {
                        remarksUpdated = true
                        view.showEmptyState()
                    }
                    is Result.Error -> {
                        remarksUpdated = false
                        view.showError(result.error.message)
                        view.showEmptyState()
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun publishAssignment(
        studentId: String,
        assignmentId: String,
        remarks: String,
        allowedMime: List<FileUploadPojo>,
        files: ArrayList<AttachmentBasePojo>
    ) {
        // Submit is enabled before the network check. Only the error branch sets it back to false,
        // so going offline or succeeding leaves it enabled.
        view.setSubmitEnabled(true)
        if (view.isNetworkAvailable()) {
            scope.launch {
                when (val result = reportModel.uploadTeacherRemarksFiles(
                    studentId,
                    assignmentId,
                    remarks,
                    allowedMime
                )) {
                    is Result.Success -> {
                        // The map is built from the upload result and the caller's files. The
                        // returned attachments come from the first element of result.data, and a
                        // null file list is passed on as an empty list.
                        val map = fileUploadSuccessHashMap(result, files)
                        val attachments = (result.data[0] as UploadTeacherAssignmentPojo).file
                        view.showRemarks(studentId, attachments ?: listOf(), map)
                    }
                    is Result.Error -> {
                        // The empty state is shown before the error message.
                        view.setSubmitEnabled(false)
                        view.showEmptyState()
                        view.showError(result.error.message)
                    }
                    else -> Unit
                }
            }
        }
    }
}
