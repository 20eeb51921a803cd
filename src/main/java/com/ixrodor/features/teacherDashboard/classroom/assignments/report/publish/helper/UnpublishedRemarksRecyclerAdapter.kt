/*
 * Shows each StudentSubmission as a row with its name, grade, publish status, a view card and a
 * publish checkbox. A tap on the view card emits that row's submission through selectionSignal. A
 * click on the checkbox goes to an AttachmentClickListener that gets the holder, this adapter and
 * the bound position. Selection lives in selectedSubmissions, which all rows share. While
 * selectAll is true, each bind refills that list from the whole submission list. Otherwise each
 * checkbox shows whether its own item is in the list.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.StudentSubmission
import com.ixrodor.signal.Signal
import classroom.listeners.AttachmentClickListener

class UnpublishedRemarksRecyclerAdapter(
    val submissions: List<StudentSubmission>,
) : RecyclerView.Adapter<UnpublishedRemarksRecyclerAdapter.UnpublishedRemarksViewHolder>() {

    /**
     * Submissions ticked for publishing. Each bind reads this list, and it is rebuilt whenever
     * selectAll is true.
     */
    val selectedSubmissions = arrayListOf<StudentSubmission>()

    /**
     * A plain flag. Changing it does not rebind any rows by itself, so checkboxes already on
     * screen show the new value only after they are bound again.
     */
    var selectAll = false
    /**
     * Emits the submission whose view card was tapped.
     */
    val selectionSignal = Signal<Any>()

    interface ReportItemViewBind

    inner class UnpublishedRemarksViewHolder(view: View) : RecyclerView.ViewHolder(view),
        ReportItemViewBind {
        val studentName: TextView = itemView.findViewById(R.id.tvStudentName)
        val gradeLabel: TextView = itemView.findViewById(R.id.tvGrade)
        val publishLabel: TextView = itemView.findViewById(R.id.tvPublish)
        val assignmentGrade: TextView = itemView.findViewById(R.id.tvAssignmentGrade)
        val publishedLabel: TextView = itemView.findViewById(R.id.tvPublished)
        val viewLabel: TextView = itemView.findViewById(R.id.tvView)
        val publishCheckBox: CheckBox = itemView.findViewById(R.id.checkBoxPublish)
        val viewCard: MaterialCardView = itemView.findViewById(R.id.mcView)
    }

    override fun getItemCount(): Int {
        return submissions.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): UnpublishedRemarksViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.review_publish_item_layout, parent, false)
        return UnpublishedRemarksViewHolder(view)
    }

    override fun onBindViewHolder(holder: UnpublishedRemarksViewHolder, position: Int) {
        val item = submissions[position]

        // Every label is set again on each bind. publishedLabel starts as the "no" string and
        // becomes "edited" only when the status is UPDATED, so a recycled holder never keeps the
        // previous row's "edited" text.
        holder.publishLabel.text =
            holder.publishLabel.context.getLocalizedString(R.string.published)
        holder.publishedLabel.text =
            holder.publishedLabel.context.getLocalizedString(R.string.no)
        holder.gradeLabel.text =
            holder.gradeLabel.context.getLocalizedString(R.string.grade)
        holder.viewLabel.text =
            holder.viewLabel.context.getLocalizedString(R.string.view)

        holder.studentName.text = item.name
        holder.assignmentGrade.text = item.grade

        if (item.publisionStatus == "UPDATED") {
            holder.publishedLabel.text =
                holder.itemView.context.getLocalizedString(R.string.edited)
        }

        // Gets the submission by the position captured at bind time, so the signal carries this
        // row's item.
        holder.viewCard.setOnClickListener { selectionSignal.emit(submissions[position]) }

        // With "select all" active, every submission counts as selected
        if (selectAll) {
            // Clearing first keeps the list from growing, because this runs once for every bound
            // row. For example, with 3 submissions, binding 3 rows still leaves exactly 3 entries.
            selectedSubmissions.clear()
            selectedSubmissions.addAll(submissions)
            holder.publishCheckBox.isChecked = selectAll
        } else {
            // Checks the box only if this item is already in the selection list, which is matched
            // with the item type's equals.
            holder.publishCheckBox.isChecked = selectedSubmissions.contains(item)
        }

        holder.publishCheckBox.apply {
            // Each bind sets a new listener, which replaces the one left on the holder from an
            // earlier row.
            setOnClickListener(AttachmentClickListener(holder, this@UnpublishedRemarksRecyclerAdapter, position))
        }
    }
}
