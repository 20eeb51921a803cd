/*
 * Binds each StudentAssignmentsDataPojo in items to an assignment card. Which parts show depends
 * on userRole ("Teacher", "Parent" or anything else), the item's serviceType and status, and
 * whether assignmentStatus is "Closed". onCreateViewHolder inflates one layout, and ViewHolder
 * looks up its views once. onBindViewHolder then sets every label, color and visibility for the
 * row and attaches click listeners that carry the adapter, the row position and an action code.
 * The adapter holds the SignedCookie and FragmentActivity only to pass them to the nested
 * attachments adapter. The public Signal fields are not emitted by any method in this class.
 */
package com.ixrodor.features.dashboard.classroom.assignments.helper.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.ixrodor.app.R
import classroom.listeners.AssignmentActionClickListener
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.fromHtml
import com.ixrodor.utils.isIndoBuild
import java.util.Calendar

/**
 * Assignments recycler adapter
 */
class AssignmentsRecyclerAdapter(
    var items: MutableList<StudentAssignmentsDataPojo>,
    private val userRole: String,
    private val cookie: SignedCookie,
    private val activity: FragmentActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public so that code holding a reference to the adapter can reach them, such as the
     * AssignmentActionClickListener built in onBindViewHolder. Each signal carries a whole
     * StudentAssignmentsDataPojo rather than a position.
     */
    val detailsSignal = Signal<StudentAssignmentsDataPojo>()
    val submitSignal = Signal<StudentAssignmentsDataPojo>()

    /**
     * These six signals are declared like the two above, and nothing in this class emits any of
     * them.
     */
    val editSignal = Signal<StudentAssignmentsDataPojo>()
    val deleteSignal = Signal<StudentAssignmentsDataPojo>()
    val teacherReportSignal = Signal<StudentAssignmentsDataPojo>()
    val extendDeadlineSignal = Signal<StudentAssignmentsDataPojo>()
    val closedReportSignal = Signal<StudentAssignmentsDataPojo>()
    val availableInWebSignal = Signal<StudentAssignmentsDataPojo>()

    /**
     * Stops lint from flagging color resource ids used as color ints. Every color here goes
     * through getCompatColor, which receives the id together with a context.
     */
    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type. A
        // holder of any other type would throw ClassCastException here.
        val viewHolder = holder as ViewHolder
        val item = items[position]
        viewHolder.title.text = item.title

        // Inside this block, context means the row view's context, and every localized string and
        // color below is resolved against it.
        with(viewHolder.itemView) {

            // Set for every role, but only the teacher branch below decides whether
            // laterInfoLayout is shown.
            viewHolder.laterInfo.text =
                getLocalizedString(context, R.string.assignmentLaterInfo)
            // A null serviceType becomes "" and falls into the else branch, so it is labelled as
            // normal and ivyItem is hidden.
            val type = item.serviceType ?: ""

            val typeView = viewHolder.type
            // This is the same view the branches below find again by R.id.tvAttachment to set its
            // drawable, so its text and drawable always describe one link row.
            val attachment = viewHolder.ivyItem.findViewById<TextView>(R.id.tvAttachment)
            val context = context
            // The match is exact and case-sensitive. IVY, TESTPAPER, NORMALTESTPAPER and EBOOK
            // show ivyItem with an external-link start drawable and a type-specific label.
            // INTERNAL and any other value, such as "ivy" in lower case, show the normal label and
            // hide ivyItem.
            with(typeView) {
                when (type) {
                    "IVY" -> {
                        typeView.text = getLocalizedString(context, R.string.ivy)
                        ViewUtil.toggleView(viewHolder.ivyItem, true)
                        viewHolder.ivyItem.findViewById<TextView>(R.id.tvAttachment)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_external_link,
                                0,
                                0,
                                0
                            )
                        attachment.text = getLocalizedString(context, R.string.ivyAssignmentLink)
                        // Int.MAX_VALUE removes any width cap the layout puts on the link text, so
                        // the full label can use the row's width.
                        attachment.maxWidth = Int.MAX_VALUE
                    }
                    "TESTPAPER" -> {
                        typeView.text = getLocalizedString(context, R.string.selfGrading)
                        ViewUtil.toggleView(viewHolder.ivyItem, true)
                        viewHolder.ivyItem.findViewById<TextView>(R.id.tvAttachment)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_external_link,
                                0,
                                0,
                                0
                            )
                        attachment.text = getLocalizedString(context, R.string.selfGradingTestPaper)
                        attachment.maxWidth = Int.MAX_VALUE
                    }
                    "NORMALTESTPAPER" -> {
                        typeView.text = getLocalizedString(context, R.string.testpaper)
                        ViewUtil.toggleView(viewHolder.ivyItem, true)
                        viewHolder.ivyItem.findViewById<TextView>(R.id.tvAttachment)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_external_link,
                                0,
                                0,
                                0
                            )
                        attachment.text = getLocalizedString(context, R.string.normalTestPaperLink)
                        attachment.maxWidth = Int.MAX_VALUE
                    }
                    "INTERNAL" -> {
                        // INTERNAL is also the only type for which edit and delete can appear, as
                        // checked near the end of the method.
                        typeView.text = getLocalizedString(context, R.string.normal)
                        ViewUtil.toggleView(viewHolder.ivyItem, false)
                    }

                    "EBOOK" -> {
                        typeView.text = getLocalizedString(context, R.string.eBook)
                        ViewUtil.toggleView(viewHolder.ivyItem, true)
                        viewHolder.ivyItem
                            .findViewById<TextView>(R.id.tvAttachment)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_external_link,
                                0,
                                0,
                                0
                            )
                        attachment.text = getLocalizedString(context, R.string.eBookLink)
                        attachment.maxWidth = Int.MAX_VALUE
                    }
                    else -> {
                        typeView.text = getLocalizedString(context, R.string.normal)
                        ViewUtil.toggleView(viewHolder.ivyItem, false)
                    }
                }
                // Only builds where isIndoBuild returns true override the type label's color.
                // Other builds keep the color from the layout.
                if (isIndoBuild())
                    typeView.setTextColor(getCompatColor(R.color.primary, typeView.context))
            }

            // createdAt is force-unwrapped, so a null value throws here. It is formatted with the
            // "fullDateTime" style, placed into the assignedDate template, and passed through
            // fromHtml so the template's markup renders.
            viewHolder.assignedDate.text =
                fromHtml(
                    getLocalizedFormattedString(
                        context,
                        R.string.assignedDate,
                        InteractionDateTimeUtil.formatDateByStyle(
                            item.createdAt!!,
                            "fullDateTime"
                        )
                    )
                )

            // deadline is handled the same way as createdAt, and a null deadline also throws.
            viewHolder.deadline.text =
                fromHtml(
                    getLocalizedFormattedString(
                        context,
                        R.string.deadline,
                        InteractionDateTimeUtil.formatDateByStyle(item.deadline!!, "fullDateTime")
                    )
                )

            // The description is converted from HTML and then trimmed, so whitespace around the
            // converted text does not add blank space to the card.
            viewHolder.attachmentMessage.text =
                fromHtml(item.description).trim()

            // A null status becomes "" and takes the else branch, giving the same orange "pending"
            // look as CREATED.
            val status = item.status ?: ""
            val studentSubmission = viewHolder.studentSubmission
            val studentSubmissionCard = viewHolder.studentSubmissionCard
            val submission = viewHolder.submission


            // SUBMITTED and GRADED both show the green "submitted" badge and the resubmit label.
            // CREATED and any other value show the orange "pending" badge and the submit label. A
            // graded item is shown through the grade text below, not through this badge.
            when (status) {
                "SUBMITTED" -> {
                    studentSubmissionCard.setCardBackgroundColor(
                        getCompatColor(R.color.greenBorder, context)
                    )
                    studentSubmission.text = fromHtml(getLocalizedString(context, R.string.submitted))
                    submission.text = getLocalizedString(context, R.string.reSubmitAssignment)
                }
                "CREATED" -> {
                    studentSubmissionCard.setCardBackgroundColor(
                        getCompatColor(R.color.orangeBorder, context)
                    )
                    studentSubmission.text = fromHtml(getLocalizedString(context, R.string.pending))
                    submission.text = getLocalizedString(context, R.string.submitAssignment)
                }
                "GRADED" -> {
                    studentSubmissionCard.setCardBackgroundColor(
                        getCompatColor(R.color.greenBorder, context)
                    )
                    studentSubmission.text = fromHtml(getLocalizedString(context, R.string.submitted))
                    submission.text = getLocalizedString(context, R.string.reSubmitAssignment)
                }
                else -> {
                    studentSubmissionCard.setCardBackgroundColor(
                        getCompatColor(R.color.orangeBorder, context)
                    )
                    studentSubmission.text = fromHtml(getLocalizedString(context, R.string.pending))
                    submission.text = getLocalizedString(context, R.string.submitAssignment)
                }
            }

            // A null or empty grade shows the "not graded" text. Any other value is inserted into
            // the gradeReceived template, for example a grade of "A" fills that template with "A".
            viewHolder.grade.text =
                if (item.grade.isNullOrEmpty()) {
                    getLocalizedString(context, R.string.notGraded)
                } else {
                    getLocalizedFormattedString(context, R.string.gradeReceived, item.grade ?: "")
                }

            // fullReport, teacherReport and teacherClosedReport all use the same fullReport
            // string. Each view's visibility, not its text, tells them apart.
            viewHolder.fullReport.text = getLocalizedString(context, R.string.fullReport)
            viewHolder.teacherReport.text = getLocalizedString(context, R.string.fullReport)
            viewHolder.edit.text = getLocalizedString(context, R.string.edit)
            viewHolder.delete.text = getLocalizedString(context, R.string.delete)
            viewHolder.viewReport.text = getLocalizedString(context, R.string.viewAReport)
            viewHolder.teacherClosedReport.text = getLocalizedString(context, R.string.fullReport)
            viewHolder.extendDeadline.text = getLocalizedString(context, R.string.extendDeadline)

            // assignmentStatus is compared with "Closed" in this exact casing, unlike the
            // upper-case values of status.
            val assignmentStatus = item.assignmentStatus
            val closed = assignmentStatus == "Closed"
            val reportLayout = viewHolder.reportLayout
            val viewAssignmentLayout = viewHolder.viewAssignmentLayout
            val statusDivider = viewHolder.statusDivider

            // This applies only to non-teachers. A closed item hides the report row and shows the
            // view-assignment row. If status is neither SUBMITTED nor GRADED, including null, the
            // badge set above is replaced with a red "missed" badge. For example, closed plus
            // CREATED shows missed, while closed plus GRADED keeps the green submitted badge.
            if (closed && userRole != "Teacher") {
                ViewUtil.toggleView(reportLayout, false)
                ViewUtil.toggleView(statusDivider, false)
                ViewUtil.toggleView(viewAssignmentLayout, true)
                if (item.status != "SUBMITTED" && item.status != "GRADED") {
                    studentSubmissionCard.setCardBackgroundColor(getCompatColor(R.color.redBorder, context))
                    studentSubmission.text = fromHtml(getLocalizedString(context, R.string.missed))
                }
            } else if (userRole != "Teacher") {
                ViewUtil.toggleView(reportLayout, true)
                ViewUtil.toggleView(statusDivider, true)
                ViewUtil.toggleView(viewAssignmentLayout, false)
            }

            // A new two-column GridLayoutManager and a new attachments adapter are created on
            // every bind, so a recycled row never keeps the previous item's attachment list.
            val attachmentList = item.links
            if (attachmentList.isNotNullAndNotEmpty()) {
                ViewUtil.toggleView(viewHolder.attachments, true)

                viewHolder
                    .attachments
                    .layoutManager =
                    GridLayoutManager(context, 2)

                // Links with a null or empty name are dropped. If every link is nameless, the
                // attachments list stays visible but shows no entries.
                val filteredList = attachmentList?.filter { it.name.isNotNullAndNotEmpty() } ?: emptyList()
                val adapter =
                    AssignmentsAttachmentsAdapter(
                        filteredList,
                        cookie,
                        activity,
                        true
                    )
                viewHolder
                    .attachments
                    .adapter = adapter
            } else {
                ViewUtil.toggleView(viewHolder.attachments, false)
            }

            // A non-empty richTextAssignment shows rtfItem with the external-link drawable and the
            // rtfAssignment label. The same value is checked again below, where it also hides edit
            // and delete.
            var rtfAssignment = item.richTextAssignment
            val rtfItem = viewHolder.rtfItem

            if (!rtfAssignment.isNullOrEmpty()) {
                ViewUtil.toggleView(rtfItem, true)
                rtfItem
                    .findViewById<TextView>(R.id.tvAttachment)
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_external_link, 0, 0, 0)

                rtfItem
                    .findViewById<TextView>(R.id.tvAttachment).text =
                    getLocalizedString(context, R.string.rtfAssignment)
            } else {
                ViewUtil.toggleView(rtfItem, false)
            }

            // A parent gets no submit action: the submission button and the divider before it are
            // hidden.
            val isParent = userRole == "Parent"

            val midDivider = viewHolder.midDivider
            if (isParent) {
                ViewUtil.toggleView(midDivider, false)
                ViewUtil.toggleView(submission, false)
            }

            // The teacher layout hides the student badge, the student report row and their
            // dividers. It shows the class-wide status counts and the teacher report buttons
            // instead.
            if (userRole == "Teacher") {
                ViewUtil.toggleView(midDivider, false)
                ViewUtil.toggleView(reportLayout, false)
                ViewUtil.toggleView(viewHolder.studentStatus, false)
                ViewUtil.toggleView(statusDivider, false)

                val teacherReportLayout = viewHolder.teacherReportLayout
                ViewUtil.toggleView(teacherReportLayout, true)

                val teacherButtonsDivider = viewHolder.teacherButtonsDivider
                ViewUtil.toggleView(teacherButtonsDivider, true)

                ViewUtil.toggleView(viewHolder.teacherStatus, true)

                // Each report entry's count is assigned, not added. A repeated status keeps the
                // last count, a null count becomes 0, unknown statuses are ignored, and a null
                // report leaves all three at 0.
                var pending = 0
                var graded = 0
                var submitted = 0
                item.report?.forEach {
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

                // Graded work counts as submitted. For example, SUBMITTED 3, GRADED 2 and CREATED
                // 5 display as 5 submitted, 2 graded and 5 pending.
                var allSubmitted = submitted + graded
                viewHolder.submitted.text =
                    getLocalizedFormattedString(context, R.string.noOfSubmitted, allSubmitted)

                viewHolder.graded.text = getLocalizedFormattedString(context, R.string.noOfGraded, graded)
                // While the assignment is open, the pending counter uses the orange card and text.
                viewHolder.pendingCard.setCardBackgroundColor(getCompatColor(R.color.orangeBorder, context))
                viewHolder.pending
                    .setTextColor(getCompatColor(R.color.orange, context))

                viewHolder.pending.text =
                    getLocalizedFormattedString(context, R.string.noOfPending, pending)

                // A closed assignment shows the deadline row and hides the teacher report buttons.
                // It rewrites the submitted and graded texts with the same values and turns the
                // pending counter into a red "missed" counter. The example above would show 5
                // missed.
                if (item.assignmentStatus == "Closed") {
                    ViewUtil.toggleView(viewHolder.deadlineLayout, true)
                    ViewUtil.toggleView(viewHolder.deadlineDivider, true)
                    ViewUtil.toggleView(teacherReportLayout, false)
                    ViewUtil.toggleView(teacherButtonsDivider, false)
                    viewHolder.submitted.text =
                        getLocalizedFormattedString(context, R.string.noOfSubmitted, allSubmitted)
                    viewHolder.graded.text = getLocalizedFormattedString(context, R.string.noOfGraded, graded)
                    viewHolder.pendingCard
                        .setCardBackgroundColor(getCompatColor(R.color.redBorder, context))
                    viewHolder.pending
                        .setTextColor(getCompatColor(R.color.danger, context))
                    viewHolder.pending.text =
                        getLocalizedFormattedString(context, R.string.noOfMissed, pending)
                } else {
                    ViewUtil.toggleView(viewHolder.deadlineLayout, false)
                    ViewUtil.toggleView(viewHolder.deadlineDivider, false)
                }

                // A null isScheduled counts as not scheduled. For a scheduled item, availableAt is
                // force-unwrapped and throws if null, and the row shows the formatted availability
                // time.
                val scheduled = item.isScheduled == true
                val laterInfoLayout = viewHolder.laterInfoLayout
                if (scheduled) {
                    ViewUtil.toggleView(laterInfoLayout, true)

                    val availability = viewHolder.availability
                    ViewUtil.toggleView(availability, true)
                    availability.text =
                        fromHtml(
                            getLocalizedFormattedString(
                                context,
                                R.string.availability,
                                InteractionDateTimeUtil
                                    .formatDateByStyle(
                                        item.availableAt!!,
                                        "fullDateTime"
                                    )
                            )
                        )
                }

                // This runs after the scheduled block, so once the current time is past
                // availableAt, the later-info row is hidden even for a scheduled item.
                val today = Calendar.getInstance().time
                if (today.after(InteractionDateTimeUtil.parseDateTime(item.availableAt ?: ""))) {
                    ViewUtil.toggleView(laterInfoLayout, false)
                }
            }

            // Edit and delete are only offered for internal assignments without rich text
            if (type == "INTERNAL" && rtfAssignment.isNullOrEmpty()) {
                ViewUtil.toggleView(viewHolder.edit, true)
                ViewUtil.toggleView(viewHolder.firstDivider, true)
                ViewUtil.toggleView(viewHolder.secondDivider, true)
                ViewUtil.toggleView(viewHolder.delete, true)
            } else {
                // Every other case hides edit, delete and both dividers for all roles: IVY, the
                // other link types, null serviceType, and INTERNAL with non-empty rich text.
                ViewUtil.toggleView(viewHolder.edit, false)
                ViewUtil.toggleView(viewHolder.firstDivider, false)
                ViewUtil.toggleView(viewHolder.secondDivider, false)
                ViewUtil.toggleView(viewHolder.delete, false)
            }

            // Each listener captures the bind-time position and an action code. The codes are 0
            // fullReport, 1 submission, 2 viewAssignmentLayout, 3 delete, 4 teacherReport, 5
            // extendDeadline, 6 edit, 7 teacherClosedReport, 8 ivyItem and 9 rtfItem. Listeners
            // are attached even to views hidden for the current role.
            viewHolder.fullReport.setOnClickListener(AssignmentActionClickListener(this@AssignmentsRecyclerAdapter, position, 0))
            submission.setOnClickListener(AssignmentActionClickListener(this@AssignmentsRecyclerAdapter, position, 1))
            viewAssignmentLayout.setOnClickListener(AssignmentActionClickListener(this@AssignmentsRecyclerAdapter, position, 2))
            viewHolder.delete.setOnClickListener(AssignmentActionClickListener(this@AssignmentsRecyclerAdapter, position, 3))
            viewHolder.teacherReport.setOnClickListener(AssignmentActionClickListener(this@AssignmentsRecyclerAdapter, position, 4))
            viewHolder.extendDeadline.setOnClickListener(AssignmentActionClickListener(this@AssignmentsRecyclerAdapter, position, 5))
            viewHolder.edit.setOnClickListener(AssignmentActionClickListener(this@AssignmentsRecyclerAdapter, position, 6))
            viewHolder.teacherClosedReport.setOnClickListener(AssignmentActionClickListener(this@AssignmentsRecyclerAdapter, position, 7))
            viewHolder.ivyItem.setOnClickListener(AssignmentActionClickListener(this@AssignmentsRecyclerAdapter, position, 8))
            rtfItem.setOnClickListener(AssignmentActionClickListener(this@AssignmentsRecyclerAdapter, position, 9))
        }
    }

    /**
     * There is only one row type, so viewType is not read. attachToRoot is false because
     * RecyclerView adds the inflated row to its parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflatedItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.assignements_item_layout, parent, false)
        return ViewHolder(inflatedItem)
    }

    /**
     * items is read on each call, so replacing or changing the public list only shows after the
     * caller notifies the adapter.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every view is looked up once, when the row is inflated, so binding only reads these fields.
     * The exception is tvAttachment, which is still found inside ivyItem and rtfItem. Properties
     * declared with a non-null type throw when the holder is built if the layout lacks that id.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view),
        AssignmentsItemBind {
        override val title: TextView = itemView.findViewById(R.id.tvAssignmentTitle)
        override val type: TextView = itemView.findViewById(R.id.tvAssignmentType)
        override val assignedDate: TextView = itemView.findViewById(R.id.tvAssignedDate)
        override val deadline: TextView = itemView.findViewById(R.id.tvDeadline)
        override val availability: TextView = itemView.findViewById(R.id.tvAvailability)
        override val assignmentMessage: TextView = itemView.findViewById(R.id.tvAssignmentMessage)
        override val attachmentMessage: TextView = itemView.findViewById(R.id.tvAttachmentMessage)
        override val attachments: RecyclerView = itemView.findViewById(R.id.rvAttachments)
        override val ivyItem: View = itemView.findViewById(R.id.ivyItem)
        override val rtfItem: View = itemView.findViewById(R.id.rtfItem)
        override val studentSubmissionCard: MaterialCardView =
            itemView.findViewById(R.id.mcStudentSubmission)
        override val studentSubmission: TextView = itemView.findViewById(R.id.tvStudentSubmission)
        override val studentStatus: ConstraintLayout = itemView.findViewById(R.id.llStudentStatus)
        override val grade: TextView = itemView.findViewById(R.id.tvAssignmentGrade)
        override val statusDivider: View = itemView.findViewById(R.id.viewStatusDivider)
        override val submission: TextView = itemView.findViewById(R.id.tvSubmission)
        override val fullReport: TextView = itemView.findViewById(R.id.tvFullReport)
        override val reportLayout: LinearLayout = itemView.findViewById(R.id.llReport)
        override val viewAssignmentLayout: LinearLayout =
            itemView.findViewById(R.id.llViewAssignment)
        override val midDivider: View = itemView.findViewById(R.id.vMidDiv)
        override val teacherButtonsDivider: View = itemView.findViewById(R.id.viewTeacherButtonsDivider)
        override val teacherReportLayout: LinearLayout = itemView.findViewById(R.id.llTeacherReport)
        override val deadlineDivider: View = itemView.findViewById(R.id.viewDeadlineDiv)
        override val deadlineLayout: LinearLayout = itemView.findViewById(R.id.llDeadlineView)
        override val teacherStatus: ConstraintLayout = itemView.findViewById(R.id.llTeacherStatus)
        override val pendingCard: MaterialCardView = itemView.findViewById(R.id.mcPending)
        override val pending: TextView = itemView.findViewById(R.id.tvPending)
        override val submitted: TextView = itemView.findViewById(R.id.tvSubmitted)
        override val graded: TextView = itemView.findViewById(R.id.tvGraded)
        override val laterInfoLayout: LinearLayout = itemView.findViewById(R.id.llLaterInfo)
        override val laterInfo: TextView = itemView.findViewById(R.id.tvLaterInfo)

        /**
         * These properties take their type from findViewById's type argument rather than from a
         * declared type, and that type still satisfies the TextView or View required by
         * AssignmentsItemBind.
         */
        override val delete = itemView.findViewById<TextView>(R.id.tvDelete)
        override val teacherReport = itemView.findViewById<TextView>(R.id.tvTeacherReport)

        override val teacherClosedReport =
            itemView.findViewById<TextView>(R.id.tvTeacherClosedReport)
        override val extendDeadline = itemView.findViewById<TextView>(R.id.tvExtendDeadline)
        override val edit = itemView.findViewById<TextView>(R.id.tvEdit)
        override val viewReport = itemView.findViewById<TextView>(R.id.tvViewReport)
        override val firstDivider = itemView.findViewById<View>(R.id.vFirstDiv)
        override val secondDivider = itemView.findViewById<View>(R.id.vSecondDiv)
    }

    /**
     * Lists the views the binding code relies on. ViewHolder implements it, and it also declares
     * views that onBindViewHolder never sets, such as assignmentMessage.
     */
    interface AssignmentsItemBind {
        val title: TextView
        val type: TextView
        val assignedDate: TextView
        val deadline: TextView
        val assignmentMessage: TextView
        val attachmentMessage: TextView
        val attachments: RecyclerView
        val ivyItem: View
        val rtfItem: View
        val studentSubmissionCard: MaterialCardView
        val studentSubmission: TextView
        val studentStatus: ConstraintLayout
        val grade: TextView
        val statusDivider: View
        val fullReport: TextView
        val reportLayout: LinearLayout
        val submission: TextView
        val midDivider: View
        val teacherStatus: ConstraintLayout
        val pendingCard: MaterialCardView
        val deadlineDivider: View
        val pending: TextView
        val submitted: TextView
        val graded: TextView
        val teacherReportLayout: LinearLayout
        val delete: TextView
        val teacherButtonsDivider: View
        val teacherReport: TextView
        val edit: TextView
        val viewAssignmentLayout: LinearLayout
        val viewReport: TextView
        val teacherClosedReport: TextView
        val extendDeadline: TextView
        val deadlineLayout: LinearLayout
        val availability: TextView
        val laterInfoLayout: LinearLayout
        val laterInfo: TextView
        val firstDivider: View
        val secondDivider: View
    }
}
