/*
 * Lists books in a RecyclerView and passes the book of a tapped row to onClick. Rows are inflated
 * from activity_ebook_item, and bindTo fills the title from bookName and puts the click listener
 * on the row's container.
 */
package com.ixrodor.features.parentDashboard.activity.activityEbook.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R

class ActivityEbookAdapter(
    val ebooks: List<ActivityEbookPojo>,
    val onClick: (ActivityEbookPojo) -> Unit
) : RecyclerView.Adapter<ActivityEbookAdapter.ActivityEbookViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ActivityEbookViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.activity_ebook_item, parent, false)
    )
    override fun getItemCount() = ebooks.size
    /**
     * position indexes ebooks directly, so the list must not change size without the adapter being
     * notified.
     */
    override fun onBindViewHolder(holder: ActivityEbookViewHolder, position: Int) {
        holder.bindTo(ebooks[position])
    }
    inner class ActivityEbookViewHolder(view: View): RecyclerView.ViewHolder(view), ActivityEbookItemView {
        val ebookIcon: ImageView = itemView.findViewById(R.id.ivEbookIcon)
        val titleView: TextView = itemView.findViewById(R.id.tvEbookTitle)
        val containerView: ConstraintLayout = itemView.findViewById(R.id.clEbook)
        fun bindTo(ebook: ActivityEbookPojo) {
            // The listener is replaced on each bind, so a recycled holder reports the book at its
            // new position and not the one it showed before.
            containerView.setOnClickListener {
                onClick(ebook)
            }
            titleView.text = ebook.bookName
        }
    }
    interface ActivityEbookItemView
}
