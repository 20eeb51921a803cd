/*
 * Binds each page-wise report row to a list item. The page name goes in one text view, and the
 * other shows either a localized "not accessed" text or a reformatted access date. Rows come
 * straight from the list passed to the constructor, which the adapter only reads.
 */
package com.ixrodor.features.parentDashboard.activity.activityEbook.activityEbookChapters.activityEbookChapterReport.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EbookChapterReportAdapter(private val reports: ArrayList<PageWiseReportPojo>) :
        RecyclerView.Adapter<EbookChapterReportAdapter.EbookChapterReportVIewHolder>() {

    interface EbookChapterReportItemView {
    }

    override fun onBindViewHolder(
            holder: EbookChapterReportVIewHolder,
            position: Int
    ) {
        val report = reports[position]
        holder.pageNumber.text = report.name

        // Only the exact text "Not Accessed" is treated as unread. Any other value must match the
        // input date pattern below.
        val dateText = if (report.accessedDate == "Not Accessed") {
            holder.pageNumber.context.getLocalizedString(R.string.notAccessed, null)
        } else {
            // Server timestamp is shown as a short date
            val modifiedDateOld: String = report.accessedDate.toString()
            // The input is month/day/year with 24-hour time, parsed with English rules. The output
            // drops the time and shows an abbreviated month, the day and the year.
            val dateFormat: DateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH)
            dateFormat.parse(modifiedDateOld)
            // parse throws on text that does not fit the pattern, and the !! assumes a non-null
            // date.
            val date: Date = dateFormat.parse(modifiedDateOld)!!
            // No locale is given here, so the month abbreviation follows the device's default
            // locale.
            val df: DateFormat = SimpleDateFormat("MMM d, yyyy")

            df.format(date)
        }
        holder.pageAccess.text = dateText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbookChapterReportVIewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_ebook_report_item, parent, false)
        return EbookChapterReportVIewHolder(
                view
        )
    }

    override fun getItemCount(): Int {
        return reports.size
    }

    /**
     * Looks up both text views once per inflated row, so binding only sets their text.
     */
    inner class EbookChapterReportVIewHolder(view: View) : RecyclerView.ViewHolder(view),
            EbookChapterReportItemView {
        val pageNumber: TextView = itemView.findViewById(R.id.tvPageNumber)
        val pageAccess: TextView = itemView.findViewById(R.id.tvPageAccess)
    }
}
