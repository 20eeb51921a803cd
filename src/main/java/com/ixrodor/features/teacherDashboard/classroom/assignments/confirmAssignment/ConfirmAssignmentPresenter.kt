/*
 * Drives the confirmation screen shown before an assignment is given, edited or has its deadline
 * extended. The presenter connects the fragment's back and continue signals and fills the summary
 * views from the fragment's data. On continue it either extends the deadline, uploads attached
 * files first, or builds per-class entries directly, and then hands them to the fragment's
 * prepareAndSubmit. File uploads run on ioScope and switch to mainScope to build link lists.
 * saveAssignment and updateAssignment post a DAO through the model and record success, which
 * onResume reads to choose where to navigate. onDestroy cancels every scope and disables the
 * connected signals.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.confirmAssignment

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AssignmentsLinksPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AttachmentBasePojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadPojo
import com.ixrodor.features.teacherDashboard.classroom.assignments.GiveAssignmentModel
import com.ixrodor.features.teacherDashboard.classroom.helper.AssignmentClasses
import com.ixrodor.features.teacherDashboard.classroom.helper.UploadAssignmentDAO
import com.ixrodor.features.teacherDashboard.classroom.helper.UploadTeacherAssignmentPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.addCacheBuster
import com.ixrodor.utils.fileUploadSuccessHashMap
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.isNull
import com.ixrodor.utils.parseParagraphHtml
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Bound to one fragment; the init block registers this instance as the fragment's presenter so the
 * fragment can call back into it.
 */
