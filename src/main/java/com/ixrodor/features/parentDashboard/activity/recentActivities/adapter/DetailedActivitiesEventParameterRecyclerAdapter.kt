/*
 * Fills the inner rows of one activity event, with one row per parameter entry, each showing a
 * description and a status text. The outer events adapter builds this adapter on every bind and
 * hands it the event type, the event's parameter list and the subtype, which it has already
 * formatted. onBindViewHolder picks the fields to show by matching the event type string. Some
 * branches also set or clear a start drawable on the status view. Event types outside the listed
 * cases bind nothing.
 */
package com.ixrodor.features.parentDashboard.activity.recentActivities.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ParametersPojo
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.capitalize
import com.ixrodor.utils.formatPercent
import com.ixrodor.utils.isNotNull
import kotlin.math.roundToInt

/**
 * eventType picks the binding branch, and eventSubType is shown as the status text or folded into
 * it.
 */
class DetailedActivitiesEventParameterRecyclerAdapter(
    val eventType: String,
    val parameter: ArrayList<ParametersPojo>,
    val eventSubType: String
) : RecyclerView.Adapter<DetailedActivitiesEventParameterRecyclerAdapter.DetailedActivityEventParameterViewHolder>() {
    /**
     * Keeps the description and status views so each bind avoids looking them up again.
     */
    class DetailedActivityEventParameterViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view), DetailedActivityParameterViewBind {
        val activityDescription = view.findViewById<TextView>(R.id.tvActivityDescription)
        val activityStatus = view.findViewById<TextView>(R.id.tvActivityStatus)
    }

    interface DetailedActivityParameterViewBind {

    }

    /**
     * Inflates the shared item layout without attaching it, so the RecyclerView can add the row
     * itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DetailedActivitiesEventParameterRecyclerAdapter.DetailedActivityEventParameterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.daily_activity_item_activity_layout, parent, false)
        return DetailedActivityEventParameterViewHolder(view)
    }

    /**
     * Makes one row per parameter, so an empty list shows no rows.
     */
    override fun getItemCount() = parameter.size

    override fun onBindViewHolder(
        holder: DetailedActivitiesEventParameterRecyclerAdapter.DetailedActivityEventParameterViewHolder,
        position: Int
    ) {
        holder.apply {
            val eventData = parameter[position]
            // The match is exact and case-sensitive, so a type in another case falls through and
            // binds nothing.
            when (eventType) {
                "CHATROOM" -> {
                    activityDescription.text = eventData.channelName
                    activityStatus.text = eventSubType.capitalize()
                }

                "SESSION" -> {
                    // Only an explicit true adds the suffix, so null and false both add nothing.
                    val isRecurring = if (eventData.isRecurring == true) "(Recurring)" else ""
                    // Builds the name, then the start and end times in "onlyTime" style, then the
                    // suffix, for example "Algebra (start - end) (Recurring)".
                    activityDescription.text = eventData.sessionName + " (" +
                            InteractionDateTimeUtil.formatDateByStyle(
                                eventData.sessionStartUtc,
                                "onlyTime"
                            ) + " - " +
                            InteractionDateTimeUtil.formatDateByStyle(
                                eventData.sessionEndUtc,
                                "onlyTime"
                            ) + ") " + isRecurring
                    activityStatus.text = eventSubType
                    // Add red circle drawable start (Left)
                    if (eventSubType == "Left")
                        // Adds the dot only when the subtype is exactly "Left", the value after
                        // underscore title formatting by the outer adapter.
                        activityStatus.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_status_red_dot,
                            0,
                            0,
                            0
                        )
                }

                "VIDEO" -> {
                    activityDescription.text = eventData.videoName + " (${eventData.subjectName})"
                    when {
                        // When a mastery value is present, it replaces the completion percentage
                        // and gets a red dot. Otherwise the completion is formatted as a percent
                        // for the row's context.
                        isNotNull(eventData.mastery) -> {
                            activityStatus.text = eventData.mastery
                            activityStatus.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_status_red_dot,
                                0,
                                0,
                                0
                            )
                        }

                        else -> activityStatus.text = formatPercent(
                            itemView.context,
                            eventData.completion
                        )
                    }
                }

                "CONTENT" -> {
                    // Shows a fixed localized "accessed" status and clears any start drawable on
                    // the status view.
                    activityDescription.text = eventData.fileName + " (" + eventData.className + ")"
                    activityStatus.text = itemView.context.getLocalizedString(R.string.resourceAccessed)
                    activityStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

                "BOOK", "EBOOK" -> {
                    activityDescription.text = eventData.ebookName
                    // A missing page count is passed to the template as 0.
                    activityStatus.text = itemView.context.getLocalizedFormattedString(
                        R.string.activityEbookTemplate,
                        eventData.pageAccessCount ?: 0
                    )
                }

                "ASSIGNMENT" -> {
                    activityDescription.text = eventData.assignmentName
                    activityStatus.text = eventSubType
                    // Add red circle drawable start (Missed)
                    if (eventSubType == "Missed")
                        // Marks only the "Missed" subtype with the red dot.
                        activityStatus.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_status_red_dot,
                            0,
                            0,
                            0
                        )
                }

                "TESTPAPER" -> {
                    val testpaperName = eventData.testpaperName
                    // Prefers subjectName and falls back to the subject field when subjectName is
                    // missing.
                    val subjectName = if (isNotNull(eventData.subjectName)) eventData.subjectName
                    else eventData.subject

                    activityDescription.text = "$testpaperName ($subjectName)"

                    // Marks are rounded with roundToInt before formatting, so 17.5 out of 25.0 is
                    // shown as 18 and 25.
                    if (isNotNull(eventData.obtainedMarks)) {
                        activityStatus.text = itemView.context.getLocalizedFormattedString(
                            R.string.testpaperMarksTemplate,
                            eventData.obtainedMarks?.roundToInt(),
                            eventData.fullMarks?.roundToInt()
                        )
                    } else {
                        // Without obtained marks, the status view is toggled off through ViewUtil
                        // instead of being given text.
                        ViewUtil.toggleView(activityStatus, false, false)
                    }
                    activityStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

                "TESTPAPER_CREDITS" -> {
                    // Reads as amount, localized credits label and capitalized subtype, with a
                    // trailing space, for example "50 <label> Earned ".
                    activityDescription.text =
                        "${eventData.creditAmount} ${itemView.context.getLocalizedString(R.string.testPapersCredts)} ${eventSubType.capitalize()} "
                    // The remarks field becomes the status line, and any start drawable is
                    // cleared.
                    activityStatus.text = eventData.remarks
                    activityStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

                "TUTOR_CREDITS" -> {
                    activityDescription.text =
                        "${eventData.creditAmount} ${itemView.context.getLocalizedString(R.string.tutorCredits)} ${eventSubType.capitalize()} "
                    activityStatus.text = eventData.remarks
                    activityStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }
    }
}
