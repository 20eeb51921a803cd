/*
 * Binds classroom sessions into cards whose buttons, icons and labels depend on the user role, the
 * session type and where the current time falls against the session's start and end. Three time
 * flags are computed per bind and drive every later branch. Several branches write the join button
 * in turn, so the last matching one decides its text, colour, enabled state and listener. Button
 * taps are not handled here: they are emitted on four Signal fields for the owner to observe. The
 * action signal can carry either the tapped View or the session.
 */
package com.ixrodor.features.dashboard.classroom.teacherSession.helper.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.card.MaterialCardView
import com.google.android.material.divider.MaterialDivider
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos.ClassroomSessionPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.fromHtml
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNotNullOrEmpty
import java.util.Date

class TeacherSessionAdapter(
    val sessions: List<ClassroomSessionPojo>,
    val userRole: String,
    val context: Context,
    val activity: FragmentActivity,
) :
    RecyclerView.Adapter<TeacherSessionAdapter.TeacherSessionViewHolder> () {

    interface TeacherSessionItemView

    inner class TeacherSessionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        TeacherSessionItemView {
        val timeText: TextView = itemView.findViewById(R.id.tvTimeSession)
        val titleText: TextView = itemView.findViewById(R.id.tvSessionTitle)
        val sessionText: TextView = itemView.findViewById(R.id.tvSession)
        val joinButton: Button = itemView.findViewById(R.id.btnJoinClassroom)
        val cardView: MaterialCardView = itemView.findViewById(R.id.cvTeacherSession)
        val editButton: Button = itemView.findViewById(R.id.btnEdit)
        val attendanceReportButton: Button = itemView.findViewById(R.id.btnViewAttendanceReport)
        val deleteButton: Button = itemView.findViewById(R.id.btnDelete)
        val repeatIcon: ImageView = itemView.findViewById(R.id.ivSessionRepeat)
        val inClassIcon: ImageView = itemView.findViewById(R.id.ivSessionInClass)
        val inProgressText: TextView = itemView.findViewById(R.id.tvInProgress)
        val descriptionText: TextView = itemView.findViewById(R.id.tvSessionDescription)
        val divider: MaterialDivider = itemView.findViewById(R.id.dividerSession)
        val attachmentsList: RecyclerView = itemView.findViewById(R.id.rvSessionAttachments)
    }

    /**
     * Emits the tapped View for recording actions and the session for join or add-details actions,
     * so observers must check the payload type.
     */
    val actionSignal = Signal<Any>()
    val editSignal = Signal<Any>()
    val deleteSignal = Signal<Any>()
    val attendanceSignal = Signal<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeacherSessionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.teacher_session_item, parent, false)
        return TeacherSessionViewHolder(view)
    }

    override fun onBindViewHolder(holder: TeacherSessionViewHolder, position: Int) {
        val session = sessions[position]

        val actionSignal = this.actionSignal

        holder.itemView.context.run {
            holder.inProgressText.text = getLocalizedString(R.string.inProgress)
            holder.joinButton.text = getLocalizedString(R.string.joinClassroom)
            holder.deleteButton.text = getLocalizedString(R.string.delete)
            holder.editButton.text = getLocalizedString(R.string.edit)

            // Both times are formatted time-only and passed as the two arguments of the format
            // string.
            val startTime = InteractionDateTimeUtil.formatDateByStyle(session.startTime, "onlyTime")
            val endTime = InteractionDateTimeUtil.formatDateByStyle(session.endTime, "onlyTime")


            holder.timeText.text = getLocalizedFormattedString(R.string.subscriptionPlan, startTime, endTime)
        }
        holder.editButton.text=holder.itemView.context.getLocalizedString(R.string.edit)
        holder.deleteButton.text=holder.itemView.context.getLocalizedString(R.string.delete)
        holder.joinButton.text=holder.itemView.context.getLocalizedString(R.string.joinClassroom)
        holder.inProgressText.text=holder.itemView.context.getLocalizedString(R.string.inProgress)
        holder.titleText.text = session.name
        holder.sessionText.text = session.description
        var endTimePassed = false
        // Despite its name, this is true once the end time is in the past. For example, with an
        // end of 11:00 it is true at 11:30 and false at 10:30.
        val showInProgress = Date().after(
            InteractionDateTimeUtil.parseDateTime(
                session.endTime.toString()
            )
        )

        val startTimePassed = Date().after(
            InteractionDateTimeUtil.parseDateTime(
                session.startTime.toString()
            )
        )
        val endTimeNotPassed = InteractionDateTimeUtil.parseDateTime(
            session.endTime.toString()
        ).after(
            Date()
        )
        // True only while the session is running. For a 10:00–11:00 session at 10:30, both parts
        // hold; at 11:30 the second fails.
        val joinClassPermitted = startTimePassed && endTimeNotPassed

        if (joinClassPermitted) {
                holder.inProgressText.visibility = View.VISIBLE
                // Despite its name, endTimePassed is true only while the session is running, and
                // every later check reads it with that meaning.
                endTimePassed = true
        } else {
            holder.inProgressText.visibility = View.GONE
        }
        if (session.isRecurring == true) {
            ViewUtil.toggleView(holder.repeatIcon, true)
        } else {
            ViewUtil.toggleView(holder.repeatIcon, false)
        }

        // This is the default colour; the ended-session branches below may grey it out or set it
        // again.
        holder.joinButton.setTextColor(
            holder.itemView.context.getCompatColor(
                if (isIndoBuild()) R.color.primary else R.color.secondary
            )
        )

        // For an ended session, the button shows "view recording" for EXTERNAL sessions and "play
        // recording" for others, or a greyed "no recordings" label with no listener.
        if (showInProgress) {
            if (session.hasRecording == true) {
                holder.joinButton.text = holder.itemView.context.getLocalizedString(
                    if (session.sessionType == "EXTERNAL") R.string.viewRecording else R.string.playRecording
                )
                holder.joinButton.setOnClickListener { actionSignal.emit(it) }
            } else {
                holder.joinButton.setTextColor(
                    holder.itemView.context.getCompatColor(
                        R.color.grayLightest
                    )
                )
                holder.joinButton.text = context.getLocalizedString(R.string.noRecordings)
                holder.joinButton.setOnClickListener(null)
            }
            // For a teacher on an ended EXTERNAL session, this overrides the recording state: the
            // button always becomes "add recording", even when a recording exists.
            if (userRole == "Teacher" && session.sessionType == "EXTERNAL") {
                holder.joinButton.setTextColor(
                    holder.itemView.context.getCompatColor(
                        if (isIndoBuild()) R.color.primary else R.color.secondary
                    )
                )
                holder.joinButton.text = context.getLocalizedString(R.string.addRecording)
                holder.joinButton.setOnClickListener { actionSignal.emit(it) }
            }
        } else {
            // Before the end time, including sessions not yet started, the button emits the
            // session itself.
            holder.joinButton.setOnClickListener { actionSignal.emit(session) }
        }

        val teacherView = userRole == "Teacher"
        // All three teacher buttons are hidden first, because a recycled holder may still show
        // them from another row.
        ViewUtil.toggleView(holder.editButton, false)
        ViewUtil.toggleView(holder.deleteButton, false)
        ViewUtil.toggleView(holder.attendanceReportButton, false)

        // Edit and delete appear only for a teacher whose session has neither ended nor started,
        // since endTimePassed is true while the session is running.
        if (teacherView && !showInProgress && !endTimePassed) {
                ViewUtil.toggleView(holder.editButton, true)
            holder.editButton.setTextColor(
                holder.itemView.context.getCompatColor(
                    if (isIndoBuild()) R.color.primary else R.color.secondary
                )
            )
            ViewUtil.toggleView(holder.deleteButton, true)
        } else if (teacherView && showInProgress && (session.sessionType == "INTERNAL" || session.sessionType == "INCLASS")) {
            ViewUtil.toggleView(holder.attendanceReportButton, true)
            // Nulls count as 0; with present 18 and total 25, the string gets 18 and 7 (the absent
            // count).
            holder.attendanceReportButton.text= fromHtml(context.getLocalizedFormattedString(if (isIndoBuild()) R.string.viewAttendanceReportIndo else R.string.viewAttendanceReport, session.present ?: 0, (session.total ?: 0) - (session.present ?: 0)))
        }

        if (session.sessionType == "INCLASS")
        {
            ViewUtil.toggleView(holder.inClassIcon, true)
            // In-class sessions clear and disable the join button, overriding every earlier
            // join-button setup.
            holder.joinButton.text=""
            holder.joinButton.isEnabled=false
            // Teachers can add details to an in-class session once it has ended
            if(userRole=="Teacher" && !endTimePassed && showInProgress)
            {
                // The condition reduces to the session having ended. While running, endTimePassed
                // is true; before the start, showInProgress is false.
                holder.joinButton.isEnabled=true
                holder.joinButton.setTextColor(
                    holder.itemView.context.getCompatColor(
                        if (isIndoBuild()) R.color.primary else R.color.secondary
                    )
                )
                holder.joinButton.text=context.getLocalizedString(R.string.addDetails)

                holder.joinButton.setOnClickListener { actionSignal.emit(session) }
            }
        } else {
            ViewUtil.toggleView(holder.inClassIcon, false)
            // The button is re-enabled here because a recycled holder may have been disabled by an
            // in-class row.
            holder.joinButton.isEnabled = true
        }

        if (isNotNullOrEmpty(session.sessionDescription)) {
            ViewUtil.toggleView(holder.descriptionText, true)
            holder.descriptionText.text = session.sessionDescription
        } else {
            ViewUtil.toggleView(holder.descriptionText, false)
        }

        if(isNotNullOrEmpty(session.sessionAttachmentDetails))
        {
            // A new adapter and FlexboxLayoutManager are attached on every bind, laying attachment
            // chips out in wrapping rows.
            val attachmentList = session.sessionAttachmentDetails ?: listOf()
            val cookie = session.signedCookie

            if(isNotNullOrEmpty(attachmentList))
            {
                ViewUtil.toggleView(holder.attachmentsList, true)
                holder.attachmentsList.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
                holder.attachmentsList.adapter = SessionAttachmentAdapter(activity, cookie , attachmentList)
            }
        } else {
            ViewUtil.toggleView(holder.attachmentsList, false)
        }

        // Parents see the divider and a join button that keeps its space (INVISIBLE) only while
        // the session is running; otherwise both are hidden. Non-parent roles leave the divider as
        // the layout or a recycled row left it.
        if (userRole == "Parent") {
            if (endTimePassed) {
                ViewUtil.toggleView(holder.divider, true)
                holder.joinButton.visibility = View.INVISIBLE
            } else {
                ViewUtil.toggleView(holder.divider, false)
                ViewUtil.toggleView(holder.joinButton, false)
            }
        }
        // These listeners are set on every bind, even when the buttons were hidden above.
        holder.deleteButton.setOnClickListener { deleteSignal.emit(session) }
        holder.attendanceReportButton.setOnClickListener { attendanceSignal.emit(session) }
        holder.editButton.setOnClickListener { editSignal.emit(session) }

    }

    override fun getItemCount(): Int {
        return sessions.size
    }
}
