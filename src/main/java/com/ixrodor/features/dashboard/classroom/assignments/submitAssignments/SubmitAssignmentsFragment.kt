/*
 * Lets a student submit work for one assignment by attaching files from the system picker or typed
 * URLs, adding remarks and sending them through a presenter. onCreate(Bundle) reads the assignment
 * data and signed cookie from the fragment arguments. onCreateView then builds the presenter,
 * which loads any earlier submission and calls back into setSubmissionDetails; that method merges
 * the submitted links, builds the list adapter and fills in the assignment details. The
 * attachments list is the shared state: file picks, valid URLs and the earlier submission add to
 * it, the row remove callback deletes from it, and onSubmit hands it to the presenter with the
 * remarks. The presenter checks size, extension and count and drives progress, errors and
 * navigation through the View callbacks here.
 */
package com.ixrodor.features.dashboard.classroom.assignments.submitAssignments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentSubmitAssignmentsBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.classroom.assignments.details.helper.StudentSubmissionPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.adapter.AssignmentsAttachmentsAdapter
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AttachmentBasePojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo
import com.ixrodor.features.dashboard.classroom.assignments.submitAssignments.helper.adapter.AttachmentSubmissionLinksAdapter
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.addHttpsPrefix
import com.ixrodor.utils.fromHtml
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.isValidUrl
import com.ixrodor.utils.parseParagraphHtml
import java.io.File
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.resolveFilePath

class SubmitAssignmentsFragment : Fragment(), SubmitAssignmentsContract.View {

    /**
     * Inflated in onCreateView; every view access in this class assumes that has already happened.
     */
    private lateinit var binding: FragmentSubmitAssignmentsBinding
    /**
     * Read from the arguments in onCreate(Bundle) and stays null when they are absent, so readers
     * use safe calls and fall back to an empty submission id or title.
     */
    private var studentAssignmentsData: StudentAssignmentsDataPojo? = null
    /**
     * Assigned only in setSubmissionDetails, yet the file picker and addLinkIfValid notify it, so
     * those paths rely on the submission having loaded first.
     */
    private lateinit var adapter: AttachmentSubmissionLinksAdapter
    /**
     * Holds earlier submission links, picked files and typed links in display order. The adapter
     * wraps this same list, so each add or remove here must be paired with a matching notify call.
     */
    private val attachments: ArrayList<AttachmentBasePojo> = ArrayList()
    private lateinit var presenter: SubmitAssignmentsContract.Presenter
    /**
     * Set in onCreate(Bundle) whenever arguments exist, with a default SignedCookie when the key
     * is missing; it is only passed on to the assignment attachments adapter.
     */
    private lateinit var signedCookie: SignedCookie

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated before the private onCreate runs, because that method writes to views at once.
        binding = FragmentSubmitAssignmentsBinding.inflate(inflater, container, false)

        // The platform calls onCreate(Bundle) before onCreateView, so studentAssignmentsData has
        // already been read when the presenter is asked to load the submission.
        onCreate()

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            this.studentAssignmentsData = bundle.getSerializableCompat(
                "STUDENT_ASSIGNMENT_DATA",
                StudentAssignmentsDataPojo::class.java
            )
            signedCookie=
                bundle.getSerializableCompat("SIGNED_COOKIE", SignedCookie::class.java) ?: SignedCookie()

