/*
 * Shows a teacher's report for one assignment: header dates and description,
 * submitted/graded/pending counts, attachment links, a per-student submission list, a grading
 * bottom sheet, a history bottom sheet and a filter popup. A presenter created in onCreateView
 * drives the screen through the contract's View methods and gets user actions back through signal
 * maps, grades via updateRemarks and history via onSearchChanged. The assignment id comes from the
 * notification data when present, otherwise from the assignment passed in the arguments. Filter
 * choices rebuild a query string and fetch again. The two lateinit bottom sheets must be created
 * by initRemarksDialog and initHistoryDialog before anything shows or dismisses them.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report

import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanlelio.validator.Validator
import com.ixrodor.app.R
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.databinding.FragmentTeacherAssignmentReportBinding
import com.ixrodor.databinding.StudentSubmisionHistoryBottomsheetBinding
import com.ixrodor.databinding.TeacherAddRemarksBottomsheetBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getCompatColor as getColorCompat
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.classroom.assignments.details.history.helper.adapter.SubmissionHistoryRecyclerAdapter
import com.ixrodor.features.dashboard.classroom.assignments.details.history.helper.pojo.SubmissionHistoryPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.adapter.AssignmentsAttachmentsAdapter
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.adapter.TeacherAssignmentReportRecyclerAdapter
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.AssignmentSummary
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.StudentSubmission
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.UpdateRemarksDAO
import com.ixrodor.features.userNotification.helper.UserNotificationDetailPojo
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InputFilterMinMax
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.ResourceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.fromHtml
import com.ixrodor.utils.getFullUrl
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNull
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.stripValue

import java.util.HashMap

/**
 * Every contract method reads views through the nullable bindings, so an update that arrives while
 * a binding is null is skipped rather than thrown.
 */
