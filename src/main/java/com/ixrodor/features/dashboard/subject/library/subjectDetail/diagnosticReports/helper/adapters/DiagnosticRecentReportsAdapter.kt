/*
 * Lists diagnostic reports, each as a video title plus a small coloured indicator chosen from the
 * rounded mastery. It has no click handling or signal, so rows are display only. Like
 * ChapterMasteryAdapter, it returns positions as both stable IDs and view types. That keeps each
 * holder tied to one position, which matters because low-mastery rows leave the indicator unset.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.helper.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.ixrodor.api.ApiUtils
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.helper.pojos.DiagnosticReportPojo
import com.ixrodor.utils.loadDrawable

import kotlin.math.roundToInt

@StabilityInferred(parameters = 0)
class DiagnosticRecentReportsAdapter(val reports: List<DiagnosticReportPojo>) :
    RecyclerView.Adapter<DiagnosticRecentReportsAdapter.DiagnosticRecentReportViewHolder>() {

    /**
     * The stable IDs come from getItemId and equal the positions.
     */
    init {
        setHasStableIds(true)
    }

    interface DiagnosticRecentReportItemView {}

    inner class DiagnosticRecentReportViewHolder(view: View) :
        RecyclerView.ViewHolder(view), DiagnosticRecentReportItemView {
        /**
         * This ImageView only gets a drawable for mastery of 90 or more.
         */
        val indicator: ImageView = itemView.findViewById(R.id.ivReportIndicator)
        val title: TextView = itemView.findViewById(R.id.tvReportTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiagnosticRecentReportViewHolder {
        val view = ApiUtils.inflateView(
            parent,
            "parent",
            R.layout.single_report_item,
            parent,
            false
        )
        return DiagnosticRecentReportViewHolder(view)
    }

    override fun onBindViewHolder(holder: DiagnosticRecentReportViewHolder, position: Int) {
        val report = reports[position]

        holder.title.text = report.videoTitle

        // A rounded value of 100 or more gets the success circle, and 90 to 99 gets the warning
        // circle. Anything else, including null (treated as 0) or 89.4 (rounded to 89), returns
        // without touching the indicator, which keeps whatever the layout inflated. The return
        // ends onBindViewHolder, and since this is its last statement nothing is skipped.
        when (report.mastery?.roundToInt() ?: 0) {
            in 100..Int.MAX_VALUE -> {
                loadDrawable(
                    holder.itemView.context,
                    R.drawable.small_circle_success,
                    holder.indicator,
                    false
                )
            }
            in 90..99 -> {
                loadDrawable(
                    holder.itemView.context,
                    R.drawable.small_circle_warning,
                    holder.indicator,
                    false
                )
            }
            else -> return
        }
    }

    override fun getItemCount(): Int {
        return reports.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Because every position has its own view type, a holder is only reused for the same position.
     * An indicator left unset never shows another report's circle.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
