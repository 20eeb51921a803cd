/*
 * Lists chapters in a RecyclerView, one row per chapter, and passes the chapter of a tapped row to
 * the onClick callback. onCreateViewHolder inflates a row, and onBindViewHolder hands the chapter
 * at that position to bindTo, which sets the title and the click listener.
 */
package com.ixrodor.features.parentDashboard.activity.activityEbook.activityEbookChapters.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.features.parentDashboard.activity.activityEbook.helper.ActivityEbookChapterPojo

class ActivityEbookChapterAdapter(
    val chapters: List<ActivityEbookChapterPojo>,
    val onClick: (ActivityEbookChapterPojo) -> Unit
) : RecyclerView.Adapter<ActivityEbookChapterAdapter.ActivityEbookChapterViewHolder>() {
    /**
     * Chapter rows use the same activity_ebook_item layout as the book list. attachToRoot is false
     * because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ActivityEbookChapterViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.activity_ebook_item, parent, false)
    )
    override fun getItemCount() = chapters.size
    override fun onBindViewHolder(holder: ActivityEbookChapterViewHolder, position: Int) {
        holder.bindTo(chapters[position])
    }
    inner class ActivityEbookChapterViewHolder(view: View): RecyclerView.ViewHolder(view), ActivityEbookChapterItemView {
        val titleView: TextView = itemView.findViewById(R.id.tvEbookTitle)
        val containerView: ConstraintLayout = itemView.findViewById(R.id.clEbook)
        fun bindTo(chapter: ActivityEbookChapterPojo) {
            // The listener is set again on every bind, so a recycled row reports the chapter it
            // now shows. A null chapterName leaves the title empty.
            containerView.setOnClickListener {
                onClick(chapter)
            }
            titleView.text = chapter.chapterName
        }
    }
    interface ActivityEbookChapterItemView
}
