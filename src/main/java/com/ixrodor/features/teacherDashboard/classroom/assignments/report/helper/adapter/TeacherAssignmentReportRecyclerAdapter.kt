/*
 * Binds student submissions into report rows, one card per submission, showing photo, name,
 * submission date, grade, attachments and publish status. onCreateViewHolder inflates the row, and
 * the inner holder looks up its views once. onBindViewHolder then resets every label and fills
 * each field from the submission, so state from a recycled row does not carry into the next.
 * Attachments go to a nested AssignmentsAttachmentsAdapter in a two-column grid, along with the
 * signed cookie and activity. The add, edit and history cards emit the bound submission on the
 * matching public signal for whoever subscribes to this adapter.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.classroom.assignments.helper.adapter.AssignmentsAttachmentsAdapter
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.StudentSubmission
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.ResourceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

/**
 * One row per student submission. Button taps publish the row's submission through the three
 * signals below.
 */
class TeacherAssignmentReportRecyclerAdapter(
    private val submissions: List<StudentSubmission>,
    private val signedCookie: SignedCookie,
    private val activity: FragmentActivity
) : RecyclerView.Adapter<TeacherAssignmentReportRecyclerAdapter.AssignmentReportViewHolder>() {

    /**
     * Each emit sends the row's StudentSubmission, so listeners have to cast it from Any.
     */
    val addSignal = Signal<Any>()
    val editSignal = Signal<Any>()
    val viewHistorySignal = Signal<Any>()

    /**
     * Looks up every child view once when the row is created, so each bind only has to set values.
     */
    inner class AssignmentReportViewHolder(view: View) : RecyclerView.ViewHolder(view),
        ReportItemViewBind {
        val studentImage: ImageView = itemView.findViewById(R.id.ifvStudent)
        val studentName: TextView = itemView.findViewById(R.id.tvStudentName)
        val submittedDate: TextView = itemView.findViewById(R.id.tvSubmittedDate)
        val grade: TextView = itemView.findViewById(R.id.tvAssignmentGrade)
        val attachmentNa: TextView = itemView.findViewById(R.id.tvAttachmentNA)
        val reportStatus: TextView = itemView.findViewById(R.id.tvReportStatus)

        val submittedOnLabel: TextView = itemView.findViewById(R.id.tvSubmittedOnLabel)
        val gradeLabel: TextView = itemView.findViewById(R.id.tvGradeLabel)
        val attachmentLabel: TextView = itemView.findViewById(R.id.tvAttachment)
        val addLabel: TextView = itemView.findViewById(R.id.tvAdd)
        val editLabel: TextView = itemView.findViewById(R.id.tvEdit)
        val viewHistoryLabel: TextView = itemView.findViewById(R.id.tvViewHistory)

        val attachmentsRecyclerView: RecyclerView = itemView.findViewById(R.id.rvAttachments)
        val addCard: MaterialCardView = itemView.findViewById(R.id.mcAdd)
        val editCard: MaterialCardView = itemView.findViewById(R.id.mcEdit)
        val viewHistoryCard: MaterialCardView = itemView.findViewById(R.id.mcViewHistory)
    }

    /**
     * Declares no members; the view holder implements it.
     */
    interface ReportItemViewBind

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssignmentReportViewHolder {
        // attachToRoot is false because RecyclerView adds the row to its parent itself, and a view
        // that already has a parent would make that fail.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.teacher_assignment_reports_item_layout, parent, false)
        return AssignmentReportViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Row count is the size of the list given to the constructor; the adapter sends no change
        // notifications of its own.
        return submissions.size
    }

    override fun onBindViewHolder(holder: AssignmentReportViewHolder, position: Int) {
        val submission = submissions[position]
        holder.itemView.apply {
            // Labels and the grade default are reset on every bind. The grade starts as not graded
            // and is replaced below only when the submission has a grade, so a recycled row never
            // shows the previous student's grade.
            holder.submittedOnLabel.text = context.getLocalizedString(R.string.submittedDate)
            holder.gradeLabel.text = context.getLocalizedString(R.string.grade)
            holder.grade.text = context.getLocalizedString(R.string.notGraded)
            holder.attachmentLabel.text = context.getLocalizedString(R.string.attachments)
            holder.attachmentNa.text = context.getLocalizedString(R.string.na)
            holder.addLabel.text = context.getLocalizedString(R.string.add)
            holder.editLabel.text = context.getLocalizedString(R.string.edit)
            holder.viewHistoryLabel.text = context.getLocalizedString(R.string.viewHistory)

            //User photo load
            context.loadImage(
                url = toAssetUrl(submission.profileUrl.toString()),
                view = holder.studentImage,
                isCenterCrop = true,
                placeholder = R.drawable.student
            )

            holder.studentName.text = submission.name
            // Only isSubmitted == true formats the date; false or null shows the NA text. An
            // offline submission then overwrites either value, so an offline row shows the offline
            // text even when it also has a date.
            val submittedAt = if (submission.isSubmitted == true) {
                InteractionDateTimeUtil.formatDateByStyle(submission.submittedAt, style = "")
            } else {
                context.getLocalizedString(R.string.na)
            }

            holder.submittedDate.text = submittedAt
            if (submission.isOfflineSubmission == true) {
                holder.submittedDate.text = context.getLocalizedString(R.string.submittedOffline)
            }

            if (submission.grade.isNotNullOrEmpty()) {
                holder.grade.text = submission.grade
            }

            // Only an empty, non-null list shows NA. A null list falls to the else branch, where
            // the NA text is hidden and the grid gets an adapter over an empty list.
            if (submission.submissionLinks?.isEmpty() == true) {
                ViewUtil.toggleView(holder.attachmentNa, true, false)
                ViewUtil.toggleView(holder.attachmentsRecyclerView, false, false)
            } else {
                ViewUtil.toggleView(holder.attachmentNa, false, false)
                val recyclerView = holder.attachmentsRecyclerView
                ViewUtil.toggleView(recyclerView, true, false)
                val linksList = submission.submissionLinks ?: listOf()
                // A new two-column grid and adapter are set on each bind. Links with a null or
                // empty name are dropped first, so three links where one has no name give two
                // cells filling one grid row.
                recyclerView.layoutManager = GridLayoutManager(context, 2)
                recyclerView.adapter = AssignmentsAttachmentsAdapter(
                    linksList.filter {
                        it.name.isNotNullOrEmpty()
                    },
                    signedCookie,
                    activity,
                    true
                )
            }
            // Status CREATED turns on only the add card; any other status, null included, turns on
            // edit and history instead.
            val isHistoryAvailable = submission.status == "CREATED"
            val viewHistoryCard = holder.viewHistoryCard
            val editCard = holder.editCard
            val addCard = holder.addCard
            if (isHistoryAvailable) {
                ViewUtil.toggleView(addCard, true, true)
                ViewUtil.toggleView(editCard, false, true)
                ViewUtil.toggleView(viewHistoryCard, false, true)
            } else {
                ViewUtil.toggleView(addCard, false, true)
                ViewUtil.toggleView(editCard, true, true)
                ViewUtil.toggleView(viewHistoryCard, true, true)
            }

            // A missing publish status overrides the step above: edit goes off and add on, while
            // the history card keeps its state. A non-CREATED row with no publish status therefore
            // shows both add and history.
            if (submission.publisionStatus.isNullOrEmpty()) {
                ViewUtil.toggleView(editCard, false, true)
                ViewUtil.toggleView(addCard, true, true)
            }
            // Values other than these three clear the status text and icon.
            when (submission.publisionStatus) {
                "YES" -> {
                    holder.reportStatus.apply {
                        text = context.getLocalizedString(R.string.published)
                        setCompoundDrawablesWithIntrinsicBounds(
                            ResourceUtil.getDrawable(context, R.drawable.ic_published),
                            null,
                            null,
                            null
                        )
                    }

                }

                "NO" -> {
                    holder.reportStatus.apply {
                        text = context.getLocalizedString(R.string.unpublished)
                        setCompoundDrawablesWithIntrinsicBounds(
                            ResourceUtil.getDrawable(context, R.drawable.ic_unpublished),
                            null,
                            null,
                            null
                        )
                    }
                }

                "UPDATED" -> {
                    // UPDATED shows the edited text but reuses the same icon as NO.
                    holder.reportStatus.apply {
                        text = context.getLocalizedString(R.string.edited)
                        setCompoundDrawablesWithIntrinsicBounds(
                            ResourceUtil.getDrawable(context, R.drawable.ic_unpublished),
                            null,
                            null,
                            null
                        )
                    }
                }

                else -> {
                    // Clearing both text and icon also removes what a recycled row showed before,
                    // since the TextView otherwise keeps its old values.
                    holder.reportStatus.apply {
                        text = ""
                        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                }
            }

            // Each listener captures the submission of this bind.
            addCard.setOnClickListener {
                // setOnClickListener replaces the earlier listener, so a recycled card never also
                // emits a previous row's submission.
                addSignal.emit(submission)
            }
            editCard.setOnClickListener {
                editSignal.emit(submission)
            }
            viewHistoryCard.setOnClickListener {
                viewHistorySignal.emit(submission)
            }

        }
    }
}
