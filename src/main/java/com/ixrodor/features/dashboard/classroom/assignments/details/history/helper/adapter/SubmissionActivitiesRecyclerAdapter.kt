/*
 * Binds one timeline row per submission activity, drawing either a student entry or a teacher
 * entry in the same inflated row, chosen by the item's role. Each bind first writes the fixed
 * localized labels. It then shows or hides the teacher, student, offline and grade cards through
 * ViewUtil.toggleView and fills their text from the activity. Attached files go to a nested
 * AssignmentsAttachmentsAdapter along with the shared cookie and activity. A click on the
 * rich-text attachment card passes the activity's richTextAssignment string to onItemClick.
 */
package com.ixrodor.features.dashboard.classroom.assignments.details.history.helper.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.ixrodor.app.R
import com.ixrodor.databinding.AnnouncementAttachmentItemLayoutBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.classroom.assignments.details.history.helper.pojo.SubmissionActivitiesPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.adapter.AssignmentsAttachmentsAdapter
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.isNotNullOrEmpty

/**
 * Although items is typed List<Any>, each entry must be a SubmissionActivitiesPojo for
 * onBindViewHolder's cast to succeed. cookie and activity are only passed on to the nested
 * attachment adapters.
 */
class SubmissionActivitiesRecyclerAdapter(
    private val items: List<Any>,
    private val cookie: SignedCookie,
    private val activity: FragmentActivity?,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<SubmissionActivitiesRecyclerAdapter.ActivitiesViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivitiesViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.submission_activity_items, parent, false)
        return ActivitiesViewHolder(view)
    }

    override fun onBindViewHolder(holder: ActivitiesViewHolder, position: Int) {
        // The cast throws ClassCastException for any item of another type.
        val history = items[position] as SubmissionActivitiesPojo
        val context = holder.itemView.context

        // These labels are rewritten on every bind. This resets teachersRemarksMessage to the
        // no-remarks text, which the teacher branch replaces only when remarks exist, so a reused
        // row never keeps an earlier entry's remarks.
        val grade = context.getLocalizedString(R.string.grade, null)
        holder.gradeLabel.text = grade
        val remarks = context.getLocalizedString(R.string.remarks, null)
        holder.teachersRemarks.text = remarks
        val noTeacherRemarks = context.getLocalizedString(R.string.noTeacherRemarks, null)
        holder.teachersRemarksMessage.text = noTeacherRemarks
        val teachersAttachment = context.getLocalizedString(R.string.attachments, null)
        holder.teachersAttachmentLabel.text = teachersAttachment
        val submission = context.getLocalizedString(R.string.submission, null)
        holder.submissionLabel.text = submission
        val studentRemarks = context.getLocalizedString(R.string.remarks, null)
        holder.studentRemarks.text = studentRemarks
        val studentGrade = context.getLocalizedString(R.string.grade, null)
        holder.studentGrade.text = studentGrade
        val wasSubmittedOffline = context.getLocalizedString(R.string.wasSubmittedOffline, null)
        holder.submittedOfflineLabel.text = wasSubmittedOffline

        // Roles are matched as exact strings. For any other role only the labels above are
        // written, and all visibility stays as the row's previous bind left it.
        if (history.role == "STUDENT") {
            with(holder.attachmentItemBinding) {
                rootCard.setOnClickListener {
                    // A null richTextAssignment makes the click do nothing. An empty string is
                    // still passed to onItemClick.
                    history.richTextAssignment?.let(onItemClick)
                }
                attachmentText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_external_link,
                    0,
                    0,
                    0
                )
            }
            holder.timelineImage.setImageResource(R.drawable.iv_timeline_student)
            ViewUtil.toggleView(holder.teachersCard, false, false)
            // isOfflineSubmission is a nullable Boolean, so null counts as an online submission
            // and shows the normal student card.
            if (history.isOfflineSubmission == true) {
                ViewUtil.toggleView(holder.offlineSubmissionCard, true, false)
                ViewUtil.toggleView(holder.studentCard, false, false)
            } else {
                ViewUtil.toggleView(holder.studentCard, true, false)
                ViewUtil.toggleView(holder.offlineSubmissionCard, false, false)
            }
            // The not-available text and the submission label start out shown. The EBOOK branch
            // below hides both, and showing the attachment card hides the not-available text.
            ViewUtil.toggleView(holder.submissionNotAvailable, true, false)
            ViewUtil.toggleView(holder.submissionLabel, true, false)
            if (history.serviceType == "IVY" || history.serviceType == "TESTPAPER") {
                // The grade is hidden when it is missing or when publisionStatus is "NO". Service
                // types other than IVY, TESTPAPER and EBOOK leave the student grade views
                // unchanged.
                if (history.gradeReceived.isNullOrEmpty() || history.publisionStatus == "NO") {
                    ViewUtil.toggleView(holder.studentGradeCard, false, false)
                    ViewUtil.toggleView(holder.studentGrade, false, false)
                } else {
                    val grade =
                        context.getLocalizedFormattedString(R.string.outOf100Grade, history.gradeReceived)
                    holder.studentAssignmentGrade.text = grade
                    ViewUtil.toggleView(holder.studentGradeCard, true, false)
                    ViewUtil.toggleView(holder.studentGrade, true, false)
                }
            } else if (history.serviceType == "EBOOK") {
                ViewUtil.toggleView(holder.submissionNotAvailable, false, false)
                ViewUtil.toggleView(holder.submissionLabel, false, false)
            }

            // The attachment button label depends on the kind of submission; other kinds keep the default text
            with(holder.attachmentItemBinding) {
                // The IVY or rich-text test runs before the TESTPAPER test. So a TESTPAPER
                // activity with a non-empty richTextAssignment is labelled viewReport, and only
                // one without rich text gets viewAnswers.
                val viewAttachment = if (history.serviceType == "IVY" || history.richTextAssignment.isNullOrEmpty()
                        .not()
                ) {
                    ViewUtil.toggleView(rootCard, true, false)
                    ViewUtil.toggleView(holder.submissionNotAvailable, false, false)
                    context.getLocalizedString(R.string.viewReport, null)
                } else if (history.serviceType == "TESTPAPER") {
                    ViewUtil.toggleView(rootCard, true, false)
                    ViewUtil.toggleView(holder.submissionNotAvailable, false, false)
                    context.getLocalizedString(R.string.viewAnswers, null)
                } else {
                    // return@with leaves only this block, so the rest of onBindViewHolder still
                    // runs; the card's text and visibility stay as they were.
                    return@with
                }
                attachmentText.text = viewAttachment
            }
            val studentName =
                context.getLocalizedFormattedString(R.string.studentName, history.userName)
            holder.ownerName.text = studentName
            // Files with a null or empty name are filtered out before the nested adapter sees
            // them. If every name is blank, the list is shown but has no rows.
            if (isNotEmpty(history.files)) {
                ViewUtil.toggleView(holder.submittedAttachmentsList, true, false)
                with(holder.submittedAttachmentsList) {
                    // A new layout manager and a new nested adapter are set on each bind,
                    // replacing whatever a reused row held.
                    layoutManager = LinearLayoutManager(context)
                    adapter = AssignmentsAttachmentsAdapter(
                        history.files?.filter {
                            it.name.isNotNullOrEmpty()
                        } ?: emptyList(),
                        cookie, activity, false
                    )
                }
            } else {
                val na = context.getLocalizedString(R.string.na, null)
                holder.submissionNotAvailable.text = na
            }
            if (history.remarks.isNotNullOrEmpty()) {
                holder.studentRemarksMessage.setTextColor(
                    getCompatColor(R.color.blackAlt, context)
                )
                holder.studentRemarksMessage.text = history.remarks
                ViewUtil.toggleView(holder.studentRemarksMessage, true, false)
            } else {
                val na = context.getLocalizedString(R.string.na, null)
                holder.studentRemarksNotAvailable.text = na
                ViewUtil.toggleView(holder.studentRemarksMessage, false, false)
            }
        } else if (history.role == "TEACHER") {
            // Teacher entries hide the student and offline cards and use gradeCard rather than the
            // student grade card.
            holder.timelineImage.setImageResource(R.drawable.iv_timeline_teacher)
            ViewUtil.toggleView(holder.teachersCard, true, false)
            ViewUtil.toggleView(holder.studentCard, false, false)
            ViewUtil.toggleView(holder.offlineSubmissionCard, false, false)
            val teacherName =
                context.getLocalizedFormattedString(R.string.teacherName, history.userName)
            holder.ownerName.text = teacherName
            // Unlike the student branch, the grade is shown whenever it is non-empty, with no
            // check of publisionStatus.
            if (history.gradeReceived.isNotNullOrEmpty()) {
                val grade =
                    context.getLocalizedFormattedString(R.string.outOf100Grade, history.gradeReceived)
                holder.assignmentGrade.text = grade
                ViewUtil.toggleView(holder.gradeCard, true, false)
            } else {
                ViewUtil.toggleView(holder.gradeCard, false, false)
                val na = context.getLocalizedString(R.string.na, null)
                holder.gradeNotAvailable.text = na
            }
            if (isNotEmpty(history.files)) {
                ViewUtil.toggleView(holder.teachersAttachmentsList, true, false)
                with(holder.teachersAttachmentsList) {
                    layoutManager = LinearLayoutManager(context)
                    adapter = AssignmentsAttachmentsAdapter(
                        history.files?.filter {
                            it.name.isNotNullOrEmpty()
                        } ?: emptyList(),
                        cookie, activity, false
                    )
                }
            } else {
                val na = context.getLocalizedString(R.string.na, null)
                holder.teacherAttachmentNotAvailable.text = na
            }
            // When remarks are empty, the no-remarks text written at the start of the bind stays
            // in place.
            if (history.remarks.isNotNullOrEmpty()) {
                holder.teachersRemarksMessage.setTextColor(
                    getCompatColor(R.color.blackAlt, context)
                )
                holder.teachersRemarksMessage.text = history.remarks
            }
        }
    }

    interface ActivitiesItemBind

    /**
     * Every view is looked up once, when the holder is created, and reused on each bind.
     * attachmentItemBinding wraps the included rtfItem layout.
     */
    class ActivitiesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ActivitiesItemBind {
        val teachersCard: ConstraintLayout = itemView.findViewById(R.id.cvTeachers)
        val studentCard: ConstraintLayout = itemView.findViewById(R.id.cvStudent)
        val offlineSubmissionCard: ConstraintLayout = itemView.findViewById(R.id.cvOfflineSubmission)
        val submittedOfflineLabel: TextView = itemView.findViewById(R.id.tvSubmittedOffline)
        val ownerName: TextView = itemView.findViewById(R.id.tvOwner)
        val gradeCard: MaterialCardView = itemView.findViewById(R.id.mcGrade)
        val gradeLabel: TextView = itemView.findViewById(R.id.tvGrade)
        val assignmentGrade: TextView = itemView.findViewById(R.id.tvAssignmentGrade)
        val gradeNotAvailable: TextView = itemView.findViewById(R.id.tvGradeNA)
        val studentGradeCard: MaterialCardView = itemView.findViewById(R.id.mcSGrade)
        val studentGrade: TextView = itemView.findViewById(R.id.tvSGrade)
        val studentAssignmentGrade: TextView = itemView.findViewById(R.id.tvAssignmentSGrade)
        val studentGradeNotAvailable: TextView = itemView.findViewById(R.id.tvSGradeNA)
        val submittedAttachmentsList: RecyclerView = itemView.findViewById(R.id.rvSubmittedAttachments)
        val teachersAttachmentsList: RecyclerView = itemView.findViewById(R.id.rvTeachersAttachments)
        val studentRemarksMessage: TextView = itemView.findViewById(R.id.tvStudentRemarksMessage)
        val studentRemarks: TextView = itemView.findViewById(R.id.tvStudentRemarks)
        val teachersRemarksMessage: TextView = itemView.findViewById(R.id.tvTeachersRemarksMessage)
        val teachersRemarks: TextView = itemView.findViewById(R.id.tvTeachersRemarks)
        val studentRemarksNotAvailable: TextView = itemView.findViewById(R.id.tvStudentRemarksNA)
        val submissionNotAvailable: TextView = itemView.findViewById(R.id.tvSubmissionNA)
        val submissionLabel: TextView = itemView.findViewById(R.id.tvSubmission)
        val teacherAttachmentNotAvailable: TextView = itemView.findViewById(R.id.tvTeacherAttachmentNA)
        val teachersAttachmentLabel: TextView = itemView.findViewById(R.id.tvTeachersAttachment)
        val timelineImage: ImageView = itemView.findViewById(R.id.ivTimeline)
        val attachmentItemBinding = AnnouncementAttachmentItemLayoutBinding.bind(
            itemView.findViewById(R.id.rtfItem)
        )

        companion object {
            // Equals the default view type 0 that RecyclerView.Adapter.getItemViewType returns;
            // this adapter does not override that method.
            const val viewType: Int = 0
        }
    }
}