class TeacherAssignmentReportFragment : Fragment(), TeacherAssignmentReportContract.View {
    /**
     * Created in onCreateView and replaceable through setPresenter; any call before onCreateView
     * throws because it is lateinit.
     */
    private lateinit var presenter: TeacherAssignmentReportContract.Presenter
    /**
     * Every access uses ?., so a null binding turns each view update into a no-op.
     */
    var binding: FragmentTeacherAssignmentReportBinding? = null
    /**
     * Used when the report list comes back null, as the header source, and as the assignment id
     * source when no notification data exists.
     */
    private var assignmentData: StudentAssignmentsDataPojo? = null
    /**
     * When non-null, its assignment id takes precedence over assignmentData's id in every fetch
     * and in navigation to publish.
     */
    private var notificationData: UserNotificationDetailPojo? = null
    /**
     * Replaced by showReportData's non-null path and by setSignedCookies; setAttachments passes
     * whatever value it holds at that moment to the attachment adapter.
     */
    private var signedCookie: SignedCookie? = null
    /**
     * Assigned only in setUiValidations; validate() throws if it runs before that.
     */
    private lateinit var validator: Validator
    /**
     * Used only for the history list adapter, which falls back to an empty SignedCookie when this
     * is null.
     */
    private var submissionSignedCookie: SignedCookie? = null
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var historyBottomDialog: BottomSheetDialog
    /**
     * Null until initRemarksDialog runs, so loadInitialString and setClickListeners skip the
     * grading sheet's views if called earlier.
     */
    var remarksBinding: TeacherAddRemarksBottomsheetBinding? = null
    /**
     * Null until initHistoryDialog runs; showReportData and showSubmissionHistory write into it
     * only after that.
     */
    private var historyBinding: StudentSubmisionHistoryBottomsheetBinding? = null
    private lateinit var popup: PopupMenu
    /**
     * Set when the grading sheet opens and read by submitRemarks; with no selection the update is
     * sent with an empty id.
     */
    private var selectedSubmission: StudentSubmission? = null
    /**
     * Holds the localized label of the chosen filter, not the query string; it starts as "" and
     * becomes the localized "none" label in onCreateView.
     */
    private var currentFilter: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, all four fields stay null; the empty SignedCookie defaults
        // below apply only when the bundle exists but lacks that key.
        arguments?.let {
            assignmentData = it.getSerializableCompat(
                "STUDENT_ASSIGNMENT_DATA",
                StudentAssignmentsDataPojo::class.java
            )
            notificationData = it.getSerializableCompat(
                "NOTIFICATION_DATA",
                UserNotificationDetailPojo::class.java
            )
            signedCookie = it.getSerializableCompat(
                "SIGNED_COOKIE",
                SignedCookie::class.java
            ) ?: SignedCookie()
            submissionSignedCookie = it.getSerializableCompat(
                "SUBMISSION_SIGNED_COOKIE",
                SignedCookie::class.java
            ) ?: SignedCookie()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_teacher_assignment_report,container,false)
        binding = FragmentTeacherAssignmentReportBinding.bind(view)
        // The presenter is built before the fetch below so that fetchReport has a receiver.
        presenter = TeacherAssignmentReportPresenter(this)
        presenter.onCreate()
        // A notification entry carries its own assignment id; with neither source, the id is an
        // empty string.
        val assignmentId = if (isNull(notificationData)) {
            assignmentData?.id ?: ""
        } else {
            notificationData?.getAssignmentId() ?: ""
        }
        // The first load is unfiltered, page 1 with up to 1000 rows, the same query the "none"
        // filter produces.
        presenter.fetchReport(assignmentId, "page=1&limit=1000")
        // Sets the label to the "none" option, so getCurrentFilter matches the first popup item
        // before any choice.
        setFilterLabel(context.getLocalizedString(R.string.none, null))
        // The popup is anchored to the dropdown button and is shown later by showFilterMenu.
        popup = PopupMenu(context, binding?.ibConsentDropdown)
        popup.menuInflater.inflate(R.menu.assignments_filter_menu, popup.menu)
        // Titles are overwritten with the same localized strings that onFilterSelected compares
        // against, because the filter is identified by title text, not item id.
        popup.menu?.findItem(R.id.optionNone)?.title = context.getLocalizedString(R.string.none, null)
        popup.menu?.findItem(R.id.optionSubmitted)?.title = context.getLocalizedString(R.string.oSubmitted, null)
        popup.menu?.findItem(R.id.optionNotSubmitted)?.title = context.getLocalizedString(R.string.oNotSubmitted, null)
        popup.menu?.findItem(R.id.optionGraded)?.title = context.getLocalizedString(R.string.oGraded, null)
        popup.menu?.findItem(R.id.optionNotGraded)?.title = context.getLocalizedString(R.string.oNotGraded, null)
        // Returning true marks the click as handled; the item's title becomes both the label and
        // the filter key.
        popup.setOnMenuItemClickListener { onFilterSelected(it.title.toString()); true }
        return binding?.root
    }

    override fun setProgressVisible(isVisible: Boolean) {
        // Despite the name, this toggles the main constraintLayout; showReportData passes true to
        // reveal the content once data is set.
        isVisible.let { ViewUtil.toggleView(binding?.constraintLayout, it, false) }
    }

    override fun showAssignmentData(studentAssignmentsPojo: StudentAssignmentsDataPojo) {
        var submitted = 0
        var graded = 0
        var pending = 0
        // If the report holds two entries with the same status, the later count overwrites the
        // earlier one instead of adding to it; statuses other than these three are ignored, and a
        // null count reads as 0.
        studentAssignmentsPojo.report?.forEach {
            when (it.status) {
                "SUBMITTED" -> {
                    submitted = it.count ?: 0
                }

                "GRADED" -> {
                    graded = it.count ?: 0
                }

                "CREATED" -> {
                    pending = it.count ?: 0
                }
            }
        }
        // The submitted figure includes graded work: SUBMITTED 3, GRADED 2, CREATED 5 gives "5
        // submitted", "2 graded", "5 pending".
        binding?.tvSubmitted?.let {
            it.text = context.getLocalizedFormattedString(
                R.string.noOfSubmitted,
                submitted + graded
            )
        }
        binding?.tvGraded?.let {
            it.text = context.getLocalizedFormattedString(
                R.string.noOfGraded,
                graded
            )
        }
        // An open assignment shows the pending card in orange; the Closed branch below repaints
        // it.
        binding?.mcPending?.let {
            it.setCardBackgroundColor(
                getColorCompat(
                    R.color.orangeBorder,
                    context
                )
            )
        }
        binding?.tvPending?.let {
            it.setTextColor(
                getColorCompat(
                    R.color.orange,
                    context
                )
            )
        }
        binding?.tvPending?.let {
            it.text = context.getLocalizedFormattedString(
                R.string.noOfPending,
                pending
            )
        }

        // Exact, case-sensitive match on "Closed": the card turns red and the same pending count
        // is labelled as missed.
        if (studentAssignmentsPojo.assignmentStatus == "Closed") {
            binding?.tvSubmitted?.let {
                it.text = context.getLocalizedFormattedString(
                    R.string.noOfSubmitted,
                    submitted + graded
                )
            }
            binding?.tvGraded?.let {
                it.text = context.getLocalizedFormattedString(
                    R.string.noOfGraded,
                    graded
                )
            }
            binding?.mcPending?.let {
                it.setCardBackgroundColor(
                    getColorCompat(
                        R.color.redBorder,
                        context
                    )
                )
            }
            binding?.tvPending?.let {
                it.setTextColor(
                    getColorCompat(
                        R.color.danger,
                        context
                    )
                )
            }
            binding?.tvPending?.let {
                it.text = context.getLocalizedFormattedString(
                    R.string.noOfMissed,
                    pending
                )
            }
        }
    }

    override fun showReportData(
        assignmentDataList: List<AssignmentSummary?>?,
        signedCookie: SignedCookie
    ) {
        // A null list means the report has no summary, so the header comes from the assignment in
        // the arguments; an empty list takes the else branch, loops zero times and sets nothing.
        if (isNull(assignmentDataList)) {
            binding?.tvAssignmentHead?.text = assignmentData?.title
            binding?.tvAssignmentTitle?.text = assignmentData?.title
            binding?.tvAssignedDate?.text = fromHtml(
                context.getLocalizedFormattedString(
                    R.string.assignedDate,
                    InteractionDateTimeUtil.formatDateByStyle(assignmentData?.createdAt, "fullDateTime")
                )
            )
            binding?.tvDeadline?.text = fromHtml(
                context.getLocalizedFormattedString(
                    R.string.deadline,
                    InteractionDateTimeUtil.formatDateByStyle(assignmentData?.deadline, "fullDateTime")
                )
            )
            binding?.tvAttachmentMessage?.text = stripValue(assignmentData?.description)
            // The rich-text link card is shown only when the assignment has rich text; nothing
            // here hides it again.
            if (!assignmentData?.richTextAssignment.isNullOrEmpty()){
                ViewUtil.toggleView(binding?.rtfItem?.rootCard, true, false)
                binding?.rtfItem?.attachmentText?.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_external_link,
                    0, 0, 0)
                binding?.rtfItem?.attachmentText?.text = context.getLocalizedString(R.string.rtfAssignment, null)
            }
            // Counts are drawn only on this path, from the argument assignment's report entries.
            assignmentData?.let { showAssignmentData(it) }
            // The history sheet header is filled ahead of time so it is ready when a row's history
            // opens; it is skipped if the sheet has not been created.
            ViewUtil.toggleView(historyBinding?.progressBar,false, false)
            ViewUtil.toggleView(historyBinding?.scrollView,true, false)
            historyBinding?.assignmentTitleText?.text = assignmentData?.title
            historyBinding?.assignedDateText?.text = fromHtml(
                context.getLocalizedFormattedString(
                    R.string.assignedDate,
                    InteractionDateTimeUtil.formatDateByStyle(assignmentData?.createdAt, "fullDateTime")
                )
            )
            historyBinding?.deadlineText?.text = fromHtml(
                context.getLocalizedFormattedString(
                    R.string.deadline,
                    InteractionDateTimeUtil.formatDateByStyle(assignmentData?.deadline, "fullDateTime")
                )
            )
            setProgressVisible(true)
            // Passing null makes setAttachments read links from assignmentData instead of a
            // summary list.
            setAttachments(null)
            setAssignmentTypeView(assignmentData?.serviceType)
        } else {
            // The cookie is stored before setAttachments runs, because that method reads the
            // field.
            this.signedCookie = signedCookie
            // Each element writes the same views, so with several summaries the last one's title,
            // dates, description and type remain.
            assignmentDataList?.forEach {
                binding?.tvAssignmentHead?.text = it?.title
                binding?.tvAssignmentTitle?.text = it?.title
                binding?.tvAssignedDate?.text = fromHtml(
                    context.getLocalizedFormattedString(
                        R.string.assignedDate,
                        InteractionDateTimeUtil.formatDateByStyle(it?.createdAt, "fullDateTime")
                    )
                )
                binding?.tvDeadline?.text = fromHtml(
                    context.getLocalizedFormattedString(
                        R.string.deadline,
                        InteractionDateTimeUtil.formatDateByStyle(it?.deadline, "fullDateTime")
                    )
                )
                historyBinding?.assignmentTitleText?.text = it?.title
                historyBinding?.assignedDateText?.text = fromHtml(
                    context.getLocalizedFormattedString(
                        R.string.assignedDate,
                        InteractionDateTimeUtil.formatDateByStyle(it?.createdAt, "fullDateTime")
                    )
                )
                historyBinding?.deadlineText?.text = fromHtml(
                    context.getLocalizedFormattedString(
                        R.string.deadline,
                        InteractionDateTimeUtil.formatDateByStyle(it?.deadline, "fullDateTime")
                    )
                )
                binding?.tvAttachmentMessage?.text = stripValue(it?.description)
                // The report divider is hidden only when the screen was opened without argument
                // assignment data.
                if (isNull(assignmentData))
                    ViewUtil.toggleView(binding?.vReportDivider, false, false)
                setProgressVisible(true)
                // The whole list is passed on every pass of the loop; setAttachments then keeps
                // the adapter of the last summary that has links.
                setAttachments(assignmentDataList)
                setAssignmentTypeView(it?.serviceType)
            }
        }
    }

    private fun setAssignmentTypeView(serviceType: String?) {
        // IVY shows two link cards, the assignment and the diagnostic report; the three test paper
        // and ebook types show one card with their own text; INTERNAL, null and unknown types only
        // set the "normal" label. No branch hides a card, so one shown by an earlier call stays
        // visible.
        when (serviceType) {
            "IVY" -> {
                binding?.tvAssignmentType?.let {
                    it.text = context.getLocalizedString(R.string.ivy, null)
                }
                ViewUtil.toggleView(binding?.ivyItem?.rootCard, true, false)
                binding?.ivyItem?.attachmentText?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_external_link,
                    0,
                    0,
                    0
                )
                binding?.ivyItem?.attachmentText?.text = context.getLocalizedString(R.string.ivyAssignmentLink, null)
                // Lifting maxWidth lets the longer link label use the full row width.
                binding?.ivyItem?.attachmentText?.maxWidth = Integer.MAX_VALUE

                ViewUtil.toggleView(binding?.diagnosticReportItem?.rootCard, true, false)
                binding?.diagnosticReportItem?.attachmentText?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_external_link,
                    0,
                    0,
                    0
                )
                binding?.diagnosticReportItem?.attachmentText?.text = context.getLocalizedString(R.string.studentsDiagnosticReport, null)
                binding?.diagnosticReportItem?.attachmentText?.maxWidth = Integer.MAX_VALUE
            }

            "NORMALTESTPAPER" -> {
                binding?.tvAssignmentType?.text = context.getLocalizedString(R.string.testpaper, null)
                ViewUtil.toggleView(binding?.ivyItem?.rootCard, true, false)
                binding?.ivyItem?.attachmentText?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_external_link,
                    0,
                    0,
                    0
                )
                binding?.ivyItem?.attachmentText?.text = context.getLocalizedString(R.string.normalTestPaperLink, null)
                binding?.ivyItem?.attachmentText?.maxWidth = Integer.MAX_VALUE
            }

            "TESTPAPER" -> {
                binding?.tvAssignmentType?.text = context.getLocalizedString(R.string.selfGrading, null)
                ViewUtil.toggleView(binding?.ivyItem?.rootCard, true, false)
                binding?.ivyItem?.attachmentText?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_external_link,
                    0,
                    0,
                    0
                )
                binding?.ivyItem?.attachmentText?.text = context.getLocalizedString(R.string.selfGradingTestPaper, null)
                binding?.ivyItem?.attachmentText?.maxWidth = Integer.MAX_VALUE
            }

            "EBOOK" -> {
                binding?.tvAssignmentType?.text = context.getLocalizedString(R.string.eBook, null)
                ViewUtil.toggleView(binding?.ivyItem?.rootCard, true, false)
                binding?.ivyItem?.attachmentText?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_external_link,
                    0,
                    0,
                    0
                )
                binding?.ivyItem?.attachmentText?.text = context.getLocalizedString(R.string.eBookLink, null)
                binding?.ivyItem?.attachmentText?.maxWidth = Integer.MAX_VALUE
            }

            "INTERNAL" -> {
                binding?.tvAssignmentType?.text = context.getLocalizedString(R.string.normal, null)
            }

            else -> {
                binding?.tvAssignmentType?.text = context.getLocalizedString(R.string.normal, null)
            }
        }
    }

    override fun showSubmitOnWebDialog() {
        // Chooses the name placed into the "submit on web" message from the argument assignment's
        // type, not the fetched summary; with null assignmentData or an unknown type the name is
        // an empty string.
        val message = when (assignmentData?.serviceType) {
            "IVY" -> {
                context.getLocalizedString(R.string.ivy, null)
            }

            "TESTPAPER" -> {
                context.getLocalizedString(R.string.selfGrading, null)
            }

            "NORMALTESTPAPER" -> {
                context.getLocalizedString(R.string.normalTestpaper, null)
            }

            "EBOOK" -> {
                context.getLocalizedString(R.string.eBook, null)
            }

            "INTERNAL" -> {
                context.getLocalizedString(R.string.richText, null)
            }

            else -> {
                ""
            }
        }
        UserInterfaceUtil.showInfoDialog(
            context,
            context.getLocalizedString(R.string.featureInWeb, null),
            context.getLocalizedFormattedString(R.string.submitOnWeb, message),
            true,
            okayTitle = null
        )
    }

    override fun showFilterMenu() {
        // Requires onCreateView to have built the popup, since popup is lateinit.
        popup.show()

    }

    private fun setFilterLabel(filterLabel: String) {
        // The filter text is formatted through the localized template and rendered as HTML.
        binding?.tvShowing?.text =
            fromHtml(context.getLocalizedFormattedString(R.string.filteredBy, filterLabel))
        this.currentFilter = filterLabel
    }

    override fun getCurrentFilter(): String {
        return currentFilter
    }

    override fun getNotificationDetail(): UserNotificationDetailPojo? {
        return notificationData
    }

    override fun setSignedCookies(signedCookie: SignedCookie?, submissionSignedCookie: SignedCookie?) {
        this.signedCookie = signedCookie
        this.submissionSignedCookie = submissionSignedCookie
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    override fun onFilterSelected(currentOption: String) {
        this.setFilterLabel(currentOption)
        // Maps the localized label back to a query; for example, the graded label gives
        // "page=1&limit=1000&is_graded=yes". A label matching none of them yields an empty query.
        val filterPageKey = when {
            currentOption == context.getLocalizedString(R.string.none, null) -> "page=1&limit=1000"

            currentOption == context.getLocalizedString(R.string.oSubmitted, null) -> "page=1&limit=1000&is_submitted=yes"

            currentOption == context.getLocalizedString(R.string.oNotSubmitted, null) -> "page=1&limit=1000&is_submitted=no"

            currentOption == context.getLocalizedString(R.string.oGraded, null) -> "page=1&limit=1000&is_graded=yes"

            currentOption == context.getLocalizedString(R.string.oNotGraded, null) -> "page=1&limit=1000&is_graded=no"

            else -> ""
        }
        // Same id rule as the initial fetch, so a filtered reload targets the same assignment.
        val assignmentId = if (isNull(notificationData)) {
            assignmentData?.id ?: ""
        } else {
            notificationData?.getAssignmentId() ?: ""
        }
        presenter.fetchReport(assignmentId, filterPageKey)
    }

    override fun setStudentSubmissionReport(
        studentSubmission: List<StudentSubmission>,
        signedCookie: SignedCookie
    ): HashMap<String, Any?> {
        // Graded submissions with status NO or UPDATED mean there are changes still to publish
        val hasPendingChanges = studentSubmission.filter {
            // Example: a row with publisionStatus "NO" and grade "8" counts, while a "NO" row with
            // no grade does not; "UPDATED" rows follow the same grade rule.
            it.publisionStatus == "NO" && it.grade.isNotNullAndNotEmpty()
        }.isNotEmpty() || studentSubmission.filter {
            it.publisionStatus == "UPDATED" && it.grade.isNotNullAndNotEmpty()
        }
            .isNotEmpty()

        if (hasPendingChanges) {
            // The unpublished-changes banner is only ever shown here; this method does not hide it
            // on later reloads.
            ViewUtil.toggleView(binding?.unpublishedChanges, true, false)
            // The presenter is told either way, so its publish action can choose between opening
            // the publish screen and the "no changes" toast.
            presenter.onPublishToggled(true)
        } else {
            presenter.onPublishToggled(false)
        }
        ViewUtil.toggleView(binding?.clReports, true, false)
        ViewUtil.toggleView(binding?.rvStudentSubmissionReport, true, false)
        // Each call builds a new layout manager and adapter, so every filtered reload replaces the
        // previous list.
        binding?.rvStudentSubmissionReport?.layoutManager = LinearLayoutManager(context)
        val recyclerAdapter = TeacherAssignmentReportRecyclerAdapter(
            studentSubmission,
            signedCookie,
            requireActivity()
        )
        binding?.rvStudentSubmissionReport?.adapter = recyclerAdapter

        val isEmpty = studentSubmission.isEmpty()
        // After the list is made visible above, an empty result swaps it for the "no students"
        // text.
        ViewUtil.toggleView(binding?.tvNoStudents, isEmpty, false)
        ViewUtil.toggleView(binding?.rvStudentSubmissionReport, !isEmpty, false)
        // Returns the adapter under the "adapter" key; createSubmissionReportMap reads that key
        // and casts it to TeacherAssignmentReportRecyclerAdapter.
        return object : HashMap<String, Any?>() {
            init {
                put("adapter", recyclerAdapter)
            }
        }
    }

     /**
      * Shows link attachments in a two-column grid; links with empty names are dropped. When no
      * links exist, the grid's visibility and adapter are left as they were.
      */
     fun setAttachments(assignmentDataList: List<AssignmentSummary?>?) {
        if (isNull(assignmentDataList)) {
            if (assignmentData?.links.isNotNullAndNotEmpty()) {
                ViewUtil.toggleView(binding?.rvAttachments, true, false)
                binding?.rvAttachments?.layoutManager =
                    GridLayoutManager(context, 2)
                binding?.rvAttachments?.adapter =
                    AssignmentsAttachmentsAdapter(
                        assignmentData?.links?.filter {
                            it.name.isNotNullAndNotEmpty()
                        } ?: listOf(),
                        signedCookie,
                        (activity),
                        true
                    )
            }
        } else {
            // Every summary with links replaces the adapter, so only the last such summary's links
            // end up displayed.
            assignmentDataList?.forEach {
                if (it?.links.isNotNullAndNotEmpty()) {
                    ViewUtil.toggleView(binding?.rvAttachments, true, false)
                    binding?.rvAttachments?.layoutManager =
                        GridLayoutManager(context, 2)
                    binding?.rvAttachments?.adapter =
                        AssignmentsAttachmentsAdapter(
                            it?.links?.filter { link ->
                                link.name.isNotNullAndNotEmpty()
                            } ?: listOf(),
                            signedCookie,
                            (activity),
                            true
                        )
                }
            }
        }
    }

    /**
     * Runs the grading and history sheet texts only if those sheets already exist, so it must
     * follow initRemarksDialog and initHistoryDialog.
     */
    override fun loadInitialString() {
        binding?.tvReports?.text = context.getLocalizedString(R.string.reports, null)
        binding?.btnFilter?.text = context.getLocalizedString(R.string.filters, null)
        binding?.btnPublish?.text = context.getLocalizedString(R.string.publish, null)
        binding?.unpublishedChanges?.text = context.getLocalizedString(R.string.unpublishedChanges, null)
        binding?.tvNoStudents?.text = context.getLocalizedString(R.string.noStudentsFound, null)
        historyBinding?.historyTimelineText?.text = context.getLocalizedString(R.string.assignmentHistoryTimeline, null)
        remarksBinding?.chipLite?.text = context.getLocalizedString(R.string.lite, null)
        remarksBinding?.tvGrade?.text = context.getLocalizedString(R.string.grade, null)
        remarksBinding?.etGrade?.hint = context.getLocalizedString(R.string.grade, null)
        remarksBinding?.tvRemarks?.text = context.getLocalizedString(R.string.remarks, null)
        remarksBinding?.etSubmissionRemarks?.hint = context.getLocalizedString(R.string.enterRemarks, null)
        remarksBinding?.btnSave?.text = context.getLocalizedString(R.string.save, null)
    }

    override fun setClickListeners(): HashMap<String, View?> {
        // Keyed by action name for the caller; the "save" entry is null when the grading sheet has
        // not been created.
        return object : HashMap<String, View?>() {
            init {
                put("back", binding?.ivBackButton)
                put("filter", binding?.btnFilter)
                put("publish", binding?.btnPublish)
                put("save", remarksBinding?.btnSave)
            }
        }
    }

    override fun navigateToPublish() {
        val assignmentId = if (isNull(notificationData)) {
            assignmentData?.id ?: ""
        } else {
            notificationData?.getAssignmentId() ?: ""
        }
        // The publish screen receives the resolved id, which may be empty if neither source
        // provided one.
        val bundle = bundleOf("ASSIGNMENT_ID" to assignmentId)
        findNavController().navigate(
            R.id.action_teacherAssignmentReportFragment_to_publishFragment,
            bundle,
            null
        )
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    override fun initRemarksDialog() {
        // With no context attached, no dialog is created and the lateinit field stays unset, so
        // later show or dismiss calls would throw.
        if (isNotNull(context)) {
            bottomSheetDialog = BottomSheetDialog(
                context!!,
                R.style.AppBottomSheetDialogTheme
            )
            val dialogBinding = TeacherAddRemarksBottomsheetBinding.inflate(
                LayoutInflater.from(context)
            )
            remarksBinding = dialogBinding
            bottomSheetDialog.setContentView(dialogBinding.root)
            // The grade field's input is passed through InputFilterMinMax.
            remarksBinding?.etGrade?.filters = arrayOf<InputFilter>(InputFilterMinMax())
        }
    }

    override fun initHistoryDialog() {
        if (isNotNull(context)) {
            historyBottomDialog = BottomSheetDialog(
                context!!,
                R.style.AppBottomSheetDialogTheme
            )
            val dialogBinding = StudentSubmisionHistoryBottomsheetBinding.inflate(
                LayoutInflater.from(context)
            )
            historyBinding = dialogBinding
            historyBottomDialog.setContentView(dialogBinding.root)
        }
    }

    override fun updateStudentSubmission(isUpdate: Boolean, studentSubmission: StudentSubmission) {
        // Remembered so submitRemarks knows which submission id and remarks link to send.
        selectedSubmission = studentSubmission
        // A null profileUrl becomes the text "null" through toString; the student drawable is used
        // as the fallback image.
        context.loadImage(
            getFullUrl(studentSubmission.profileUrl.toString()),
            remarksBinding?.ifvStudent,
            true,
            R.drawable.student
        )
        // Existing grade and remarks prefill the fields; null values clear them, so text from a
        // previous student does not carry over.
        remarksBinding?.etGrade?.setText(studentSubmission.grade ?: "")
        remarksBinding?.etSubmissionRemarks?.setText(studentSubmission.teacherRemarks ?: "")
        remarksBinding?.tvBottomTitle?.let {
            // isUpdate chooses the edit title over the add title; the offline confirmation path
            // always opens in add mode.
            it.text = if (isUpdate) {
                context.getLocalizedString(R.string.editGradeRemarks, null)
            } else {
                context.getLocalizedString(R.string.addGradeRemarks, null)
            }
        }
        remarksBinding?.tvStudentName?.text = studentSubmission.name
        // Both the name and nickname views receive the student's name.
        remarksBinding?.tvStudentNickName?.text = studentSubmission.name
        bottomSheetDialog.show()
    }

    override fun submitRemarks() {
        // Only this shows the page progress bar; hideProgressBar, hideLoading or showError hide
        // it.
        ViewUtil.toggleView(binding?.progressBar, true, false)
        // The grade and remarks text are sent with the selected submission's existing remarks link
        // unchanged.
        val remarksDAO = UpdateRemarksDAO(
            remarksBinding?.etGrade?.text.toString(),
            selectedSubmission?.teacherRemarksLink,
            remarksBinding?.etSubmissionRemarks?.text.toString()
        )
        val id = selectedSubmission?.id ?: ""
        presenter.updateRemarks(id, remarksDAO)
        // The sheet closes right after the request is handed to the presenter, before any result
        // arrives.
        dismissBottomSheet()
    }

    override fun dismissBottomSheet() {
        bottomSheetDialog.dismiss()
    }

    override fun hideProgressBar() {
        ViewUtil.toggleView(binding?.progressBar, false, false)
    }

    override fun validate() {
        // Passes the saved language so the validator's messages match the app language.
        validator.validate(requireContext().getSavedLanguage())
    }

    override fun showNoChangesToast() {
        Toast.makeText(
            context,
            context.getLocalizedString(R.string.noChanges, null),
            Toast.LENGTH_SHORT
        )
            .show()
    }

    override fun setPresenter(
        presenter: TeacherAssignmentReportContract.Presenter
    ) {
        this.presenter = presenter
    }

    override fun setUiValidations(): Signal<Any> {
        val signal = Signal<Any>()
        // The grade field is taken from the remarks binding that exists now (initViews made it).
        // A passed validation is emitted on the returned signal.
        this.validator = Validator(
            requireContext(),
            ValidationConfigList(this),
            SignalValidationListener(signal)
        )
        // Each call replaces the validator and returns a fresh signal, so only the most recent
        // subscriber receives passes.
        return signal
    }

    override fun showErrorMessage(field: String?, error: String?) {
        UserInterfaceUtil.showErrorDialog(context, field, error)
    }

    override fun dismissHistoryDialog() {
        historyBottomDialog.dismiss()
    }

    override fun loadSubmissionHistory(id: String) {
        // The sheet opens before the presenter is asked for data; showSubmissionHistory later
        // hides its progress and fills the list.
        historyBottomDialog.show()
        presenter.onSearchChanged(id)
    }

    override fun submittedOfflineDialog(studentSubmission: StudentSubmission) {
        UserInterfaceUtil.showConfirmDialogWithDefaults(
            context,
            context.getLocalizedString(R.string.isOffline, null),
            SpannableString.valueOf(context.getLocalizedString(R.string.gradingOffline, null)),
            false,
            context.getLocalizedString(R.string.yesOffline, null),
            null,
            ResourceUtil.getDimensionPixels(context, R.color.primary)
        ).connect {
            // Cancel also reaches this block: only a confirmation grades. Grading then opens in
            // add mode, not edit mode.
            if (it) updateStudentSubmission(false, studentSubmission)
        }
    }

    override fun showSubmissionHistory(submissionHistoryPojo: SubmissionHistoryPojo) {
        ViewUtil.toggleView(historyBinding?.progressBar,false, false)
        ViewUtil.toggleView(historyBinding?.scrollView,true, false)
        val historyList = historyBinding?.historyList
        // Null history data shows an empty list; tapping through an item dismisses the history
        // sheet.
        val studentAdapter = SubmissionHistoryRecyclerAdapter(
            submissionHistoryPojo.data ?: listOf(),
            submissionSignedCookie ?: SignedCookie(),
            activity,
            { dismissHistoryDialog() }
        )
        historyList?.layoutManager = LinearLayoutManager(context)
        historyList?.adapter = studentAdapter
    }

    override fun showNetworkError() {
        // The network message is attached to the activity's clMain coordinator, or null if the
        // fragment has no activity.
        UserInterfaceUtil.showNetworkError(context, activity?.findViewById<CoordinatorLayout>(R.id.clMain))
    }

    /**
     * Forwards the two cookies in order: the first for attachments, the second for submission
     * history.
     */
    override fun setCookies(signedCookieOne: SignedCookie, signedCookieTwo: SignedCookie) =
        setSignedCookies(signedCookieOne, signedCookieTwo)

    /** The signals of the rows' add, edit and history cards, from the list's new adapter. */
    override fun createSubmissionReportMap(submissions: List<StudentSubmission>, signedCookie: SignedCookie) =
        SubmissionSignalMap(setStudentSubmissionReport(submissions, signedCookie)["adapter"] as TeacherAssignmentReportRecyclerAdapter)

    override fun hidePublishButton() = ViewUtil.toggleView(binding?.btnPublish, false, false)

    /**
     * A student's card goes through the offline-grading confirmation before the grading sheet
     * opens.
     */
    override fun showStudentSubmission(submission: StudentSubmission) = submittedOfflineDialog(submission)

    /**
     * Only shows the sheet; unlike openHistory, it does not ask the presenter for entries.
     */
    override fun openSubmissionHistory() = historyBottomDialog.show()

    /**
     * Uses the same page progress bar that hideLoading and showError hide.
     */
    override fun showLoading() = ViewUtil.toggleView(binding?.progressBar, true, false)

    override fun hideLoading() = hideProgressBar()

    /** The grading and history sheets, made before the click signals and validations read them. */
    override fun initViews() {
        initRemarksDialog()
        initHistoryDialog()
    }

    override fun initLayout() = loadInitialString()

    override fun getClickSignals() = ClickSignalMap(this)

    override fun isNetworkConnected() = isNetworkAvailable()

    /**
     * The progress bar is hidden first so a failed request does not leave it spinning behind the
     * error dialog.
     */
    override fun showError(message: String?) {
        hideProgressBar()
        UserInterfaceUtil.showErrorDialog(context, message)
    }

    /** Opened from the task list or a notification (no assignment of the class list), the report divider goes. */
    override fun setNotificationMode(notificationMode: Boolean) =
        ViewUtil.toggleView(binding?.vReportDivider, notificationMode, false)

    /** The Ivy, test paper, ebook and rich-text items open on the web. */
    override fun openItem() = SubmissionHistoryAction(this).invoke(assignmentData?.id ?: "")

    override fun closeBottomDialog() = dismissBottomSheet()

    override fun validateForm() = validate()

    /** Publish with unpublished grades opens the publish screen; without any, says there is nothing to publish. */
    override fun showPublish() = navigateToPublish()

    /**
     * Shown when there are no unpublished grades, as the short "no changes" toast.
     */
    override fun showUnpublish() = showNoChangesToast()

    override fun showFilter() = showFilterMenu()

    /**
     * Each call builds a new validator; see setUiValidations.
     */
    override fun getValidationSignal() = setUiValidations()

    /**
     * Runs when validation reports a change and sends the grade and remarks through submitRemarks.
     */
    override fun onValidationChanged() = submitRemarks()

    override fun showAssignments(assignmentDataList: List<AssignmentSummary?>?, signedCookie: SignedCookie) =
        showReportData(assignmentDataList, signedCookie)

    override fun resetHistory() = dismissHistoryDialog()

    override fun openHistory(submissionId: String) = loadSubmissionHistory(submissionId)

    override fun onDestroy() {
        // The presenter is released before the fragment's own teardown; it requires onCreateView
        // to have assigned the presenter.
        presenter.onDestroy()
        super.onDestroy()
    }
}
