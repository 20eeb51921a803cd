/*
 * Shows one classroom assignment together with a student's submission for it, and offers history,
 * resubmission and attachment actions. The data arrives either as a serialized assignment object
 * or as notification data in the fragment arguments, which onCreate reads. onCreateView builds the
 * presenter with this fragment as its view and asks it for the submission details. The overriding
 * methods are the view side of AssignmentDetailsContract. Most of the screen is filled by
 * showStudentSubmission, which finishes by calling bindAssignmentDetails. The history bottom sheet
 * must be built by hideSubmitButton before any history binding or showing takes effect.
 */
package com.ixrodor.features.dashboard.classroom.assignments.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentAssignmentDetailBinding
import com.ixrodor.databinding.StudentSubmisionHistoryBottomsheetBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.classroom.assignments.details.helper.StudentSubmissionPojo
import com.ixrodor.features.dashboard.classroom.assignments.details.history.helper.adapter.SubmissionHistoryRecyclerAdapter
import com.ixrodor.features.dashboard.classroom.assignments.details.history.helper.pojo.SubmissionHistoryPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.adapter.AssignmentsAttachmentsAdapter
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AssignmentsLinksPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo
import com.ixrodor.features.userNotification.helper.UserNotificationDetailPojo
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.ivy.utils.isNullValue
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.fillPlaceholders
import com.ixrodor.utils.fromHtml
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.parseParagraphHtml
import java.util.Calendar

/**
 * Holds the assignment, cookies and notification data as fragment state, so each contract callback
 * reads whatever earlier callbacks or the arguments left there.
 */
class AssignmentDetailsFragment : Fragment(), AssignmentDetailsContract.View {

    private lateinit var presenter: AssignmentDetailsContract.Presenter
    private lateinit var binding: FragmentAssignmentDetailBinding
    private var studentAssignmentData: StudentAssignmentsDataPojo? = null
    /**
     * Stays null until hideSubmitButton inflates it. Until then, every history view update in
     * bindAssignmentDetails and showSubmissionHistory is skipped by the safe calls.
     */
    private var historyBinding: StudentSubmisionHistoryBottomsheetBinding? = null
    /**
     * Assigned only in hideSubmitButton, and only when a context is attached. clearSubmissionList
     * throws if it runs before that.
     */
    private lateinit var historyBottomDialog: BottomSheetDialog
    /**
     * Cookie passed to the teacher's assignment attachment grid. It is set from the arguments in
     * onCreate or by showSignedCookies. If neither has run, reading it throws.
     */
    private lateinit var signedCookie: SignedCookie
    /**
     * Cookie passed to the submission history adapter. It is set the same way as signedCookie.
     */
    private lateinit var submissionSignedCookie: SignedCookie
    /**
     * Style key handed to InteractionDateTimeUtil.formatDateByStyle for every date shown on this
     * screen.
     */
    private val dateTime = "fullDateTime"
    /**
     * When this is non-null, the screen was opened from a notification. That changes where the
     * submission id, the title and the open or closed status come from.
     */
    private var notificationData: UserNotificationDetailPojo? = null
    /**
     * Service type copied in bindAssignmentDetails. showLoadingView reads it to name the
     * assignment kind. Before binding it is empty, so the dialog falls back to "This".
     */
    private var assignmentType = ""

    /**
     * Sets the static labels from localized resources. Later binding may overwrite some of them,
     * such as the edit button text and the submitted-on and remarks placeholders.
     */
    override fun loadInitialString() {
        binding.tvYourSubmission.text = context.getLocalizedString(R.string.yourSubmission)
        binding.tvStatus.text = context.getLocalizedString(R.string.status)
        binding.tvSubmittedOn.text = context.getLocalizedString(R.string.submittedOn)
        binding.tvSubmittedOnNA.text = context.getLocalizedString(R.string.na)
        binding.tvRemarksNA.text = context.getLocalizedString(R.string.na)
        binding.tvSubmission.text = context.getLocalizedString(R.string.submission)
        binding.tvRemarks.text = context.getLocalizedString(R.string.remarks)
        binding.btnViewHistory.text = context.getLocalizedString(R.string.viewHistory)
        binding.btnEditSubmission.text = context.getLocalizedString(R.string.reSubmitAssignment)
        binding.tvTeachersGrade.text = context.getLocalizedString(R.string.teachersGrade)
        binding.tvGrade.text = context.getLocalizedString(R.string.grade)
        binding.tvTeachersRemarks.text = context.getLocalizedString(R.string.remarks)
        binding.tvTeachersRemarksMessage.text = context.getLocalizedString(R.string.noTeacherRemarks)
        binding.tvTeachersAttachment.text = context.getLocalizedString(R.string.attachments)
    }