            bundle.getSerializableCompat(
                "SUBMISSION_SIGNED_COOKIE",
                SignedCookie::class.java
            )
        }
    }

    private fun onCreate() {
        // A new presenter is made each time the view is created, holding this fragment as its
        // view.
        setPresenter(SubmitAssignmentsPresenter(this))
        presenter.onCreate()
        // A missing assignment yields an empty id. The loaded submission comes back through
        // setSubmissionDetails.
        presenter.loadSubmission(studentAssignmentsData?.submissionId.orEmpty())
        binding.tvAssignmentHead.text = studentAssignmentsData?.title
        ViewUtil.setDoneImeAction(binding.etURL)
        binding.etURL.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) presenter.checkAttachmentLimit()
            // Returning false leaves the event unconsumed, so the editor's default Done handling
            // still runs after the limit check.
            false
        }
    }

    /**
     * Registered in a property initializer, during construction, because the Activity Result API
     * requires registration before the fragment starts. Only RESULT_OK is handled; any other
     * result code is ignored.
     */
    private val filePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Requires an OK result to carry both an Intent and a data Uri.
                val fileUri = result.data!!.data!!
                // The content Uri is resolved to a path on disk, so size, extension and name come
                // from a real File.
                val realFilePath = requireContext().resolveFilePath(fileUri)
                val file = File(Uri.parse(realFilePath).path!!)
                // Labels are captured before adding, so a file whose name equals any existing
                // label is rejected as a duplicate.
                val existingNames = attachments.map { it.label }
                presenter.run {
                    // Checks run in the order size, extension, duplicate name. The first failure
                    // shows its message and nothing is added.
                    if (isValidSize(file.length())) {
                        val fileExtension = file.extension.lowercase(Locale.getDefault())
                        if (isValidExtension(fileExtension)) {
                            val fileName = file.name
                            // The file name doubles as the multipart form field name, and the body
                            // is sent with a wildcard media type.
                            val requestFileUri = file
                                .asRequestBody("*/*".toMediaTypeOrNull())
                                .let { MultipartBody.Part.createFormData(fileName, null, it) }
                            if (fileName !in existingNames) {
                                attachments.add(
                                    AttachmentBasePojo(
                                        name = realFilePath,
                                        type = "file",
                                        label = file.name,
                                        filePart = requestFileUri,
                                        file = file,
                                        fileSize = file.length()
                                    )
                                )
                                // The new item is always last, so only that position is notified.
                                adapter.notifyItemInserted(attachments.size - 1)
                            } else {
                                UserInterfaceUtil
                                    .showSnackbar(
                                        requireContext(),
                                        activity?.findViewById(R.id.clMain),
                                        requireContext().getLocalizedFormattedString(
                                            R.string.alreadyExists,
                                            fileName
                                        ),
                                        null,
                                        0
                                    )
                            }
                        } else {
                            UserInterfaceUtil
                                .showSnackbar(
                                    requireContext(),
                                    activity?.findViewById(R.id.clMain),
                                    requireContext()
                                        .getLocalizedFormattedString(
                                            R.string.fileUnsupported,
                                            getMimeType()
                                        ),
                                    null,
                                    0
                                )
                        }
                    } else {
                        showFileTooBig(fileSizeLimit())
                    }
                }
            }
        }

    // The size limit is not part of the shown message.
    private fun showFileTooBig(limitSize: String) {
        UserInterfaceUtil
            .showSnackbar(
                requireContext(),
                binding.secondCoordinatorLayout,
                requireContext().getLocalizedString(R.string.fileTooBig, null),
                null,
                -1
            )
    }

    override fun setPresenter(presenter: SubmitAssignmentsContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Fills the static labels and hints with localized text.
     */
    override fun loadInitialString() {
        binding.tvRemarks.text = requireContext().getLocalizedString(R.string.remarks, null)
        binding.tvAssignmentFile.text = requireContext().getLocalizedString(R.string.assignmentFile, null)
        binding.tvAddAnother.text = requireContext().getLocalizedString(R.string.addAnother, null)
        binding.btnSubmit.text = requireContext().getLocalizedString(R.string.submit, null)
        binding.etSubmissionRemarks.setHint(requireContext().getLocalizedString(R.string.enterRemarks, null))
        binding.etURL.setHint(requireContext().getLocalizedString(R.string.enterUrl, null))
    }

    override fun getBundle(): Bundle? {
        return arguments
    }

    /**
     * Shows a snackbar with the given limit formatted into the fileCountLimit message; it changes
     * no state.
     */
    override fun setAttachmentCount(fileCountLimit: Int) {
        UserInterfaceUtil.showSnackbar(
            requireContext(),
            binding.secondCoordinatorLayout,
            requireContext().getLocalizedFormattedString(
                R.string.fileCountLimit,
                fileCountLimit
            ),
            null,
            -1
        )
    }

    /**
     * Counts every attachment alike, whether it is a file, a typed link or one from the earlier
     * submission.
     */
    override fun getAttachmentCount(): Int {
        return attachments.size
    }

    /**
     * The wildcard type lets any file be picked. Type filtering happens afterwards, in the
     * launcher callback, through isValidExtension.
     */
    override fun openFilePicker() {
        val target = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "*/*"
        }
        val intent = Intent.createChooser(
            target,
            requireContext()
                .getLocalizedString(R.string.selectFile, null)
        )
        filePickerLauncher.launch(intent)
    }

    override fun onDestroy() {
        // The presenter is released before the fragment's own teardown runs.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showError(fileSizeLimit: String?) {
        // Writes the size limit into the helper text under the file field instead of showing a
        // dialog or snackbar.
        binding.tvFileSizeHelper.text =
            requireContext().getLocalizedFormattedString(R.string.fileSizeLimit, fileSizeLimit)
    }

    override fun showFileNotUploaded(fileName: String?) {
        Toast.makeText(
            requireContext(),
            requireContext().getLocalizedFormattedString(R.string.fileNotUploaded, fileName),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(
            requireContext(),
            message,
            title
        )
    }

    /**
     * Builds a fresh map of click signals for the back, add-another, attach and submit views,
     * keyed by the names used here; the anonymous HashMap subclass fills itself in its init block.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put(
                    "back",
                    ViewUtil.createClickSignal(binding.ivBackButton)
                )
                put(
                    "addAnother",
                    ViewUtil.createClickSignal(binding.tvAddAnother)
                )
                put(
                    "attach",
                    ViewUtil.createClickSignal(binding.ivAttachment)
                )
                put(
                    "submit",
                    ViewUtil.createClickSignal(binding.btnSubmit)
                )
            }
        }
    }

    override fun getStringById(resId: Int): String {
        return requireContext().getLocalizedString(resId, null)
    }

    override fun navigateBack() {
        findNavController().popBackStack()
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including the first, forwards to the presenter's onBackPressed.
        presenter.onBackPressed()
    }

    override fun addLinkIfValid(): Boolean {
        // An empty field returns true because there is nothing to add, so callers can go on. Only
        // non-empty text that fails isValidUrl returns false.
        return if (binding.etURL.text.isNotNullOrEmpty()) {
            val url = binding.etURL.text.toString()
            if (url.isValidUrl()) {
                // Links are stored with addHttpsPrefix applied and type "link". Clearing the field
                // afterwards means the next Done starts from empty text.
                val pojo = AttachmentBasePojo(
                    url.addHttpsPrefix(),
                    "link"
                )
                attachments.add(pojo)
                adapter.notifyItemInserted(attachments.size - 1)
                binding.etURL.setText("")
                true
            } else {
                Toast.makeText(
                    requireContext(),
                    requireContext().getLocalizedString(R.string.invalidURL, null),
                    Toast.LENGTH_SHORT
                ).show()
                false
            }
        } else true
    }

    override fun showSuccessMessage(title: String?, message: String?) {
        UserInterfaceUtil.showSuccessDialog(
            requireContext(),
            title,
            message
        )
    }

    /**
     * Sends the current attachments and remarks text. A missing assignment sends an empty
     * submission id.
     */
    override fun onSubmit() {
        presenter.submit(
            studentAssignmentsData?.submissionId.orEmpty(),
            attachments,
            binding.etSubmissionRemarks.text.toString()
        )
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(requireContext())
    }

    override fun hasUrlText(): Boolean {
        return binding.etURL.text.isNotNullOrEmpty()
    }

    override fun showContent() {
        // showContent and showProgress are opposites, so exactly one of the progress bar and the
        // scroll view is visible.
        ViewUtil.toggleView(binding.progressBar, false, false)
        ViewUtil.toggleView(binding.svMain, true, false)
    }

    override fun showProgress() {
        ViewUtil.toggleView(binding.progressBar, true, false)
        ViewUtil.toggleView(binding.svMain, false, false)
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(requireContext(), activity?.findViewById(R.id.clMain))
    }

    override fun navigateToClassroom(subject: String?, classId: String?) {
        // Navigating forward needs both values; otherwise the classroom screen already on the back
        // stack is reused.
        if (subject.isNotNullOrEmpty() && classId.isNotNullOrEmpty()) {
            val bundle = Bundle()
            bundle.putString("SUBJECT", subject)
            bundle.putString("CLASS_ID", classId)
            bundle.putBoolean("ASSIGNMENT", true)
            findNavController().navigate(R.id.action_submitAssignmentsFragment_to_classroomFragment, bundle, null)
        } else {
            // Passing false keeps the classroom destination itself while popping everything above
            // it.
            findNavController().popBackStack(R.id.classroomFragment, false)
            // Ask the classroom screen, now on top, to reload its data.
            findNavController().currentBackStackEntry?.savedStateHandle?.set("RELOAD", true)
        }
    }

    override fun setSubmissionDetails(studentSubmissionPojo: StudentSubmissionPojo) {
        binding.etSubmissionRemarks.setText(studentSubmissionPojo.studentRemarks.orEmpty())
        // A link with the same name and type as an existing entry is skipped, so calling this
        // again after files or links were added does not duplicate them.
        studentSubmissionPojo.submissionLink?.forEach { link ->
            if (attachments.none { it.name == link.name && it.type == link.type }) {
                attachments.add(AttachmentBasePojo(name = link.name, type = link.type, label = link.label))
            }
        }
        ViewUtil.toggleView(binding.rvAssignmentSubmissionFiles, true, false)
        binding.rvAssignmentSubmissionFiles.layoutManager = LinearLayoutManager(requireContext())
        // A new adapter is built on each call over the shared attachments list. Its callback gets
        // the tapped position as Any and casts it to Int.
        adapter = AttachmentSubmissionLinksAdapter(attachments) { position ->
            val i = position as Int
            attachments.removeAt(i)
            adapter.run {
                notifyItemRemoved(i)
                // Rows after the removed one move up, so the range from i onward is rebound.
                // Example: removing index 1 of 4 items notifies removal at 1, then a change from 1
                // with count 3.
                notifyItemRangeChanged(i, items.size)
            }
        }
        binding.rvAssignmentSubmissionFiles.adapter = adapter
        // Content replaces the progress bar only once the submission has loaded and the list is
        // ready.
        showContent()

        binding.tvAssignmentTitle.text =
            studentAssignmentsData?.title
        binding.tvAssignedDate.text =
            fromHtml(requireContext().getLocalizedFormattedString(
                R.string.assignedDate,
                InteractionDateTimeUtil.formatDateByStyle(studentAssignmentsData?.createdAt, "fullDateTime")
            ))
        binding.tvDeadline.text =
            fromHtml(requireContext().getLocalizedFormattedString(
                R.string.deadline,
                InteractionDateTimeUtil.formatDateByStyle(studentAssignmentsData?.deadline, "fullDateTime")
            ))
        binding.tvAttachmentMessage.text =
            studentAssignmentsData?.description.parseParagraphHtml()
        // The two-column grid of the assignment's own links is shown only when links exist;
        // otherwise its visibility stays as the layout set it.
        if (studentAssignmentsData?.links.isNotNullOrEmpty()) {
            ViewUtil.toggleView(binding.rvAttachments, true, false)
            binding.rvAttachments.layoutManager = GridLayoutManager(requireContext(), 2)
            binding.rvAttachments.adapter =
                AssignmentsAttachmentsAdapter(
                    studentAssignmentsData?.links.orEmpty(),
                    signedCookie,
                    activity,
                    true
                )
        }
        // Maps serviceType "TESTPAPER" to self grading and "EBOOK" to e-book. Anything else,
        // including null, maps to normal.
        binding.tvAssignmentType.text =
            requireContext().getLocalizedString(
                when(studentAssignmentsData?.serviceType){
                    "TESTPAPER"-> R.string.selfGrading
                    "EBOOK"-> R.string.eBook
                    else -> R.string.normal
                },
                null
            )
    }
}
