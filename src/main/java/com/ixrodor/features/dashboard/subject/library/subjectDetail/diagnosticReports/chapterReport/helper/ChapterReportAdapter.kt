/*
 * A RecyclerView adapter that shows one row per VideoPojo with its title. Rows whose isActive flag
 * is false are dimmed. Clicking a row emits that row's VideoPojo through itemClicks.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.chapterReport.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.signal.Signal

@StabilityInferred(parameters = 0)
class ChapterReportAdapter(private val items: ArrayList<VideoPojo>) :
    RecyclerView.Adapter<ChapterReportAdapter.ChapterReportViewHolder>() {
    /**
     * Each click emits the bound VideoPojo typed as Any, so subscribers have to cast it back.
     */
    val itemClicks = Signal<Any>()

    interface ChapterReportItemView

    inner class ChapterReportViewHolder(view: View) : RecyclerView.ViewHolder(view),
        ChapterReportItemView {
        val title: TextView = itemView.findViewById(R.id.tvReportTitle)
        val container: ConstraintLayout = itemView.findViewById(R.id.clChapterReport)
    }

    override fun onBindViewHolder(holder: ChapterReportViewHolder, position: Int) {
        val videoPojo = items[position]
        holder.title.text = videoPojo.videoTitle

        // Only an explicit false dims the row, and null counts as active. Both branches set alpha
        // because holders are reused, so a recycled row would otherwise keep 0.5.
        if (videoPojo.isActive == false) {
            holder.container.alpha = 0.5f
        } else {
            holder.container.alpha = 1f
        }

        // The listener is replaced on every bind, so a recycled row emits its current item rather
        // than an old one.
        holder.container.setOnClickListener {
            itemClicks.emit(videoPojo)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ChapterReportViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.chapter_report_item, parent, false)
        return ChapterReportViewHolder(itemView)
    }

    override fun getItemCount(): Int = items.size
}
