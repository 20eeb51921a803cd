/*
 * Shows recent-activity entries as timeline rows. Each bind casts its element to
 * RecentActivityTempPojo, joins the count and text into one title, picks a dot drawable from the
 * type, and hides the bottom connector only on the final row. The list is read on every bind, so
 * changes to it need an adapter notification.
 */
package com.ixrodor.features.parentDashboard.activity.helper.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.features.parentDashboard.activity.helper.pojos.RecentActivityTempPojo
import com.ixrodor.utils.ViewUtil

class ParentActivityRecentAdapter(val items: List<Any?>) :
    RecyclerView.Adapter<ParentActivityRecentAdapter.ParentActivityRecentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentActivityRecentViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(
            R.layout.recent_activity_item,
            parent,
            false
        )
        return ParentActivityRecentViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: ParentActivityRecentViewHolder, position: Int) {
        val viewHolder = holder
        // A null element, or one of another type, throws here because the cast is non-nullable.
        val item = this.items[position] as RecentActivityTempPojo
        val isLastItem = position == this.items.size - 1

        // A count of 3 with text "sessions" gives the title "3 sessions".
        viewHolder.titleView.text = "${item.count} ${item.text}"

        // The bottom line is shown again on every other row because a recycled holder may still be
        // hidden from an earlier last row.
        if (isLastItem) {
            ViewUtil.toggleView(viewHolder.timelineBottom, false, false)
        } else {
            viewHolder.timelineBottom.visibility = View.VISIBLE
        }

        // Unknown or null types fall back to the chatroom dot, which the credit types also use,
        // and TESTPAPER and CONTENT share one dot.
        viewHolder.statusDot.setImageResource(
            when (item.type) {
                "TUTOR_CREDITS", "CHATROOM", "TESTPAPER_CREDITS" -> R.drawable.ic_chatroom_dot
                "SESSION" -> R.drawable.ic_session_dot
                "EBOOK" -> R.drawable.ic_ebook_dot
                "VIDEO" -> R.drawable.ic_ivy_dot
                "ASSIGNMENT" -> R.drawable.ic_assignment_dot
                "TESTPAPER" -> R.drawable.ic_testpaper_dot
                "CONTENT" -> R.drawable.ic_testpaper_dot
                else -> R.drawable.ic_chatroom_dot
            }
        )
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    interface ParentActivityRecentItemView

    inner class ParentActivityRecentViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), ParentActivityRecentItemView {
        val statusDot: ImageView = itemView.findViewById(R.id.ivStatusDot)
        val titleView: TextView = itemView.findViewById(R.id.tvActivityTitle)
        val timelineBottom: View = itemView.findViewById(R.id.vTimelineBottom)
    }
}
