/*
 * Shows a list of scheduled sessions as cards with a title, a time range and a join button whose
 * visibility depends on the clock and on hideActions. During binding, each row's end time is
 * compared with the current time: rows that have ended lose the button and divider and get a
 * struck-through title. Pressing the button publishes the row's TaskSessionPojo on the adapter's
 * signal. Every position gets its own view type and a position-based id, which keeps each card
 * tied to the position it was first built for.
 */
package com.ixrodor.features.dashboard.taskList.todayTask.helpers.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.divider.MaterialDivider
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos.TaskSessionPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.ViewUtil
import java.util.Calendar

/**
 * [items] DataSource for list of classes
 *
 * [hideActions] Pass true it will hide the join session ui on that item and vice versa
 *
 * [showFullDate] When false, the time range is prefixed with the week day date
 *
 * [signal] Observable like architecture channel.
 *
 */
class TaskScheduledClassAdapter(
    val items: List<TaskSessionPojo>,
    val hideActions: Boolean,
    val showFullDate: Boolean
) :
    RecyclerView.Adapter<TaskScheduledClassAdapter.TaskScheduledClassHolder>() {

    /**
     * Emits the session whose button was pressed. Subscribers handle join or detail navigation.
     */
    val signal = Signal<Any>()

    init {
        // Stable ids are required here for getItemId to be used. The ids are just positions, so
        // they stay valid only while the list does not change.
        setHasStableIds(true)
    }

    override fun getItemCount() = items.size
    override fun getItemId(position: Int): Long = position.toLong()
    /**
     * Each position is its own view type, so a holder is only rebound to its own position. As a
     * result, the views hidden and the strike-through set below are never carried into other rows,
     * even though they are not reset here.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskScheduledClassHolder =
        TaskScheduledClassHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.teacher_session_item, parent, false)
        )

    override fun onBindViewHolder(holder: TaskScheduledClassHolder, position: Int) {
        with(holder) {
            with(items[position]) {
                val currentTime = Calendar.getInstance().time
                val fromTime =
                    InteractionDateTimeUtil.formatDateByStyle(startTime, "onlyTime")
                val toTime =
                    InteractionDateTimeUtil.formatDateByStyle(endTime, "onlyTime")
                val onlyDate =
                    InteractionDateTimeUtil.formatDateByStyle(startTime, "weekDayDate")
                // isExpired means the end time has passed, and isCompleted means the end time is
                // still ahead. For example, if a session ends at 10:00 and it is now 11:00,
                // isExpired is true and isCompleted is false. If the end equals now exactly, both
                // are false: the button is hidden but the title is not struck through.
                val isExpired =
                    currentTime.after(InteractionDateTimeUtil.parseDateTime(endTime.toString()))
                val isCompleted =
                    InteractionDateTimeUtil.parseDateTime(endTime.toString()).after(currentTime)
                // If the session is no longer ahead, the divider and join button are hidden.
                // Otherwise the divider's left and right margins are set to zero, so it spans the
                // card's full width.
                if (!isCompleted) {
                    ViewUtil.toggleView(divider, false)
                    ViewUtil.toggleView(joinButton, false)
                } else {
                    val layoutParams = divider.layoutParams as MarginLayoutParams
                    layoutParams.apply {
                        leftMargin = 0
                        rightMargin = 0
                    }
                    divider.layoutParams = layoutParams
                }
                if (isExpired) {
                    val flags = titleView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    titleView.paintFlags = flags
                }
                // The separate time view is always hidden. The time range is shown in sessionView
                // instead.
                ViewUtil.toggleView(timeView, false)
                titleView.text = name
                // With showFullDate true, only the localized from–to range is shown. With false,
                // the "weekDayDate" form of the start is prefixed with a literal " at ", which is
                // not localized.
                val dateString =
                    if (showFullDate) itemView.context.getLocalizedFormattedString(
                        R.string.subscriptionPlan,
                        fromTime,
                        toTime
                    ) else "$onlyDate at ${
                        itemView.context.getLocalizedFormattedString(
                            R.string.subscriptionPlan,
                            fromTime,
                            toTime
                        )
                    }"
                sessionView.text = dateString
                joinButton.text = itemView.context.getLocalizedString(R.string.joinSession)
                // hideActions hides the divider and button whatever the time checks decided.
                if (hideActions) {
                    ViewUtil.toggleView(divider, false)
                    ViewUtil.toggleView(joinButton, false)
                }
                // In-class sessions only get their button label changed to "view detail".
                // Visibility still follows the checks above.
                if (this.sessionType == "INCLASS") {
                    joinButton.text = itemView.context.getLocalizedString(R.string.viewDetail)
                }
                // this is the bound TaskSessionPojo, so the click hands the whole session to
                // subscribers.
                joinButton.setOnClickListener {
                    signal.emit(this)
                }
            }
        }
    }

    /**
     * Marker interface with no members. The view holder implements it.
     */
    interface ScheduledClassItemView

    inner class TaskScheduledClassHolder(view: View) : RecyclerView.ViewHolder(view),
        ScheduledClassItemView {
        val cardView: MaterialCardView = view.findViewById(R.id.cvTeacherSession)
        val timeView: TextView = view.findViewById(R.id.tvTimeSession)
        val titleView: TextView = view.findViewById(R.id.tvSessionTitle)
        val inProgressView: TextView = view.findViewById(R.id.tvInProgress)
        val sessionView: TextView = view.findViewById(R.id.tvSession)
        val joinButton: Button = view.findViewById(R.id.btnJoinClassroom)
        val divider: MaterialDivider = view.findViewById(R.id.dividerSession)
    }
}