    /**
     * A null cookie is replaced by an empty SignedCookie. This keeps both lateinit fields
     * assigned, so the adapters never receive null from them.
     */
    override fun showSignedCookies(
        assignmentCookie: SignedCookie?,
        submissionCookie: SignedCookie?
    ) {
        signedCookie = assignmentCookie ?: SignedCookie()
        submissionSignedCookie = submissionCookie ?: SignedCookie()
    }

    /**
     * Shows an info dialog saying that submission happens on the web. The assignment kind is named
     * from assignmentType. For example, "EBOOK" gives the eBook label, and an unknown or empty
     * type gives the literal "This".
     */
    override fun showLoadingView() {
        UserInterfaceUtil.showInfoDialog(
            context = context,
            title = context.getLocalizedString(R.string.featureInWeb),
            message = context.getLocalizedFormattedString(
                R.string.submitOnWeb,
                when (assignmentType) {
                    "IVY" -> context.getLocalizedString(R.string.ivy)
                    "EBOOK" -> context.getLocalizedString(R.string.eBook)
                    "INTERNAL" -> context.getLocalizedString(R.string.richText)
                    "TESTPAPER" -> context.getLocalizedString(R.string.selfGrading)
                    "NORMALTESTPAPER" -> context.getLocalizedString(R.string.normalTestpaper)
                    else -> "This"
                }
            ),
            true
        )
    }

    /**
     * With notification data present, the dialog title is the deleteNotification template filled
     * with the localized word for assignment. The given title is ignored, and the back stack is
     * popped afterwards. Without notification data, the given title and message are shown and the
     * screen stays open.
     */
    override fun showErrorMessage(title: String?, message: String?) {
        if (notificationData.isNotNull()) {
            UserInterfaceUtil.showErrorDialog(
                context = context,
                title = (context.getLocalizedString(R.string.deleteNotification)
                    .fillPlaceholders(listOf(context.getLocalizedString(R.string.assignment)))),
                heading = message
            )
            dismissProgress()
        } else {
            UserInterfaceUtil.showErrorDialog(
                context = context,
                title = title,
                heading = message
            )
        }
    }

