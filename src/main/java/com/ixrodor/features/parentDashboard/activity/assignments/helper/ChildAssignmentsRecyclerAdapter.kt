/*
 * Binds each assignment Report into a card showing its title, grade, submission status with a
 * coloured icon, and a two-column grid of attachments. Tapping a card emits that Report on the
 * public signal, so the code that subscribes decides what follows. Every label is reset from
 * localized strings on each bind, so a rebound view keeps no old text. The signed cookie and
 * activity are handed on to each nested attachments adapter.
 */
package com.ixrodor.features.parentDashboard.activity.assignments.helper

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.classroom.assignments.helper.adapter.AssignmentsAttachmentsAdapter
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.ResourceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotNullOrEmpty

class ChildAssignmentsRecyclerAdapter(
    private val reports: List<Report>,
    private val signedCookie: SignedCookie?,
    private val activity: FragmentActivity
) :
    RecyclerView.Adapter<ChildAssignmentsRecyclerAdapter.AssignmentViewHolder>() {

    init {
        // Stable ids are the item positions (see getItemId), so an id names a slot in reports
        // rather than a particular report.
        setHasStableIds(true)
    }

    /**
     * Carries the tapped Report typed as Any, so subscribers must cast it back.
     */
    val signal: Signal<Any> = Signal()

    /**
     * Holds the card's child views, looked up once when the holder is created.
     */
    inner class AssignmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ReportItemViewBind {
        val titleView: TextView =
            itemView.findViewById(R.id.tvAssignmentTitle)
        val submittedDateView: TextView =
            itemView.findViewById(R.id.tvSubmittedDate)
        val submittedOnLabelView: TextView =
            itemView.findViewById(R.id.tvSubmittedOnLabel)
        val gradeLabelView: TextView =
            itemView.findViewById(R.id.tvGradeLabel)
        val attachmentLabelView: TextView =
            itemView.findViewById(R.id.tvAttachment)
        val gradeView: TextView =
            itemView.findViewById(R.id.tvAssignmentGrade)
        val attachmentNaView: TextView =
            itemView.findViewById(R.id.tvAttachmentNA)
        val attachmentsRecyclerView: RecyclerView =
            itemView.findViewById(R.id.rvAttachments)
        val reportView: TextView =
            itemView.findViewById(R.id.tvReport)
        val reportCardView: MaterialCardView =
            itemView.findViewById(R.id.mcReport)
    }

    override fun onBindViewHolder(holder: AssignmentViewHolder, position: Int) {
        val report = reports[position]

        val itemView = holder.itemView
        val date: String
        val icon: Drawable?

        holder.submittedOnLabelView.text =
            itemView.context.getLocalizedString(R.string.submittedDate)
        holder.gradeLabelView.text =
            itemView.context.getLocalizedString(R.string.grade)
        // Default grade text, replaced below only when gradeReceived is neither null nor empty.
        holder.gradeView.text =
            itemView.context.getLocalizedString(R.string.notGraded)
        holder.attachmentLabelView.text =
            itemView.context.getLocalizedString(R.string.attachments)
        holder.reportView.text =
            itemView.context.getLocalizedString(R.string.viewRemarks)
        holder.attachmentNaView.text =
            itemView.context.getLocalizedString(R.string.na)
        holder.titleView.text =
            report.title
        holder.submittedDateView.text =
            report.submittedAt

        if (report.gradeReceived.isNotNullOrEmpty()) holder.gradeView.text =
            report.gradeReceived

        // isDeadlineMissed is nullable; only an explicit true counts as missed, and null goes to
        // the else branch.
        if (report.isDeadlineMissed == true) {
            date = itemView.context.getLocalizedString(R.string.sMissed)
            icon = ResourceUtil.getDrawable(itemView.context, R.drawable.ic_red)
        } else {
            // Formats submittedAt with an empty style argument; the formatted date is shown even
            // when no icon is set.
            date = InteractionDateTimeUtil.formatDateByStyle(
                report.submittedAt,
                ""
            )
            // The green icon appears only when a submission time exists; otherwise the date has no
            // icon.
            icon =
                if (report.submittedAt.isNotNullOrEmpty()) ResourceUtil.getDrawable(
                    itemView.context,
                    R.drawable.ic_green
                ) else null
        }

        holder.submittedDateView.text = date
        holder.submittedDateView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)

        // Offline submission overrides both the text and icon chosen above, so a
        // missed-and-offline report shows the offline text with no icon.
        if (report.isOfflineSubmission == true) {
            holder.submittedDateView.text =
                itemView.context.getLocalizedString(R.string.submittedOffline)
            holder.submittedDateView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        // Attachments without a name are dropped, so the grid can hold fewer entries than
        // submissionLink.
        val attachments = report.submissionLink?.filter {
            it.name.isNotNullOrEmpty()
        } ?: emptyList()

        // The check uses the unfiltered list, so links that all lack names still show the grid,
        // which is then empty, and hide the NA label.
        if (report.submissionLink.isNotNullOrEmpty()) {
            holder.attachmentNaView.isVisible = false

            ViewUtil.toggleView(
                holder.attachmentsRecyclerView,
                show = true,
                isAnimate = false
            )

            // A new layout manager and adapter are created on every bind.
            holder.attachmentsRecyclerView.layoutManager =
                GridLayoutManager(itemView.context, 2)
            holder.attachmentsRecyclerView.adapter =
                AssignmentsAttachmentsAdapter(attachments, signedCookie ?: SignedCookie(), activity, true)
        } else {
            holder.attachmentNaView.isVisible = true
        }

        // The click reads reports at the position captured during this bind.
        holder.reportCardView.setOnClickListener {
            signal.emit(reports[position])
        }

    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int) = position

    override fun getItemCount() = reports.size

    /**
     * Position doubles as the stable id.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AssignmentViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.child_assignments_item_layout,
            parent,
            false
        )
        return AssignmentViewHolder(view)
    }

    /**
     * Marker interface with no members, implemented by AssignmentViewHolder.
     */
    interface ReportItemViewBind

}
