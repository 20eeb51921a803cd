/*
 * Shows the parent dashboard's activity timeline, with one row per event, a title with a count, a
 * coloured type card and dot, and a nested list of the event's parameters. Each bind builds a new
 * DetailedActivitiesEventParameterRecyclerAdapter for the nested list and passes it the raw type
 * and a formatted subtype. Expand and collapse state lives in the file-level expanded variable.
 * Each view holder subscribes once to the boolean signal, which sets that variable and swaps the
 * visible views. Bind also applies the current value, so rows that are created or rebound later
 * match the state the signal last set.
 */
package com.ixrodor.features.parentDashboard.activity.recentActivities.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.features.parentDashboard.activity.helper.pojos.EventsPojo
import com.ixrodor.features.parentDashboard.activity.recentActivities.helper.DetailedActivityHelper
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ResourceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.capitalize
import com.ixrodor.utils.formatUnderscoreTitle

/**
 * The signal passed here is the one that every row holder subscribes to for expand and collapse.
 */
class DetailedActivitiesEventsRecyclerAdapter(
    val events: ArrayList<EventsPojo>, val signal: Signal<Boolean>
) : RecyclerView.Adapter<DetailedActivitiesEventsRecyclerAdapter.DetailedActivityEventViewHolder>() {
    inner class DetailedActivityEventViewHolder(
        itemView: View, signal: Signal<Boolean>
    ) : RecyclerView.ViewHolder(itemView), DetailedActivityViewBind {
        val statusDot: ImageView = itemView.findViewById(R.id.ivStatusDot)
        val descriptionList: RecyclerView = itemView.findViewById(R.id.rvActivityDescription)
        val title: TextView = itemView.findViewById(R.id.tvActivityTitle)
        val timelineBottom: View = itemView.findViewById(R.id.vTimelineBottom)
        val typeCard: MaterialCardView = itemView.findViewById(R.id.mcTypeCard)
        val typeLabel: TextView = itemView.findViewById(R.id.tvActivityType)
        /**
         * Holders are reused across positions, so this flag keeps each holder from adding a second
         * handler to the signal.
         */
        var signalConnected = false
    }

    interface DetailedActivityViewBind {

    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DetailedActivityEventViewHolder {
        return DetailedActivityEventViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.daily_activity_item_layout, parent, false),
            signal
        )
    }

    override fun getItemCount() = events.size

    /**
     * Binding order matters: the title and nested list come first, then expand state, then
     * per-type styling, then the timeline tail.
     */
    override fun onBindViewHolder(holder: DetailedActivityEventViewHolder, position: Int) {
        holder.apply {
            val eventData = events[position]
            // Credit events count the total credits, with missing amounts as 0, so amounts of 20,
            // null and 30 give 50. Other events count their parameters, so three entries give 3.
            val subTypeCount = if (eventData.event?.type == "TESTPAPER_CREDITS"
                || eventData.event?.type == "TUTOR_CREDITS"
            ) {
                eventData.parameters.sumOf { it.creditAmount ?: 0 }
            } else eventData.parameters.size

            // The title combines the count with the type and status labels that
            // DetailedActivityHelper derives from the event.
            title.text = itemView.context.getLocalizedFormattedString(
                R.string.activityTypeSubTypeWithCount,
                subTypeCount,
                DetailedActivityHelper.typeLabel(eventData.event, itemView.context),
                DetailedActivityHelper.statusLabel(eventData.event, itemView.context)
            )
            // This label stays only for types that do not set their own below, such as VIDEO and
            // BOOK.
            typeLabel.text = eventData.serviceName.capitalize()
            val eventType = eventData.event?.type ?: ""
            // A missing type or subtype becomes an empty string, so the nested adapter matches no
            // type branch.
            val eventSubType = eventData.event?.subType?.let { it.formatUnderscoreTitle() } ?: ""

            // A new nested adapter and layout manager are attached on every bind, so the inner
            // list always reflects this position's parameters.
            val adapter = DetailedActivitiesEventParameterRecyclerAdapter(
                eventType,
                eventData.parameters,
                eventSubType
            )
            descriptionList.adapter = adapter
            descriptionList.layoutManager = LinearLayoutManager(itemView.context)

            // Collapse/expand behaviour
            if (!signalConnected) {
                // Sets the flag before connecting, so a rebind of this holder cannot subscribe
                // again.
                signalConnected = true
                // The handler writes the shared expanded value and updates this holder's views.
                // Collapsed shows only the title, and expanded shows the type card and parameter
                // list instead.
                signal.connect {
                    expanded = it
                    ViewUtil.toggleView(title, !it, false)
                    ViewUtil.toggleView(typeCard, it, false)
                    ViewUtil.toggleView(descriptionList, it, false)
                }
            }
            // Applies the current shared state on every bind, which covers holders created after
            // the signal last fired.
            ViewUtil.toggleView(title, !expanded, false)
            ViewUtil.toggleView(typeCard, expanded, false)
            ViewUtil.toggleView(descriptionList, expanded, false)

            // Different status drawables/labels based on type
            when (eventData.event?.type) {
                "CHATROOM" -> {
                    statusDot.setImageResource(R.drawable.ic_chatroom_dot)
                    typeCard.setCardBackgroundColor(
                        getCompatColor(R.color.chatroomDot, itemView.context)
                    )
                    typeLabel.text = DetailedActivityHelper.localize(
                        itemView.context,
                        "Ruang Obrolan",
                        "CHATROOM".capitalize()
                    )
                }

                "SESSION" -> {
                    statusDot.setImageResource(R.drawable.ic_session_dot)
                    typeCard.setCardBackgroundColor(
                        getCompatColor(R.color.sessionDot, itemView.context)
                    )
                    typeLabel.text = DetailedActivityHelper.localize(
                        itemView.context,
                        "Sesi",
                        "SESSION".capitalize()
                    )
                }

                "VIDEO" -> {
                    statusDot.setImageResource(R.drawable.ic_ivy_dot)
                    typeCard.setCardBackgroundColor(
                        getCompatColor(R.color.videoDot, itemView.context)
                    )
                }

                "BOOK", "EBOOK" -> {
                    statusDot.setImageResource(R.drawable.ic_ebook_dot)
                    typeCard.setCardBackgroundColor(
                        getCompatColor(R.color.ebookDot, itemView.context)
                    )
                }

                "ASSIGNMENT" -> {
                    statusDot.setImageResource(R.drawable.ic_assignment_dot)
                    typeCard.setCardBackgroundColor(
                        getCompatColor(R.color.assignmentDot, itemView.context)
                    )
                    typeLabel.text = DetailedActivityHelper.localize(
                        itemView.context,
                        "Tugas",
                        "ASSIGNMENT".capitalize()
                    )
                }

                "TESTPAPER_CREDITS", "TUTOR_CREDITS" -> {
                    // Both credit types reuse the chatroom dot and colour and share a single
                    // credits label.
                    statusDot.setImageResource(R.drawable.ic_chatroom_dot)
                    typeCard.setCardBackgroundColor(
                        getCompatColor(R.color.chatroomDot, itemView.context)
                    )
                    typeLabel.text = DetailedActivityHelper.localize(
                        itemView.context,
                        "Kredit",
                        "CREDITS".capitalize()
                    )
                }

                "TESTPAPER" -> {
                    statusDot.setImageResource(R.drawable.ic_testpaper_dot)
                    typeCard.setCardBackgroundColor(
                        getCompatColor(R.color.testpaperDot, itemView.context)
                    )
                    typeLabel.text = DetailedActivityHelper.localize(
                        itemView.context,
                        "Lembar Ujian",
                        "TESTPAPER".capitalize()
                    )
                }

                "CONTENT" -> {
                    // Content events reuse the test paper dot and colour, with their own resource
                    // label.
                    statusDot.setImageResource(R.drawable.ic_testpaper_dot)
                    typeCard.setCardBackgroundColor(
                        getCompatColor(R.color.testpaperDot, itemView.context)
                    )
                    typeLabel.text = DetailedActivityHelper.localize(
                        itemView.context,
                        "Materi Telah",
                        "RESOURCE".capitalize()
                    )
                }
            }

            // Only the last row, and only while collapsed, hides the bottom connector. With 5
            // events, position 4 hides it when collapsed and shows it when expanded.
            if (position == events.size - 1 && !expanded) {
                timelineBottom.visibility = View.GONE
            } else timelineBottom.visibility = View.VISIBLE
        }
    }
}