class ConfirmAssignmentPresenter(private val view: ConfirmAssignmentFragment) :
    ConfirmAssignmentContract.Presenter {
    /**
     * Collects every connected click signal so onDestroy can disable them together.
     */
    private val signals = CompositeSignal()
    private val job = Job()
    /**
     * Built on job, so cancelling job in onDestroy also stops the main-thread work launched here.
     */
    private val mainScope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)
    /**
     * Has its own Job, separate from job, so onDestroy must cancel it on its own.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + Job())
    private val model = GiveAssignmentModel()

    init {
        view.presenter = this
    }

    override fun onCreate() {
        // A key that get cannot find is skipped by the safe calls; each signal that is found is
        // added to signals before connect so it can be disabled later.
        view.setClickListeners().apply {

            get("back")?.also { signals.signals.add(it) }?.connect {
                view.findNavController().popBackStack()
            }

            get("continue")?.also { signals.signals.add(it) }?.connect {
                // Branch order matters: extend mode wins even when files are attached, and the
                // direct path runs only when there is nothing to upload.
                when {
                    view.extend -> {
                        view.submitAssignment()
                    }
                    // The upload path takes the class string, the upload descriptors and the local
                    // attachments; missing values fall back to an empty string or empty lists.
                    view.files?.filesPart.isNotNullOrEmpty() -> {
                        view.presenter.uploadAssignmentFiles(
                            view.files?.classes ?: "",
                            view.files?.fileUpload ?: emptyList(),
                            view.files?.attachments ?: emptyList()
                        )
                    }
                    else -> {
                        // Null class ids are dropped; map is used only for its side effect. Each
                        // remaining id goes through toInt, so a non-numeric id throws
                        // NumberFormatException. Example: classes ["12", null, "7"] yields two
                        // AssignmentClasses with ids 12 and 7, each with an empty assignmentId and
                        // the same assignmentLink.
                        val updatedClasses = mutableListOf<String>()
                        view.uploadAssignment?.classes?.map { updatedClass ->
                            updatedClass?.let { updatedClasses.add(it)}
                        }
                        view.prepareAndSubmit(
                            updatedClasses.map {
                                AssignmentClasses(
                                    assignmentId = "",
                                    assignmentLink = view.uploadAssignment?.assignmentLink,
                                    id = it.toInt()
                                )
                            }.toMutableList()
                        )
                    }
                }
            }
        }

        // Runs before the page texts below are set.
        view.loadInitialString()
        //Checking whether the deadline is being extended or the assignment is being given or edited
        if (!view.extend) {
            //Initially updating views in the page
            view.binding?.tvTitle?.text =
                getLocalizedString(view.requireContext(), R.string.giveNewAssignments)
            // The description is run through parseParagraphHtml before it is shown.
            view.binding?.tvMessage?.text = view.uploadAssignment?.description.parseParagraphHtml()
            view.binding?.tvClasses?.text = view.className
            view.binding?.tvAssignmentName?.text = view.uploadAssignment?.title
            view.binding?.tvDeadline?.text = view.uploadAssignment?.deadline
            view.binding?.tvGradingSystem?.text = view.gradingSystem
            ViewUtil.apply {
                // With no availableAt, both the value and its title are hidden without animation;
                // otherwise only the value text is set.
                if (view.uploadAssignment?.availableAt.isNull()) {
                    toggleView(view.binding?.tvAvailableFrom, show = false, isAnimate = false)
                    toggleView(view.binding?.tvAvailableFromTitle, show = false, isAnimate = false)
                } else {
                    view.binding?.tvAvailableFrom?.text = view.uploadAssignment?.availableAt
                }
            }
            // A non-null classId replaces the giveNewAssignments title with editAssignment.
            if (view.classId.isNotNull()) {
                view.binding?.tvTitle?.text =
                    getLocalizedString(view.requireContext(), R.string.editAssignment)
            }
        } else {
            // Extend mode reads from studentAssignment and deadlineDate instead of
            // uploadAssignment, and relabels the submit button.
            view.binding?.tvTitle?.text =
                getLocalizedString(view.requireContext(), R.string.extendDeadline)
            view.binding?.tvMessage?.text = view.studentAssignment?.description.parseParagraphHtml()
            view.binding?.tvAssignmentName?.text = view.studentAssignment?.title
            // The deadline is formatted with the "fullTimeDate" style rather than shown as raw
            // text.
            view.binding?.tvDeadline?.text =
                InteractionDateTimeUtil.formatDateByStyle(
                    view.deadlineDate,
                    "fullTimeDate"
                )
            view.binding?.tvGradingSystem?.text = view.studentAssignment?.gradingDescription
            ViewUtil.apply {
                // The available-from and class rows are hidden in extend mode.
                toggleView(view.binding?.tvAvailableFrom, false, false)
                toggleView(view.binding?.tvAvailableFromTitle, false, false)
                toggleView(view.binding?.tvClassesTitle, false, false)
                toggleView(view.binding?.tvClasses, false, false)
            }
            view.binding?.btnSubmit?.text =
                getLocalizedString(view.requireContext(), R.string.extendDeadline)
        }
    }


    //on Destroy lifecycle Callback
    override fun onDestroy() {
        job.cancel()
        mainScope.cancel()
        ioScope.cancel()
        signals.disableAll()
    }

    //on Resume lifecycle Callback
    private var success: Boolean? = null
    /**
     * success stays null until a save or update finishes. On resume, true navigates to the
     * classroom, false pops back, and null does nothing, so the result still applies if the screen
     * resumes after it arrives.
     */
    override fun onResume() {
        if(success == true){
            view.navigateToClassroom()
        }else if(success == false){
            view.findNavController().popBackStack()
        }
    }

    //Uploading files to server
    override fun uploadAssignmentFiles(
        classes: String,
        fileUpload: List<FileUploadPojo>,
        localFiles: List<AttachmentBasePojo>
    ) {
        // Without a network nothing happens and no loading indicator is shown.
        if(view.isNetworkAvailable()) {
            view.showLoading(true)
            ioScope.launch {
                // The upload runs on IO; the result is handled back on mainScope because it
                // touches views and shows toasts.
                val fileUploadResponse =
                    model.uploadAssignment(classes, fileUpload)
                mainScope.launch {
                    when (fileUploadResponse) {
                        is Result.Success -> {

                            // Maps file names to upload outcomes; each lookup below uses the file
                            // name, or "" when there is none.
                            val fileUploadHashMap = fileUploadSuccessHashMap(
                                fileUploadResponse,
                                localFiles
                            )
                            // The result data is treated as a list of per-class upload records,
                            // and each record yields one AssignmentClasses entry.
                            val files =
                                fileUploadResponse.data as MutableList<UploadTeacherAssignmentPojo>
                            val list: MutableList<AssignmentClasses> = mutableListOf()
                            files.forEach { uploadAssignment ->
                                val links: MutableList<AssignmentsLinksPojo> = mutableListOf()
                                uploadAssignment.file?.forEach { uploadData ->
                                    when (fileUploadHashMap[uploadData?.fileName ?: ""]) {
                                        true -> {
                                            links.add(
                                                AssignmentsLinksPojo(
                                                    uploadData?.fileUrl?.addCacheBuster(),
                                                    "file",
                                                    uploadData?.fileName
                                                )
                                            )
                                        }
                                        else -> {
                                            Toast.makeText(
                                                view.requireContext(),
                                                view.requireContext().getLocalizedFormattedString(R.string.fileNotUploaded,
                                                    uploadData?.fileName ?: ""),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }
                                // The assignment's existing links follow the uploaded file links,
                                // so each class gets its own files plus the shared links.
                                links.addAll(view.uploadAssignment?.assignmentLink ?: mutableListOf())
                                list.add(
                                    AssignmentClasses(
                                        uploadAssignment.assignmentId,
                                        links,
                                        uploadAssignment.classId
                                    )
                                )
                            }
                            view.prepareAndSubmit(list)
                        }
                        is Result.Error -> {
                            // On error the loading indicator is hidden and the screen pops back
                            // before the message is shown; AuthError only hides the loading
                            // indicator.
                            view.showLoading(false)
                            view.findNavController().popBackStack()
                            view.showErrorMessage(null, fileUploadResponse.error.message)
                        }
                        is Result.AuthError -> view.showLoading(false)
                    }
                }
            }
        }
    }


    //DAO being posted to backend
    override fun saveAssignment(uploadAssignmentDAO: UploadAssignmentDAO) {
        // Works only with a network; the loading indicator is shown inside the coroutine before
        // the model call.
        if (view.isNetworkAvailable()) {
            mainScope.launch {
                //Showing loading
                view.showLoading(true)
                //Posting Api to backend
                when (val createAssignmentResponse =
                    model.postAssignment(uploadAssignmentDAO)) {
                    is Result.Success -> {
                        // success is recorded before navigating so that onResume can repeat the
                        // same navigation.
                        success = true
                        view.showLoading(false)
                        view.showSuccessMessage(null,
                            view.getStringById(R.string.createSuccess)
                        )
                        //Navigating to classroom page
                        view.navigateToClassroom()
                    }
                    is Result.Error -> {
                        // Recording false makes onResume pop back again if the screen resumes.
                        success = false
                        view.showLoading(false)
                        view.findNavController().popBackStack()
                        view.showErrorMessage(null, createAssignmentResponse.error.message)
                    }
                    is Result.AuthError -> view.showLoading(false)
                }
            }
        }
    }

    /**
     * Follows the same flow as saveAssignment, but sends the assignment id with the DAO to
     * model.updateAssignment and shows updateSuccess.
     */
    override fun updateAssignment(assignmentId: String, updateAssignmentDAO: UploadAssignmentDAO) {
        if (view.isNetworkAvailable()) {
            mainScope.launch {
                //Showing loading
                view.showLoading(true)
                //Sending the update to backend
                when (val createAssignmentResponse =
                    model.updateAssignment(assignmentId, updateAssignmentDAO)) {
                    is Result.Success -> {
                        success = true
                        view.showLoading(false)
                        view.showSuccessMessage(null,
                            view.getStringById(R.string.updateSuccess)
                        )
                        //Navigating to classroom page
                        view.navigateToClassroom()
                    }
                    is Result.Error -> {
                        success = false
                        view.showLoading(false)
                        view.findNavController().popBackStack()
                        view.showErrorMessage(null, createAssignmentResponse.error.message)
                    }
                    is Result.AuthError -> view.showLoading(false)
                }
            }
        }
    }

}
