/*
 * Binds scheduled sessions into RecyclerView rows showing a title, a time range, and a join or
 * detail button with a divider. The isUpcoming flag, fixed at construction, changes the time text
 * and overrides the button and divider visibility. Clicks are forwarded through clickSignal to a
 * subscribed screen.
 */
package com.ixrodor.features.teacherDashboard.home.taskList.helper

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.divider.MaterialDivider
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.ViewUtil
import java.util.Calendar

class TeacherTaskSessionAdapter(
    private val sessions: List<Session>,
    private val isUpcoming: Boolean
    ): RecyclerView.Adapter<TeacherTaskSessionAdapter.TeacherTaskSessionHolder>() {

    /**
     * Emits a Map with eventType sessionJoin and agendaItem set to the session; subscribers must
     * cast the Any payload.
     */
    val clickSignal = Signal<Any>()

    init {
        // Stable ids come from getItemId, which returns the position, so an item's id changes if
        // the list is reordered.
        setHasStableIds(true)
    }

    inner class TeacherTaskSessionHolder(
        view: View
        ) : RecyclerView.ViewHolder(view), ScheduledClassItemView {
        val timeView: TextView = view.findViewById(R.id.tvTimeSession)
        val titleView: TextView = view.findViewById(R.id.tvSessionTitle)
        val sessionView: TextView = view.findViewById(R.id.tvSession)
        val joinButton: Button = view.findViewById(R.id.btnJoinClassroom)
        val cardView: MaterialCardView = view.findViewById(R.id.cvTeacherSession)
        val inProgressView: TextView = view.findViewById(R.id.tvInProgress)
        val divider: MaterialDivider = view.findViewById(R.id.dividerSession)
    }

    interface ScheduledClassItemView

    override fun onBindViewHolder(
        holder: TeacherTaskSessionHolder,
        position: Int
    ) {
        with(holder){
            val item = sessions[position]
            // The time is read once per bind, so a row's state is not refreshed while it stays on
            // screen.
            val currentTime = Calendar.getInstance().time
            val startTime = InteractionDateTimeUtil.formatDateByStyle(item.startTime, "onlyTime")
            val endTime = InteractionDateTimeUtil.formatDateByStyle(item.endTime, "onlyTime")
            val date = InteractionDateTimeUtil.formatDateByStyle(item.startTime, "weekDayDate")
            // isPast and isNotExpired compare the parsed end time in opposite directions; they
            // differ only when the end time equals now exactly, where both are false.
            val isPast = currentTime.after(InteractionDateTimeUtil.parseDateTime(item.endTime.toString()))
            val isNotExpired = InteractionDateTimeUtil.parseDateTime(item.endTime.toString()).after(currentTime)

            joinButton.apply {
                // A session that has not ended keeps its divider with zero side margins; an ended
                // one passes both the divider and the button to toggleView with false.
                if (isNotExpired){
                    val firstDivider = divider.layoutParams as ViewGroup.MarginLayoutParams
                    firstDivider.leftMargin = 0
                    firstDivider.rightMargin = 0
                    divider.layoutParams = firstDivider
                } else {
                    ViewUtil.toggleView(divider, false, false)
                    ViewUtil.toggleView(this, false, false)
                }
            }

            // For a non-upcoming list the divider and button are toggled again with true, which
            // runs after the expiry branch and so takes precedence for past sessions.
            if (isUpcoming == false){
                ViewUtil.toggleView(divider, true, false)
                ViewUtil.toggleView(joinButton, true, false)
            }


            // Strike through sessions that have already ended
            if (isPast){
                titleView.paintFlags = titleView.paintFlags or (Paint.STRIKE_THRU_TEXT_FLAG)
            }

            ViewUtil.toggleView(timeView, false, false)

            titleView.text = item.title

            // Upcoming rows show only the start and end times in the subscriptionPlan template,
            // while past rows prefix the weekday date and a literal English at.
            sessionView.text = if (isUpcoming == true) itemView.context.getLocalizedFormattedString(R.string.subscriptionPlan, startTime, endTime)
            else date + " at " + itemView.context.getLocalizedFormattedString(R.string.subscriptionPlan, startTime, endTime)
            joinButton.text = itemView.context.getLocalizedString(R.string.joinSession)
            // INCLASS sessions relabel the button to viewDetail, but the click still emits the
            // sessionJoin event.
            if (item.sessionType == "INCLASS"){
                joinButton.text = itemView.context.getLocalizedString(R.string.viewDetail)
            }


            joinButton.setOnClickListener {
                clickSignal.emit(
                    mapOf(
                        "eventType" to "sessionJoin",
                        "agendaItem" to item
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TeacherTaskSessionHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.teacher_session_item,
            parent,
            false
        )
        return TeacherTaskSessionHolder(itemView)
    }

    override fun getItemCount() = sessions.size

    /**
     * Each position is its own view type, so holders are only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
