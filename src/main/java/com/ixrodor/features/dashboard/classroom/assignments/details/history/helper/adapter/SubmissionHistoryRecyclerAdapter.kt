/*
 * Shows submission history as rows, each with a reformatted date and a nested list of activities
 * drawn by SubmissionActivitiesRecyclerAdapter. The cookie, activity and click callback are handed
 * unchanged to each nested adapter, so a rich-text attachment click inside a row reaches this
 * adapter's onItemClick.
 */
package com.ixrodor.features.dashboard.classroom.assignments.details.history.helper.adapter

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.classroom.assignments.details.history.helper.pojo.SubmissionHistoryDataPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotNullOrEmpty
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class SubmissionHistoryRecyclerAdapter(
    private val items: List<Any>,
    private val cookie: SignedCookie,
    private val activity: FragmentActivity?,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<SubmissionHistoryRecyclerAdapter.HistoryViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.history_item_layout, parent, false)
        return HistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // Every item must be a SubmissionHistoryDataPojo, or this cast throws ClassCastException.
        val history = items[position] as SubmissionHistoryDataPojo

        // The date is read from its leading yyyy-MM-dd text. One that has none, or a missing date,
        // is shown as it came.
        val date = history.date ?: ""
        // Parsing with a ParsePosition returns null on failure instead of throwing. It reads only
        // the leading date, so text after the day, such as a time part, is ignored.
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val timezone = TimeZone.getDefault().id
        formatter.timeZone = TimeZone.getTimeZone(timezone)
        // Both formatters work in the device's default zone, so a parsed day is printed as the
        // same day. The month abbreviation follows the default locale.
        val outputFormatter = SimpleDateFormat("dd MMM yyyy")
        val parsedDate: Date? = formatter.parse(date, ParsePosition(0))
        val outputDate = parsedDate?.let { outputFormatter.format(it) } ?: date
        holder.dateLabel.text = outputDate
        if (history.activities.isNotNullOrEmpty()) {
            ViewUtil.toggleView(holder.activitiesList, true, false)
            with(holder.activitiesList) {
                layoutManager = LinearLayoutManager(context)
                // Each bind creates a new nested adapter for this entry's activities.
                adapter = SubmissionActivitiesRecyclerAdapter(
                    history.activities ?: emptyList(),
                    cookie, activity
                ) { onItemClick(it) }
            }
        } else {
            // Clearing the adapter stops a reused row from keeping the previous entry's
            // activities, even though the list is also hidden.
            holder.activitiesList.adapter = null
            holder.activitiesList.visibility = View.GONE
        }
    }

    interface SubmissionItemBind

    class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        SubmissionItemBind {
        val dateLabel: TextView = itemView.findViewById(R.id.tvDate)
        val activitiesList: RecyclerView = itemView.findViewById(R.id.rvActivities)
    }
}
