/*
 * Binds a list of assignments into RecyclerView rows that show a title, a formatted deadline and a
 * localized view button. onCreateViewHolder inflates the row layout, the holder looks up its three
 * views once, and onBindViewHolder fills them for a position. Clicks are not handled here but
 * forwarded through clickSignal, so a screen must subscribe to it to react.
 */
package com.ixrodor.features.teacherDashboard.home.taskList.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil

/**
 * Items must be non-null, unlike the nullable entries of Data.assignment.
 */
class TeacherTaskAssignmentAdapter(
    private val assignments: List<Assignment>
): RecyclerView.Adapter<TeacherTaskAssignmentAdapter.TeacherTaskAssignmentViewHolder>() {

    /**
     * Listeners receive a Map with keys eventType and agendaItem and must cast the Any payload.
     */
    val clickSignal = Signal<Any>()

    inner class TeacherTaskAssignmentViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view), TeacherTaskAssignmentItemView {
        val viewButton: Button = view.findViewById(R.id.btnView)
        val titleView: TextView = view.findViewById(R.id.tvAssignmentTitle)
        val deadlineView: TextView = view.findViewById(R.id.tvAssignmentDeadline)
    }

    interface TeacherTaskAssignmentItemView
    override fun onBindViewHolder(
        holder: TeacherTaskAssignmentViewHolder,
        position: Int
    ) {
        with(holder){
            val item = assignments[position]
            titleView.text = item.title
            viewButton.text = viewButton.context.getLocalizedString(R.string.view)
            // The raw deadline string is formatted in the monthDate style and placed into the
            // localized deadlineAt template.
            val deadline = itemView.context.getLocalizedFormattedString(R.string.deadlineAt, InteractionDateTimeUtil.formatDateByStyle(item.deadline, "monthDate"))
            deadlineView.text = deadline

            // The listener captures this row's item and is replaced on every bind, so a recycled
            // holder reports its current assignment.
            viewButton.setOnClickListener {
                clickSignal.emit(
                    mapOf(
                        "eventType" to "viewAssignment",
                        "agendaItem" to item
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TeacherTaskAssignmentViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.task_assignment_item,
            parent,
            false
        )
        return TeacherTaskAssignmentViewHolder(itemView)
    }

    override fun getItemCount() = assignments.size
}
