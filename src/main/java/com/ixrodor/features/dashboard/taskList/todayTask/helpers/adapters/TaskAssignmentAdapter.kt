/*
 * Binds a list of task assignments into rows, each showing a title, a localized "view" button and
 * a deadline. The title is struck through only when the assignment is submitted. Tapping a row's
 * view button publishes that row's TaskAssignmentPojo on the adapter's signal, so whoever
 * subscribes decides what opening it means. The list is fixed at construction, and the adapter
 * itself offers no way to replace it.
 */
package com.ixrodor.features.dashboard.taskList.todayTask.helpers.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos.TaskAssignmentPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil

/**
 * [items] DataSource for all the assignment in task item
 *
 * [signal] Observable like architecture channel.
 *
 */
class TaskAssignmentAdapter(val items: List<TaskAssignmentPojo>) :
    RecyclerView.Adapter<TaskAssignmentAdapter.TaskAssignmentViewHolder>() {

    /**
     * Carries the clicked assignment out of the adapter. Callers subscribe to it to handle the
     * view button.
     */
    val signal = Signal<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskAssignmentViewHolder =
        TaskAssignmentViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.task_assignment_item, parent, false)
        )

    override fun getItemCount(): Int = items.size

    /**
     * Rebinds every field on each call, because row views are recycled between positions.
     */
    override fun onBindViewHolder(holder: TaskAssignmentViewHolder, position: Int) {
        with(holder) {
            with(items[position]) {
                titleView.text = title
                // isSubmitted is nullable, and only an explicit true adds the strike-through. Null
                // and false clear it.
                if (isSubmitted == true) {
                    val flags = titleView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    titleView.paintFlags = flags
                } else {
                    // Clears only the strike-through bit and keeps any other paint flags, so a
                    // recycled row from a submitted item does not stay struck through.
                    titleView.paintFlags = titleView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
                viewButton.text = viewButton.context.getLocalizedString(R.string.view)
                // The deadline is formatted with the "monthDate" style and inserted into the
                // localized deadlineAt template.
                deadlineView.text = itemView.context.getLocalizedFormattedString(
                    R.string.deadlineAt,
                    InteractionDateTimeUtil.formatDateByStyle(deadline, "monthDate")
                )
                // Inside the nested with blocks, this is the bound TaskAssignmentPojo, not the
                // holder, so subscribers receive the data item.
                viewButton.setOnClickListener {
                    signal.emit(this)
                }
            }
        }
    }

    /**
     * Marker interface with no members. The view holder implements it.
     */
    interface TaskAssignmentItemView


    inner class TaskAssignmentViewHolder(view: View) : RecyclerView.ViewHolder(view),
        TaskAssignmentItemView {
        val titleView: TextView = view.findViewById(R.id.tvAssignmentTitle)
        val viewButton: Button = view.findViewById(R.id.btnView)
        val deadlineView: TextView = view.findViewById(R.id.tvAssignmentDeadline)
    }
}