    /**
     * Fills the header, dates, description, type card and status card, and mirrors title and dates
     * into the history sheet when it exists. It ends by hiding the progress bar and revealing the
     * main scroll view, so the content only appears once this has run.
     */
    private fun bindAssignmentDetails(
        title: String?,
        createdAt: String?,
        deadline: String?,
        description: String?,
        status: String?,
        assignmentStatus: String?,
        serviceType: String?
    ) {
        // A null service type becomes empty, so showLoadingView later falls through to its default
        // label.
        assignmentType = serviceType.orEmpty()
        binding.tvAssignmentHead.text = title
        binding.tvAssignmentTitle.text = title
        binding.tvAssignedDate.text = fromHtml(context.getLocalizedFormattedString(
            R.string.assignedDate,
            InteractionDateTimeUtil.formatDateByStyle(createdAt, dateTime)
        ))
        binding.tvDeadline.text =
            fromHtml(context.getLocalizedFormattedString(R.string.deadline, InteractionDateTimeUtil.formatDateByStyle(deadline, dateTime)))
        binding.tvAttachmentMessage.text = description.parseParagraphHtml()
        ViewUtil.toggleView(historyBinding?.scrollView, true)
        historyBinding?.assignmentTitleText?.text = title
        historyBinding?.historyTimelineText?.text =
            context.getLocalizedString(R.string.assignmentHistoryTimeline)
        historyBinding?.assignedDateText?.text =
            fromHtml(context.getLocalizedFormattedString(
                R.string.assignedDate,
                InteractionDateTimeUtil.formatDateByStyle(createdAt, dateTime)
            ))
        historyBinding?.deadlineText?.text =
            fromHtml(context.getLocalizedFormattedString(R.string.deadline, InteractionDateTimeUtil.formatDateByStyle(deadline, dateTime)))
        // Each of the four known service types shows the shared ivyItem card with an external-link
        // icon and a type-specific label. Any other value, including null, is labeled normal and
        // leaves the card as the layout defines it.
        when (serviceType) {
            "IVY" -> {
                binding.tvAssignmentType.text = context.getLocalizedString(R.string.ivy)
                ViewUtil.toggleView(binding.ivyItem.rootCard, true)
                binding.ivyItem.attachmentText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_external_link,
                    0,
                    0,
                    0
                )
                binding.ivyItem.attachmentText.text =
                    context.getLocalizedString(R.string.ivyAssignmentLink)
                // Removes the width cap so that long localized link labels are not cut short.
                binding.ivyItem.attachmentText.maxWidth = Int.MAX_VALUE
            }
            "EBOOK" -> {
                binding.tvAssignmentType.text = context.getLocalizedString(R.string.eBook)
                ViewUtil.toggleView(binding.ivyItem.rootCard, true)
                binding.ivyItem.attachmentText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_external_link,
                    0,
                    0,
                    0
                )
                binding.ivyItem.attachmentText.text =
                    context.getLocalizedString(R.string.eBookLink)
                binding.ivyItem.attachmentText.maxWidth = Int.MAX_VALUE
            }
            "TESTPAPER" -> {
                binding.tvAssignmentType.text = context.getLocalizedString(R.string.selfGrading)
                ViewUtil.toggleView(binding.ivyItem.rootCard, true)
                binding.ivyItem.attachmentText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_external_link,
                    0,
                    0,
                    0
                )
                binding.ivyItem.attachmentText.text = context.getLocalizedString(R.string.selfGradingTestPaper)
                binding.ivyItem.attachmentText.maxWidth = Int.MAX_VALUE
            }
            "NORMALTESTPAPER" -> {
                binding.tvAssignmentType.text = context.getLocalizedString(R.string.testpaper)
                ViewUtil.toggleView(binding.ivyItem.rootCard, true)
                binding.ivyItem.attachmentText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_external_link,
                    0,
                    0,
                    0
                )
                binding.ivyItem.attachmentText.text =
                    context.getLocalizedString(R.string.normalTestPaperLink)
                binding.ivyItem.attachmentText.maxWidth = Int.MAX_VALUE
            }
            else -> {
                binding.tvAssignmentType.text = context.getLocalizedString(R.string.normal)
            }
        }
        // Only an exact "Open" counts as open. Any other value, including null, goes to the closed
        // branch. For example, "Open" with "CREATED" relabels the edit button as submit, hides
        // history and shows pending in orange.
        if (assignmentStatus == "Open") {
            when (status) {
                "CREATED" -> {
                    binding.btnEditSubmission.text = context.getLocalizedString(R.string.submitAssignment)
                    ViewUtil.toggleView(binding.btnViewHistory, false)
                    binding.tvSubmissionStatus.text = context.getLocalizedString(R.string.sPending)
                    binding.mcAssignmentStatus.setCardBackgroundColor(
                        context.getCompatColor(
                            R.color.orangeBorder
                        )
                    )
                    binding.tvSubmissionStatus.setTextColor(
                        context.getCompatColor(
                            R.color.orangeText
                        )
                    )
                }
                "SUBMITTED", "GRADED" -> {
                    binding.tvSubmissionStatus.text = context.getLocalizedString(R.string.sSubmitted)
                    binding.mcAssignmentStatus.setCardBackgroundColor(
                        context.getCompatColor(
                            R.color.greenBorder
                        )
                    )
                    binding.tvSubmissionStatus.setTextColor(
                        context.getCompatColor(
                            R.color.greenLight
                        )
                    )
                }
                else -> {
                    // Open, but with a status other than created, submitted or graded: editing is
                    // hidden and the card still reads pending.
                    ViewUtil.toggleView(binding.btnEditSubmission, false)
                    binding.tvSubmissionStatus.text = context.getLocalizedString(R.string.sPending)
                    binding.mcAssignmentStatus.setCardBackgroundColor(
                        context.getCompatColor(
                            R.color.orangeBorder
                        )
                    )
                    binding.tvSubmissionStatus.setTextColor(
                        context.getCompatColor(
                            R.color.orangeText
                        )
                    )
                }
            }
        } else {
            // For a closed assignment, editing is always hidden. This overrides the visibility
            // that showStudentSubmission set just before calling here.
            ViewUtil.toggleView(binding.btnEditSubmission, false)
            when (status) {
                "SUBMITTED", "GRADED" -> {
                    binding.tvSubmissionStatus.text = context.getLocalizedString(R.string.sSubmitted)
                    binding.mcAssignmentStatus.setCardBackgroundColor(
                        context.getCompatColor(
                            R.color.greenBorder
                        )
                    )
                    binding.tvSubmissionStatus.setTextColor(
                        context.getCompatColor(
                            R.color.greenLight
                        )
                    )
                }
                else -> {
                    // Any closed status other than submitted or graded, including null, is shown
                    // as missed in red.
                    binding.tvSubmissionStatus.text = context.getLocalizedString(R.string.sMissed)
                    binding.mcAssignmentStatus.setCardBackgroundColor(
                        context.getCompatColor(
                            R.color.redBorder
                        )
                    )
                    binding.tvSubmissionStatus.setTextColor(context.getCompatColor(R.color.danger))
                }
            }
        }
        ViewUtil.toggleView(binding.progressBar, false)
        ViewUtil.toggleView(binding.svMain, true)
    }

    /**
     * Builds the history bottom sheet and its binding. Without an attached context nothing is
     * built, and historyBottomDialog stays unassigned.
     */
    override fun hideSubmitButton() {
        if (context.isNotNull()) {
            historyBottomDialog =
                BottomSheetDialog(context!!, R.style.AppBottomSheetDialogTheme)
            historyBinding =
                StudentSubmisionHistoryBottomsheetBinding.inflate(LayoutInflater.from(context))
            historyBottomDialog.setContentView(historyBinding!!.root)
        }
    }

    /**
     * Navigates to the submit screen with the assignment data. When opened from a notification,
     * the submission id is first copied into that data, and the class and subject ids are added as
     * strings. A null id becomes the text "null" through toString.
     */
    override fun showEmptyState() {
        val bundle = Bundle()
        if (notificationData.isNotNull()) {
            studentAssignmentData?.submissionId = notificationData?.getSubmissionId()
            bundle.putString(
                "CLASS_ID", notificationData?.getClassRoomId().toString()
            )
            bundle.putString(
                "SUBJECT", notificationData?.getSubjectId().toString()
            )
        }
        // Put last so that it carries the submissionId just copied from the notification.
        bundle.putSerializable("STUDENT_ASSIGNMENT_DATA", studentAssignmentData)
        findNavController().navigate(
            R.id.action_assignmentDetailFragment_to_submitAssignmentsFragment,
            bundle
        )
    }

    /**
     * The snackbar root is the activity's clMain view. If the fragment is detached, a null root is
     * passed on.
     */
    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            context = context,
            rootView = activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    /**
     * Delegates the connectivity check to NetworkUtil using the current context.
     */
    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isConnected(context)
    }

    /**
     * Pops this fragment off the navigation back stack instead of hiding a progress view.
     */
    override fun dismissProgress() {
        findNavController().popBackStack()
    }

    /**
     * Replaces the history sheet spinner with the timeline list. Null history data becomes an
     * empty list. The adapter's callback opens the continue-in-web dialog through showContent.
     */
    override fun showSubmissionHistory(submissionHistoryPojo: SubmissionHistoryPojo) {
        ViewUtil.toggleView(historyBinding?.progressBar, false)
        val historyList = historyBinding?.historyList
        val submissionHistoryRecyclerAdapter = SubmissionHistoryRecyclerAdapter(
            submissionHistoryPojo.data ?: emptyList(),
            submissionSignedCookie,
            activity
        ) { showContent() }
        historyList?.layoutManager = LinearLayoutManager(context)
        historyList?.adapter = submissionHistoryRecyclerAdapter
    }

    /**
     * Returns the stored "ROLE" preference string.
     */
    override fun getAssignmentId(): String {
        return PreferenceUtil.getString(context, "ROLE")
    }

    /**
     * Shows the history bottom sheet. hideSubmitButton must have assigned it first.
     */
    override fun clearSubmissionList() {
        historyBottomDialog.show()
    }

    /**
     * Binds the submission fields first and the assignment details last. That order matters
     * because bindAssignmentDetails may hide the edit button that this method just made visible.
     */
    override fun showStudentSubmission(
        studentSubmissionPojo: StudentSubmissionPojo, attachments: SignedCookie?
    ) {
        // Bind Submitted on
        if (studentSubmissionPojo.submittedAt.isNotNullAndNotEmpty()) {
            // The formatted submission date, if present, may still be replaced below by the
            // offline label.
            binding.tvSubmittedOnNA.text = InteractionDateTimeUtil.formatDateByStyle(studentSubmissionPojo.submittedAt, dateTime)
        }

        // Bind Edit Submission button & Rich Text section
        val isRichTextEmpty = (studentSubmissionPojo.richTextAssignment.isNullOrEmpty())
        // The edit button is shown only for an INTERNAL submission with no rich text yet. For
        // example, INTERNAL with empty rich text gives a visible button, unless
        // bindAssignmentDetails later hides it for a closed or other-status assignment.
        if (studentSubmissionPojo.serviceType == "INTERNAL" && isRichTextEmpty) {
            ViewUtil.toggleView(binding.btnEditSubmission, true)
        } else {
            ViewUtil.toggleView(binding.btnEditSubmission, false)
        }
        if (!isRichTextEmpty) {
            ViewUtil.toggleView(binding.rtfItem.rootCard, true)
            binding.rtfItem.attachmentText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_external_link, 0, 0, 0
            )
            binding.rtfItem.attachmentText.text = context.getLocalizedString(R.string.rtfAssignment)
        }

        // Bind Submitted Offline
        if (studentSubmissionPojo.isOfflineSubmission == true) {
            // Set after the date, so an offline submission always shows the offline label instead
            // of a timestamp.
            binding.tvSubmittedOnNA.text = context.getLocalizedString(R.string.submittedOffline)
        }

        // Bind Submitted Link
        val linkDataList = studentSubmissionPojo.submissionLink?.filter { it.name.isNotNullAndNotEmpty() } ?: listOf()
        // Only links with a non-empty name are listed. If none remain, the placeholder stays
        // visible with the NA text.
        if (linkDataList.isNotNullAndNotEmpty()) {
            ViewUtil.toggleView(binding.mcSubmissionRV, true)
            ViewUtil.toggleView(binding.tvSubmissionNA, false)
            binding.tvSubmissionNA.text = context.getLocalizedString(R.string.na)
            setupListRecyclerView(
                binding.rvSubmittedAttachments, linkDataList.filter { it.name.isNotNullAndNotEmpty() }, attachments, activity, false
            )
        } else {
            binding.tvSubmissionNA.text = this.resources.getText(R.string.na)
        }

        // Bind Submitted Teacher Remarks Link
        val remarkLinkDataList = studentSubmissionPojo.teacherRemarksLink?.filter { it.name.isNotNullAndNotEmpty() } ?: listOf()
        // Teacher attachments use the same name filter and the same cookie as the submitted
        // attachments.
        if (remarkLinkDataList.isNotNullAndNotEmpty()) {
            ViewUtil.toggleView(binding.rvTeachersAttachments, true)
            ViewUtil.toggleView(binding.tvTeacherAttachmentNA, false)
            setupListRecyclerView(
                binding.rvTeachersAttachments, remarkLinkDataList.filter { it.name.isNotNullAndNotEmpty() }, attachments, activity, false
            )
        } else {
            binding.tvTeacherAttachmentNA.text = this.resources.getText(R.string.na)
        }

        // Bind Grade
        val grade = studentSubmissionPojo.gradeReceived
        // A null or empty grade hides the grade card. Otherwise, the grade goes into the
        // out-of-100 template, so "85" is shown through that template.
        if (grade.isNullOrEmpty()) {
            ViewUtil.toggleView(binding.mcGrade, false)
            binding.tvGradeNA.text = context.getLocalizedString(R.string.na)
        } else {
            binding.tvAssignmentGrade.text =
                context.getLocalizedFormattedString(R.string.outOf100Grade, grade)
        }

        // Bind Remarks
        if (studentSubmissionPojo.studentRemarks.isNotNullAndNotEmpty()) {
            ViewUtil.toggleView(binding.tvRemarksMessage, true)
            ViewUtil.toggleView(binding.tvRemarksNA, false)
            binding.tvRemarksMessage.text =
                studentSubmissionPojo.studentRemarks.orEmpty().parseParagraphHtml()
        }

        if (studentSubmissionPojo.teacherRemarks.isNotNullAndNotEmpty()) {
            // Without an attached context, teacher remarks are left as the default no-remarks
            // text.
            if (context.isNotNull()) {
                binding.tvTeachersRemarksMessage.setTextColor(context!!.getCompatColor(R.color.blackAlt))
                binding.tvTeachersRemarksMessage.text = studentSubmissionPojo.teacherRemarks.orEmpty().parseParagraphHtml()
            }
        }

        // Teacher-provided assignment links are shown as a two-column grid using the assignment
        // cookie, not the submission cookie.
        if (studentSubmissionPojo.assignmentLink.orEmpty().isNotNullAndNotEmpty()) {
            ViewUtil.toggleView(binding.rvAttachments, true)
            binding.rvAttachments.layoutManager = GridLayoutManager(context, 2)
            binding.rvAttachments.adapter = AssignmentsAttachmentsAdapter(studentSubmissionPojo.assignmentLink?.filter { it.name.isNotNullAndNotEmpty() } ?: listOf(),
                    signedCookie, activity, true
                )
        }

        // Bind assignment details
        if (notificationData.isNullValue()) {
            bindAssignmentDetails(
                studentAssignmentData?.title,
                studentAssignmentData?.createdAt,
                studentAssignmentData?.deadline,
                studentAssignmentData?.description,
                studentAssignmentData?.status,
                studentAssignmentData?.assignmentStatus,
                studentAssignmentData?.serviceType
            )
        } else {
            // In the notification path, the stored assignmentStatus is used when present.
            // Otherwise it is derived from the submission deadline: a deadline after the current
            // time gives "Open", and anything else gives "Closed".
            var assignmentStatus = ""
            if (studentAssignmentData?.assignmentStatus.isNotNull()) {
                assignmentStatus = studentAssignmentData?.assignmentStatus.orEmpty()
            } else {
                val deadline = InteractionDateTimeUtil.parseDateTime(studentSubmissionPojo.deadline.orEmpty())
                if (deadline.after(Calendar.getInstance().time)) {
                    assignmentStatus = "Open"
                } else {
                    assignmentStatus = "Closed"
                }
            }
            bindAssignmentDetails(
                studentSubmissionPojo.title,
                studentSubmissionPojo.createdAt,
                studentSubmissionPojo.deadline,
                studentSubmissionPojo.description,
                studentSubmissionPojo.status,
                assignmentStatus,
                studentSubmissionPojo.serviceType
            )
            // Any role other than "Parent" triggers the presenter's openAttachment with the
            // notification's assignment id. A null id is sent as "null".
            if (PreferenceUtil.getString(context, "ROLE") != "Parent") {
                presenter.openAttachment(
                    requireContext(), notificationData?.getAssignmentId().toString()
                )
            }
        }

        val serviceList = studentSubmissionPojo.serviceSubmission ?: emptyList()
        binding.viewAnswers.attachmentText.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_external_link,
            0,
            0,
            0
        )
        binding.viewAnswers.attachmentText.text = context.getLocalizedString(R.string.viewAnswers)
        // View Answers appears when service submissions exist, or when an EBOOK assignment is
        // submitted or graded. It also hides the submission NA text.
        if (serviceList.isNotNullAndNotEmpty() || (studentSubmissionPojo.serviceType == "EBOOK"
                    && (studentSubmissionPojo.status == "SUBMITTED" || studentSubmissionPojo.status == "GRADED"))
            ) {
            ViewUtil.toggleView(binding.viewAnswers.rootCard, true)
            ViewUtil.toggleView(binding.tvSubmissionNA, false)
        }
    }

    // Shows the given links as a vertical list of attachments
    private fun setupListRecyclerView(
        recyclerView: RecyclerView,
        links: List<AssignmentsLinksPojo>,
        cookie: SignedCookie?,
        activity: FragmentActivity?,
        isGridView: Boolean
    ) {
        // Always uses a linear layout. isGridView only reaches the adapter.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = AssignmentsAttachmentsAdapter(links, cookie, activity, isGridView)
    }

    /**
     * Reads the assignment, both cookies and any notification data from the arguments. With no
     * arguments, the cookie fields stay unassigned until showSignedCookies runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            studentAssignmentData = bundle.getSerializableCompat("STUDENT_ASSIGNMENT_DATA", StudentAssignmentsDataPojo::class.java)
            signedCookie = bundle.getSerializableCompat("SIGNED_COOKIE", SignedCookie::class.java) ?: SignedCookie()
            submissionSignedCookie =
                bundle.getSerializableCompat("SUBMISSION_SIGNED_COOKIE", SignedCookie::class.java) ?: SignedCookie()
            notificationData = bundle.getSerializableCompat("NOTIFICATION_DATA", UserNotificationDetailPojo::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before the presenter is created, because callbacks such as
        // setClickListeners and loadInitialString read it.
        binding = FragmentAssignmentDetailBinding.inflate(inflater, container, false)
        presenter = AssignmentDetailsPresenter(this)

        presenter.onCreate()
        // Chooses the submission id from the notification when one exists, and otherwise from the
        // assignment data. A missing id becomes an empty string.
        val submissionId =
            if (notificationData.isNullValue()) studentAssignmentData?.submissionId.orEmpty() else notificationData?.getSubmissionId().orEmpty()
        presenter.fetchAssignmentDetails(submissionId)

        // Shows the known title at once in the direct path. In the notification path it stays
        // blank until bindAssignmentDetails sets it.
        binding.tvAssignmentHead.text =
            if (notificationData.isNullValue()) studentAssignmentData?.title.orEmpty() else ""

        return binding.root
    }

    /**
     * Lets the presenter release its work before the fragment itself is destroyed.
     */
    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Returns the stored "CHILD" preference string.
     */
    override fun getStudentId(): String {
        return PreferenceUtil.getString(context, "CHILD")
    }

    /**
     * Builds a map from action names to click signals on the matching views, filled in the
     * anonymous subclass's init block. The binding must already be inflated.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                set("back", ViewUtil.createClickSignal(binding.ivBackButton))
                set("history", ViewUtil.createClickSignal(binding.btnViewHistory))
                set("editSubmission", ViewUtil.createClickSignal(binding.btnEditSubmission))
                set("ivyItem", ViewUtil.createClickSignal(binding.ivyItem.rootCard))
                set("rtfItem", ViewUtil.createClickSignal(binding.rtfItem.rootCard))
                set("viewAnswers", ViewUtil.createClickSignal(binding.viewAnswers.rootCard))
            }
        }
    }

    /**
     * Only stores the data, without redrawing. Later calls to showEmptyState and
     * showStudentSubmission read the stored value.
     */
    override fun showAssignmentDetails(studentAssignmentData: StudentAssignmentsDataPojo?) {
        this.studentAssignmentData = studentAssignmentData
    }

    /**
     * Relabels the submission heading with the student-submission text.
     */
    override fun hideRetry() {
        binding.tvYourSubmission.text = context.getLocalizedString(R.string.studentSubmission)
    }

    /**
     * Info dialog saying the feature continues in a web view. It is also used as the history
     * adapter's item callback.
     */
    override fun showContent() {
        UserInterfaceUtil.showInfoDialog(
            context = context,
            title = context.getLocalizedString(R.string.featureInWeb),
            message = context.getLocalizedString(R.string.continueInWebView),
            true
        )
    }

    /**
     * Hides the whole row of submission buttons.
     */
    override fun hideContent() {
        ViewUtil.toggleView(binding.llSubmissionButtons, false)
    }

    /**
     * Replaces the presenter created in onCreateView. Later lifecycle calls, such as onDestroy, go
     * to the new one.
     */
    override fun setPresenter(presenter: AssignmentDetailsContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Asks for confirmation before resubmitting. Only an explicit true from the dialog's signal
     * leads to the submit screen via showEmptyState. context!! throws if the fragment is detached.
     */
    override fun showResubmitAlertDialog() {
        UserInterfaceUtil.showAlertDialog(
            context,
            context.getLocalizedString(R.string.confirmResubmit),
            context.getLocalizedString(R.string.resubmitMessage),
            context.getLocalizedString(R.string.okay_),
            getCompatColor(R.color.primary, context!!)
        ).connect { okClicked ->
            if (okClicked == true) {
                showEmptyState()
            }
        }
    }
}
