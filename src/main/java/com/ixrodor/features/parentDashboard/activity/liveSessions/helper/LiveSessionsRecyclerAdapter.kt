/*
 * Binds a list of Session records to rows of live_sessions_item_layout, showing each session's
 * name, date, time range, a status label and a recording or detail link. onBindViewHolder picks
 * the status and link by checking the session's endTime against the current clock, along with its
 * status code, sessionType, hasRecording and recordingDesc. Taps on the link are pushed through
 * the public signal, which the owning screen observes. Both item ids and view types are tied to
 * list position.
 */
package com.ixrodor.features.parentDashboard.activity.liveSessions.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.ResourceUtil
import java.util.Calendar

class LiveSessionsRecyclerAdapter(
        val context: Context,
        childUid: String,
        private val sessions: List<Session>
) : RecyclerView.Adapter<LiveSessionsRecyclerAdapter.SessionViewHolder>() {


    /**
     * Carries the Session behind a tapped link to subscribers; it is typed as Any, so listeners
     * get no compile-time session type.
     */
    val signal=Signal<Any>()
    init {
        // Stable ids come from getItemId, which returns the position. For example, position 3
        // always has id 3, whichever session sits there.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.live_sessions_item_layout, parent, false)
        return SessionViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Every position is its own view type, so a holder is only ever rebound to the row it was
        // created for. Text that a bind leaves unset keeps that same row's earlier value.
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return sessions.size
    }

    /**
     * Fills a row from sessions[position]. The recording blocks below run in order, and a later
     * match overwrites the text, colour and icon set by an earlier one.
     */
    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {
        holder.apply {
            val session = sessions[position]
            dateLight.text = getLocalizedString(context, R.string.sessionDate)
            timeLight.text = getLocalizedString(context, R.string.sessionTime)
            title.text = session.name
            date.text = InteractionDateTimeUtil.formatDateByStyle(session.startTime, "")
            time.text = "${InteractionDateTimeUtil.formatDateByStyle(session.startTime, "onlyTime")} - ${InteractionDateTimeUtil.formatDateByStyle(session.endTime, "onlyTime")}"

            // A session counts as ended once the current time is after its parsed endTime; a null
            // endTime is passed to parseDateTime as an empty string.
            if (Calendar.getInstance().time.after(InteractionDateTimeUtil.parseDateTime(session.endTime
                            ?: ""))) {
                // Ended sessions start with the red icon, and only status 1 switches it to green.
                // A code outside 1 to 4 keeps the red icon and leaves the text unchanged.
                status.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(context, R.drawable.ic_red), null, null, null)
                val statusId = session.status
                if (statusId == 1) {
                    status.text = getLocalizedString(context, R.string.attended)
                    status.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(context, R.drawable.ic_green), null, null, null)
                } else if (statusId == 2) {
                    status.text = getLocalizedString(context, R.string.sMissed)
                } else if(statusId==3){
                    status.text="Sick"
                }else if(statusId==4){
                    status.text="Permit"
                }
            } else {
                status.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(context, R.drawable.ic_grey), null, null, null)
                // Sessions that have not ended get the grey icon, with "unknown" for EXTERNAL and
                // "none" for any other type, including null.
                status.text = getLocalizedString(context, if (session.sessionType == "EXTERNAL") R.string.unknown else R.string.none)
            }

            // Only an INTERNAL session with hasRecording exactly true gets the play link; a null
            // hasRecording skips both this block and the next.
            if (session.sessionType == "INTERNAL") {
                if (session.hasRecording == true) {
                    recording.text = getLocalizedString(context, R.string.playRecording)
                    recording.setTextColor(getCompatColor(R.color.secondary, context))
                    recording.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(context, R.drawable.ic_blue_play), null, null, null)
                }
            }
            if (session.hasRecording == false && session.recordingDesc.isNullOrEmpty()) {
                recording.text = getLocalizedString(context, R.string.noRecording)
                recording.setTextColor(getCompatColor(R.color.disabled, context))
                recording.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            // Overrides the blocks above. For example, an INTERNAL session with hasRecording true
            // and a non-empty recordingDesc ends with "view recording" and no icon.
            if (session.recordingDesc.isNotNullAndNotEmpty()) {
                recording.text = getLocalizedString(context, R.string.viewRecording)
                recording.setTextColor(getCompatColor(R.color.secondary, context))
                recording.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }


            // INCLASS overrides every recording state. The title gains an in-class icon, and the
            // link reads "view detail", disabled-coloured until the session has ended by the same
            // clock check used for status.
            if (session.sessionType == "INCLASS") {
                title.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtil.getDrawable(context, R.drawable.ic_in_class), null)
                recording.text = getLocalizedString(context, R.string.viewDetail)
                recording.setTextColor(getCompatColor(R.color.secondary, context))
                if (!Calendar.getInstance().time.after(InteractionDateTimeUtil.parseDateTime(session.endTime
                                ?: ""))) {
                    recording.setTextColor(getCompatColor(R.color.disabled, context))
                }
                recording.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            // hands the tapped session on to whoever listens to the adapter's signal
            recording.setOnClickListener { signal.emit(sessions[position]) }
        }
    }

    interface SessionItemViewBind {

    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind reuses these
     * references.
     */
    inner class SessionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), SessionItemViewBind {
        val title: TextView = itemView.findViewById(R.id.tvSessionTitle)
        val date: TextView = itemView.findViewById(R.id.tvSessionDate)
        val dateLight: TextView = itemView.findViewById(R.id.tvSessionDateLight)
        val timeLight: TextView = itemView.findViewById(R.id.tvSessionTimeLight)
        val recording: TextView = itemView.findViewById(R.id.tvRecording)
        val mcRecording: MaterialCardView = itemView.findViewById(R.id.mcRecording)
        val time: TextView = itemView.findViewById(R.id.tvSessionTime)
        val status: TextView = itemView.findViewById(R.id.tvSessionStatus)
    }
}
