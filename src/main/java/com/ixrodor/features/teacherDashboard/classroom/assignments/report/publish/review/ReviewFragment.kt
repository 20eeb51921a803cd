/*
 * Shows one student's submission so a teacher can grade it, write remarks and attach links or
 * files, then hands the result to a ReviewContract presenter. onCreate reads the arguments, and
 * onCreateView fills the form from them. Typed URLs and files chosen through filePickerLauncher go
 * into the attachments list that the adapter displays. On send, hideProgress splits that list:
 * entries with a multipart file part go to publishAssignment, and otherwise updateRemarks is
 * called at once. showRemarks takes per-file upload results, turns them into entries and also ends
 * in updateRemarks.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.review

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.lanlelio.validator.Validator
import com.lanlelio.validator.ValidationConfig
import com.lanlelio.validator.contract.Listener
import com.lanlelio.validator.rules.NotEmpty
import com.ixrodor.app.R
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.databinding.FragmentReviewBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AssignmentsLinksPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AttachmentBasePojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadPojo
import com.ixrodor.features.dashboard.classroom.assignments.submitAssignments.helper.adapter.AttachmentSubmissionLinksAdapter
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.StudentSubmission
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.UpdateRemarksDAO
import com.ixrodor.features.teacherDashboard.classroom.helper.AssignmentFile
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InputFilterMinMax
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.addCacheBuster
import com.ixrodor.utils.addHttpsPrefix
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.isNull
import com.ixrodor.utils.isValidUrl
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

import java.io.File
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import unnamed.getFilePath

class ReviewFragment : Fragment(), ReviewContract.View {
    /**
     * Set in onCreateView and nulled in onDestroyView, so any callback arriving outside that
     * window finds it null.
     */
    private var binding: FragmentReviewBinding? = null
    /**
     * Built in onCreateView. isSubmitEnabled and the file picker call notify methods on it, so
     * both need onCreateView to have run first.
     */
    lateinit var adapter: AttachmentSubmissionLinksAdapter
    private lateinit var presenter: ReviewContract.Presenter
    private lateinit var validator: Validator
    private var studentSubmission: StudentSubmission? = null
    private var classId: String? = ""
    private var assignmentId: String? = ""
    /**
     * Holds three kinds of entries: the teacher's earlier links, URLs typed into etURL, and picked
     * files that carry a filePart, a File and a size.
     */
    private val attachments: ArrayList<AttachmentBasePojo> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentReviewBinding.inflate(inflater, container, false)

        // The presenter is created here with this view. setPresenter can still replace it later.
        presenter = ReviewPresenter(this)

        presenter.onCreate()
        // Passing false shows slMain and hides the progress bar, so the form starts visible.
        setSubmitEnabled(false)

        binding?.run {
            context.loadImage(
                studentSubmission?.profileUrl.toString().toAssetUrl(),
                ifvStudent,
                isCenterCrop = true,
                placeholder = R.drawable.student,
            )

            tvStudentName.text = studentSubmission?.name
            etGrade.setText(studentSubmission?.grade)
            etGrade.filters = arrayOf(InputFilterMinMax())
            etSubmissionRemarks.setText(studentSubmission?.teacherRemarks)
            // A submitted entry shows its formatted submittedAt. Anything else shows the localized
            // "na" text, and an offline submission overrides both with submittedOffline.
            tvSubmittedOn.text = if (studentSubmission?.isSubmitted == true) {
                InteractionDateTimeUtil.formatDateByStyle(
                    studentSubmission?.submittedAt,
                    "",
                )
            } else {
                getLocalizedString(context, R.string.na)
            }

            if (studentSubmission?.isOfflineSubmission == true) {
                tvSubmittedOn.text =
                    getLocalizedString(context, R.string.submittedOffline)
            }

            // map is used only for its side effect of copying the saved remark links into
            // attachments. These are built from name, type and label only, with no file arguments.
            studentSubmission?.teacherRemarksLink?.map { linkPojo ->
                attachments.add(
                    AttachmentBasePojo(
                        name = linkPojo.name,
                        type = linkPojo.type,
                        label = linkPojo.label,
                    ),
                )
            }

            rvAssignmentFiles.layoutManager = LinearLayoutManager(context)
            // The click position arrives untyped and is cast to Int. For example, with three rows
            // and index 1 removed, rows from 1 to the end are rebound so their positions shift
            // down.
            adapter = AttachmentSubmissionLinksAdapter(
                attachments,
                clickListener = { position -> val index = position as Int
                    attachments.removeAt(index)
                    adapter.notifyItemRemoved(index)
                    adapter.notifyItemRangeChanged(index, adapter.items.size)
                },
            )
            rvAssignmentFiles.adapter = adapter

            ViewUtil.setDoneImeAction(etURL)
            // Done on the link field checks the form (and adds a valid link)
            etURL.setOnEditorActionListener(
                { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) presenter.isValid()
                    // Returning false leaves the action unconsumed, so the default Done handling
                    // still runs.
                    false
                },
            )
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()

        // onStart runs each time the fragment becomes started again, not just once, so this call
        // can repeat.
        presenter.submit()
    }

    override fun isSubmitEnabled(): Boolean {
        // A blank field returns true without adding anything. The !! throws if called after
        // onDestroyView.
        if (binding?.etURL!!.text.isNotNullOrEmpty()) {
            val url = binding?.etURL?.text.toString()

            if (!url.isValidUrl()) {
                Toast.makeText(
                    context,
                    getLocalizedString(context, R.string.invalidURL),
                    Toast.LENGTH_SHORT,
                ).show()
                return false
            }

            // The stored name is the URL after addHttpsPrefix, with type "link". Clearing the
            // field afterwards means a second call does not add it again.
            val pojo = AttachmentBasePojo(url.addHttpsPrefix(), "link")

            attachments.add(pojo)
            adapter.notifyItemInserted(attachments.size - 1)
            binding?.etURL?.setText("")
        }
        return true
    }

    override fun showProgress() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "*/*"

        intent.apply {
            val chooser = Intent.createChooser(intent, getLocalizedString(context, R.string.selectFile))

            filePickerLauncher.launch(chooser)
        }
    }

    override fun isLoading(): Boolean {
        // True only while etURL has text. It throws if the binding is already null.
        return binding?.etURL!!.text.isNotNullOrEmpty()
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    /**
     * Only the grade is required. The signal emits true on success (the grade is then saved); a
     * failure shows on the field.
     * Checks run when validate() is called.
     */
    override fun setUiValidations(): Signal<Boolean> {
        val signal = Signal<Boolean>()

        // validator is lateinit, so validate() throws UninitializedPropertyAccessException unless
        // this has run first.
        validator = Validator(
            requireContext(),
            arrayListOf(
                ValidationConfig(binding?.etGrade, "grade", NotEmpty()),
            ),
            object : Listener.OnValidationListener {
                override fun onSuccess() {
                    signal.emit(true)
                }

                override fun onFailure() {
                }
            },
        )

        return signal
    }

    override fun setPresenter(presenter: ReviewContract.Presenter) {
        this.presenter = presenter
    }

    override fun hideProgress() {
        // Only picked files carry a filePart, so this keeps exactly the entries that still need
        // uploading.
        val fileReferences = attachments.filter {
            it.filePart.isNotNull()
        }

        val fileUploads: List<FileUploadPojo> = fileReferences.map {
            FileUploadPojo(
                it.file?.name,
                it.fileSize,
            )
        }

        // Example: a list with a link A and a picked file B gives fileUploads [B name, B size] and
        // goes to publishAssignment with the whole list. A list holding only A skips to
        // updateRemarks with links [A]. Missing ids are sent as "".
        if (fileUploads.isNotNullOrEmpty()) {
            presenter.publishAssignment(
                studentSubmission?.id ?: "",
                assignmentId ?: "",
                classId ?: "",
                fileUploads,
                attachments,
            )
        } else {
            presenter.updateRemarks(
                studentSubmission?.id ?: "", UpdateRemarksDAO(
                    binding?.etGrade?.text.toString(),
                    toLinkPojos(attachments),
                    binding?.etSubmissionRemarks?.text.toString(),
                ),
            )
        }
    }

    override fun validate() {
        // Runs the grade NotEmpty check, passing the language saved in the context.
        validator.validate(requireContext().getSavedLanguage())
    }

    override fun showEmptyState() {
        // Pops this screen off the navigation back stack.
        findNavController().navigateUp()
    }

    override fun showError(message: String?) {
        // The message is inserted into the fileSizeLimit text under the attachment area rather
        // than shown as a dialog.
        binding?.tvFileSizeHelper?.text = getLocalizedFormattedString(
            context,
            R.string.fileSizeLimit,
            message,
        )
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        // true shows the progress bar and hides slMain. false does the reverse.
        ViewUtil.toggleView(binding?.progressBar, enabled, false)
        ViewUtil.toggleView(binding?.slMain, !enabled, false)
    }

    override fun onDestroyView() {
        // The presenter is told first, while the binding still exists, and the binding is then
        // dropped.
        presenter.onDestroy()
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // outState is emptied and super is not called, so nothing is saved. On recreation,
        // onCreate reads the arguments again and attachments starts empty.
        outState.clear()
    }

    override fun loadInitialString() {
        binding?.run {
            tvAssignmentHead.text = getLocalizedString(context, R.string.reviewAndPublish)
            tvSubmittedOnLabel.text = getLocalizedString(context, R.string.submittedOn)
            // tvSubmittedOn also gets the label text here, so whichever of this and onCreateView
            // runs later decides what that field shows.
            tvSubmittedOn.text = getLocalizedString(context, R.string.submittedOn)
            tvGrade.text = getLocalizedString(context, R.string.grade)
            tvRemarks.text = getLocalizedString(context, R.string.remarks)
            tvAssignmentFile.text = getLocalizedString(context, R.string.assignmentFile)
            tvAddAnother.text = getLocalizedString(context, R.string.addAnother)
            btnUpdate.text = getLocalizedString(context, R.string.update)
            etGrade.hint = getLocalizedString(context, R.string.grade)
            etSubmissionRemarks.hint =
                getLocalizedString(context, R.string.enterRemarks)
            etURL.hint =
                getLocalizedString(context, R.string.enterUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so these values are ready when the form is filled. A
        // missing key leaves the field null.
        arguments?.let {
            studentSubmission =
                it.getSerializableCompat("STUDENT_SUBMISSION", StudentSubmission::class.java)
            classId = it.getString("CLASS_ID")
            assignmentId = it.getString("ASSIGNMENT_ID")
        }
    }

    private fun toLinkPojos(attachments: List<AttachmentBasePojo>): List<AssignmentsLinksPojo> {
        // Keeps entries without a filePart: saved links, typed URLs and the entries showRemarks
        // adds. Picked files waiting for upload are left out.
        return attachments.filter { it.filePart.isNull() }.map { linkAttachment ->
            AssignmentsLinksPojo(linkAttachment.name, linkAttachment.type, linkAttachment.label)
        }
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(
            context,
            title,
            message,
        )
    }

    override fun showRemarks(
        submissionId: String,
        files: List<AssignmentFile>,
        fileUploadSuccessMap: HashMap<String, Boolean>,
    ) {
        // Results are looked up by file name, and a missing name counts as failed. Example: files
        // [a.pdf, b.png] with map {a.pdf: true} adds a.pdf and shows fileNotUploaded for b.png.
        files.forEach { file ->
            if (fileUploadSuccessMap[file.fileName.orEmpty()] == true) {
                // The uploaded URL gets a cache buster and type "file", with no file part
                // argument, so toLinkPojos sends it.
                attachments.add(
                    AttachmentBasePojo(
                        name = file.fileUrl?.addCacheBuster(),
                        type = "file",
                        label = file.fileName,
                    ),
                )
            } else {
                Toast.makeText(
                    context,
                    getLocalizedFormattedString(
                        context,
                        R.string.fileNotUploaded,
                        file.fileName.orEmpty(),
                    ),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }

        // Sent whether or not every file succeeded. Failed files are reported by toast only.
        presenter.updateRemarks(
            studentSubmission?.id ?: "",
            UpdateRemarksDAO(
                binding?.etGrade?.text.toString(),
                toLinkPojos(attachments),
                binding?.etSubmissionRemarks?.text.toString(),
            ),
        )
    }

    override fun setClickListeners(): HashMap<String, Signal<*>> {
        // Signals are looked up by these string keys, so a consumer must use exactly back, update
        // and attach.
        return hashMapOf(
            "back" to ViewUtil.createClickSignal(binding?.ivBackButton),
            "update" to ViewUtil.createClickSignal(binding?.btnUpdate),
            "attach" to ViewUtil.createClickSignal(binding?.ivAttachment),
        )
    }

    /**
     * Registered in a property initializer so that registration happens while the fragment is
     * being created, as registerForActivityResult requires.
     */
    private val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // A canceled pick returns early. A RESULT_OK result without data throws at the !!
            // calls.
            val path = getFilePath(context, result.data!!.data!!)
            val file = File(Uri.parse(path).path!!)

            // The position and the existing labels are captured before any check, so the new row
            // goes at the end of the list.
            val currentPosition = attachments.size
            val fileNamesList: List<String?> = attachments.map {
                it.label
            }

            // A file that is too big stops here with a short snackbar. Nothing is added.
            if (!presenter.isValidSize(file.length())) {
                presenter.getFileName()
                UserInterfaceUtil.showSnackbar(
                    context,
                    activity?.findViewById<CoordinatorLayout>(R.id.clMain),
                    getLocalizedString(context, R.string.fileTooBig),
                    null,
                    Snackbar.LENGTH_SHORT,
                )
                return@registerForActivityResult
            }

            // The extension is lowercased first, so "PDF" is checked as "pdf". On failure, the
            // getMimeType text is shown in the message.
            if (!presenter.isValidExtension(file.extension.lowercase(Locale.getDefault()))) {
                val unsupportedFiles = presenter.getMimeType()
                UserInterfaceUtil.showSnackbar(
                    context,
                    activity?.findViewById<CoordinatorLayout>(R.id.clMain),
                    getLocalizedFormattedString(
                        context,
                        R.string.fileUnsupported,
                        unsupportedFiles,
                    ),
                    null,
                    Snackbar.LENGTH_LONG,
                )
                return@registerForActivityResult
            }
            // The file becomes a multipart part under the form field "file", which hideProgress
            // later uses to find entries that need uploading.
            val requestPayload = file.asRequestBody("*/*".toMediaTypeOrNull())
            val filePayload =
                MultipartBody.Part.createFormData("file", file.name, requestPayload)

            // Duplicates are matched by label, so picking "notes.pdf" again when any entry is
            // labelled "notes.pdf" shows alreadyExists instead.
            if (!fileNamesList.contains(file.name)) {
                attachments.add(
                    AttachmentBasePojo(
                        path,
                        "file",
                        file.name,
                        filePayload,
                        file,
                        file.length(),
                    ),
                )
                adapter.notifyItemInserted(currentPosition)
            } else {
                UserInterfaceUtil.showSnackbar(
                    context,
                    activity?.findViewById<CoordinatorLayout>(R.id.clMain),
                    getLocalizedFormattedString(
                        context,
                        R.string.alreadyExists,
                        file.name,
                    ),
                    null,
                    Snackbar.LENGTH_LONG,
                )
            }
        }

    override fun setAttachmentCount(count: Int) {
        // Reports the count passed in through the fileCountLimit text.
        UserInterfaceUtil.showSnackbar(
            context,
            activity?.findViewById<CoordinatorLayout>(R.id.clMain),
            getLocalizedFormattedString(context, R.string.fileCountLimit, count),
            null,
            Snackbar.LENGTH_SHORT,
        )
    }

    /**
     * Counts every entry: saved links, typed URLs and picked files alike.
     */
    override fun getAttachmentCount(): Int = attachments.size

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(context, activity?.findViewById<CoordinatorLayout>(R.id.clMain))
    }
}
