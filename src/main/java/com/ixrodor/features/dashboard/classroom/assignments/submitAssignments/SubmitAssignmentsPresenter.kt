/*
 * Runs the screen where a student submits an assignment with remarks, links and files. onCreate
 * wires the view's signals, reads the bundled StudentAssignmentsDataPojo and loads the upload
 * limits; loadSubmission then stores classId, which submit and postAssignment send later. submit
 * checks the input, uploads any local files through the model, adds the returned file URLs to
 * attachmentLinks, and only then calls postAssignment; link-only submissions go straight to
 * postAssignment. All requests run on a Main-dispatcher scope tied to job, which onDestroy cancels
 * along with the signals, and isSubmitSuccessful decides where onBackPressed goes.
 */
package com.ixrodor.features.dashboard.classroom.assignments.submitAssignments

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.app.R
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.classroom.assignments.details.helper.SubmissionDataPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.delegates.UploadLimitDelegates
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AssignmentsLinksPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AttachmentBasePojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AttachmentFileUploadLimitPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadLimitPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo
import com.ixrodor.features.dashboard.classroom.assignments.submitAssignments.helper.pojo.SubmitAssignmentDAO
import com.ixrodor.features.teacherDashboard.classroom.helper.UploadTeacherAssignmentPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.addCacheBuster
import com.ixrodor.utils.fileUploadSuccessHashMap
import com.ixrodor.utils.isEmpty2
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SubmitAssignmentsPresenter(
        val view: SubmitAssignmentsContract.View,
) : SubmitAssignmentsContract.Presenter {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException, and submit
     * and postAssignment both read its id.
     */
    lateinit var studentAssignmentsDataPojo: StudentAssignmentsDataPojo
    private val model = SubmitAssignmentsModel()

    /**
     * submit stores the caller's list itself, not a copy, so the uploaded file entries it appends
     * also appear in the list the view passed in.
     */
    private var attachmentLinks: ArrayList<AttachmentBasePojo> = arrayListOf()

    private val job = Job()
    val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)
    val signals = CompositeSignal()

    /**
     * Stays empty until loadSubmission succeeds; submit and postAssignment send whatever value it
     * holds at that time.
     */
    private var classId: String = ""

    var attachmentFileUploadLimit: AttachmentFileUploadLimitPojo? = null
    var fileUploadLimit: FileUploadLimitPojo? = null
    var allowedFileTypes: ArrayList<String>? = null
    /**
     * Null means no submit result yet, and onBackPressed then does nothing.
     */
    var isSubmitSuccessful: Boolean? = null

    init {
        view.setPresenter(this)
    }

    companion object {
        /**
         * Keeps only entries whose filePart is null, e.g. a link A and a local file B with a
         * filePart give just [A]; map is used only to add each item, and its own result is
         * discarded.
         */
        fun List<AttachmentBasePojo>.toAssignmentLinks(): ArrayList<AssignmentsLinksPojo> {
            val assignmentLinks: ArrayList<AssignmentsLinksPojo> = arrayListOf()
            filter { it.filePart.isNull() }
                    .map { attachmentPojo ->
                        assignmentLinks.add(
                                AssignmentsLinksPojo(
                                        name = attachmentPojo.name,
                                        label = attachmentPojo.label,
                                        type = attachmentPojo.type
                                )
                        )
                    }
            return assignmentLinks
        }
    }

    override fun onCreate() {

        // Each key is optional; a missing key simply skips that handler, and every connected
        // signal is kept in signals so onDestroy can disable it.
        val signalMap = view.setClickListeners()
        signalMap["back"]?.let { signal ->
            signal.connect {
                view.navigateBack()
            }
            signals.signals.add(signal)
        }
        signalMap["addAnother"]?.let { signal ->
            signal.connect {
                checkAttachmentLimit()
            }
            signals.signals.add(signal)
        }
        signalMap["attach"]?.let { signal ->
            signal.connect {
                val attachmentCount = view.getAttachmentCount()
                // When the delegate returns true, the count is reset to the configured limit, or
                // to 1 when no limit is loaded, and the file picker is not opened.
                val isAttachmentLimitReached = UploadLimitDelegates.isWithinAttachmentLimit(
                        attachmentFileUploadLimit,
                        attachmentCount
                )

                if (isAttachmentLimitReached) {
                    // attachment reset
                    val assignmentAttachmentFileUploadLimit =
                            attachmentFileUploadLimit?.assignmentAttachmentFileUploadLimit?.assignmentAttachmentFileUploadLimit
                                    ?: 1
                    view.setAttachmentCount(assignmentAttachmentFileUploadLimit)
                } else {
                    view.openFilePicker()
                }
            }
            signals.signals.add(signal)
        }
        signalMap["submit"]?.let { signal ->
            signal.connect {
                // The view submits only when the limit check passes and the pending link was
                // accepted.
                if (checkAttachmentLimit()) view.onSubmit()
            }
            signals.signals.add(signal)
        }

        view.loadInitialString()

        // Falls back to an empty pojo when the bundle or key is missing, so its id may be null
        // later.
        studentAssignmentsDataPojo = view.getBundle()?.getSerializableCompat(
                "STUDENT_ASSIGNMENT_DATA",
                StudentAssignmentsDataPojo::class.java
        ) ?: StudentAssignmentsDataPojo()

        attachmentFileUploadLimit =
                UploadLimitDelegates.getAttachmentFileUploadLimit()
        // Must run before the next line, which derives the allowed types from this value;
        // fileSizeLimit below also reads it.
        fileUploadLimit = UploadLimitDelegates.getFileUploadLimitPojo()
        allowedFileTypes = UploadLimitDelegates.getAllowedFileTypes(fileUploadLimit)

        //fileSizeLimit
        view.showError(fileSizeLimit())
    }

    override fun onBackPressed() {
        if (isSubmitSuccessful == true) {
            // Both bundle strings may be null if the bundle or keys are missing.
            view.navigateToClassroom(view.getBundle()?.getString("SUBJECT"), view.getBundle()?.getString("CLASS_ID"))
        } else if (isSubmitSuccessful == false) {
            view.navigateBack()
        }
    }

    override fun checkAttachmentLimit(): Boolean {
        //attachment Limit reach
        val attachmentCount = view.getAttachmentCount()
        val isAttachmentLimitReached = UploadLimitDelegates.isWithinAttachmentLimit(
                attachmentFileUploadLimit,
                attachmentCount
        )
        // Both conditions are needed: with the delegate true but no URL text typed, the code falls
        // through to addLinkIfValid instead of resetting.
        if (isAttachmentLimitReached && view.hasUrlText()) {
            //reset
            val assignmentAttachmentFileUploadLimit =
                    attachmentFileUploadLimit?.assignmentAttachmentFileUploadLimit?.assignmentAttachmentFileUploadLimit
                            ?: 1
            view.setAttachmentCount(assignmentAttachmentFileUploadLimit)

            return false
        }

        return view.addLinkIfValid()
    }

    override fun onDestroy() {
        // Cancelling stops any request still running, so no result reaches the view after
        // destruction.
        job.cancel()
        scope.cancel()
        signals.disableAll()
    }

    override fun loadSubmission(id: String) {
        if (view.isNetworkAvailable()) {
            scope.launch {
                when (val result = model.getAssignmentDetails(id)) {
                    is Result.Success -> {

                        val responseData = result.data as SubmissionDataPojo
                        // Assumes data is non-null and has at least one entry; otherwise the index
                        // throws inside the coroutine.
                        view.setSubmissionDetails(responseData.data!![0])
                        classId = responseData.data!![0].classId ?: ""
                    }

                    is Result.AuthError -> {}
                    is Result.Error -> {
                        // AuthError above is ignored here, while a plain error shows its message
                        // and leaves the screen.
                        view.showErrorMessage(null, result.error.message)
                        view.navigateBack()
                    }
                }
            }
        } else view.showNetworkError()
    }

    fun postAssignment(submissionId: String, assignmentLinks: ArrayList<AssignmentsLinksPojo>?, remarks: String) {
        if (view.isNetworkAvailable()) {
            scope.launch {
                // classId is empty if loadSubmission has not finished successfully.
                val assignmentData = SubmitAssignmentDAO(remarks, studentAssignmentsDataPojo.id, classId, assignmentLinks)
                when (val result = model.submitAssignment(submissionId, assignmentData)) {
                    is Result.Success -> {
                        // Set before navigating so a later back press goes to the classroom
                        // instead of just popping this screen.
                        isSubmitSuccessful = true
                        view.showContent()
                        view.navigateToClassroom(view.getBundle()?.getString("SUBJECT"), view.getBundle()?.getString("CLASS_ID"))
                        view.showSuccessMessage(null, view.getStringById(R.string.submitSuccess))
                    }

                    is Result.AuthError -> {}
                    is Result.Error -> {
                        isSubmitSuccessful = false
                        view.showContent()
                        view.navigateBack()
                        view.showErrorMessage(null, result.error.message)
                    }
                }
            }
        } else view.showNetworkError()
    }

    override fun submit(assignmentId: String, attachmentLinks: ArrayList<AttachmentBasePojo>, remark: String) {

        this.attachmentLinks = attachmentLinks

        // Order matters: the network check comes first, then the empty-input check, and each
        // returns early without posting.
        if (!view.isNetworkAvailable()) {
            view.showNetworkError()
            return
        }

        // The error appears only when both are missing; a remark alone or an attachment alone is
        // enough.
        if (remark.isEmpty2() && attachmentLinks.isEmpty()) {
            view.showErrorMessage(null, view.getStringById(R.string.eitherRemarksOrSubmission))
            return
        }

        // Entries with a filePart are local files; only their name and size are sent to request
        // the upload.
        val fileUploadPojos = attachmentLinks
                .filter { it.filePart.isNotNull() }
                .map { assignLink ->
                    FileUploadPojo(
                            fileName = assignLink.file?.name,
                            fileSize = assignLink.fileSize,
                    )
                }

        if (fileUploadPojos.isNotEmpty()) {
            view.showProgress()
            scope.launch {
                val result = model.uploadAssignmentFile(
                        classId,
                        studentAssignmentsDataPojo.id ?: "",
                        assignmentId,
                        fileUploadPojos
                )

                // AuthError returns silently; Error restores the content, leaves the screen and
                // shows the message; in both cases nothing is posted.
                if (result !is Result.Success) {
                    if (result is Result.Error) {
                        view.showContent()
                        view.navigateBack()
                        view.showErrorMessage(null, result.error.message)
                    }

                    return@launch
                }

                // Maps each file name to whether its upload succeeded, used below to sort each
                // returned file.
                val uploadSuccessPairs = fileUploadSuccessHashMap(result, attachmentLinks)

                ((result as Result.Success).data as List<UploadTeacherAssignmentPojo>)
                        .forEach { uploadLinkPojo ->
                            //check each file upload status
                            uploadLinkPojo.file?.forEach filePojo@{ file ->

                                val uploadResult = uploadSuccessPairs[file.fileName
                                        ?: ""]

                                // Only a true result adds an entry, typed "file" with a
                                // cache-busted URL; false or no entry, including a null name
                                // looked up as "", reports the file as not uploaded.
                                if (uploadResult == true) {
                                    this@SubmitAssignmentsPresenter.attachmentLinks.add(
                                            AttachmentBasePojo(
                                                    file.fileUrl?.addCacheBuster(),
                                                    "file",
                                                    file.fileName
                                            )
                                    )

                                    return@filePojo
                                }

                                //upon upload failed
                                view.showFileNotUploaded(file.fileName ?: "")
                            }
                        }

                // Runs after every returned file is handled, posting the old links plus the newly
                // added file entries that toAssignmentLinks keeps.
                postAssignment(assignmentId, this@SubmitAssignmentsPresenter.attachmentLinks.toAssignmentLinks(), remark)
            }

            // Without this return the unmodified list would also be posted right after the upload
            // starts.
            return
        }

        postAssignment(assignmentId, attachmentLinks.toAssignmentLinks(), remark)
    }

    override fun fileSizeLimit(): String =
            fileUploadLimit?.assignmentAttachmentStudentFileSizeLimit?.fileUploadSizeLimit.orEmpty()

    /**
     * Compares with a leading dot, e.g. "pdf" is checked as ".pdf"; without a loaded list every
     * extension is rejected.
     */
    override fun isValidExtension(extension: String): Boolean =
            allowedFileTypes?.contains(".$extension") ?: false

    /**
     * With a 5000000-byte limit, 4000000 passes and 6000000 fails; with no limit loaded only size
     * 0 passes.
     */
    override fun isValidSize(size: Long): Boolean =
            size <= (fileUploadLimit?.assignmentAttachmentStudentFileSizeLimit?.fileUploadSizeLimitByte
                    ?: 0)

    /**
     * Lists image types first, then the other file types, drops duplicates, turns null values into
     * "" and joins them with ", "; with no allowed file types it returns an empty string.
     */
    override fun getMimeType(): String {
        val studentFileSizeLimit = fileUploadLimit?.assignmentAttachmentStudentFileSizeLimit
        return studentFileSizeLimit
                ?.allowedUploadFileType
                ?.toList()
                ?.let { fileTypes ->
                    // image types are listed before the other file types
                    studentFileSizeLimit.allowedUploadImageType.toList().plus(fileTypes)
                }
                ?.distinct()
                ?.map { it.value.orEmpty() }
                .orEmpty()
                .joinToString()
    }

}
