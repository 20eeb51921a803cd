/*
 * Builds one row per report with a mastery label, a matching icon, a formatted interaction date
 * and two action icons. onBindViewHolder sorts the rounded mastery into complete, adequate or
 * inadequate, or into a waiting or calculating state when mastery is -2. Both icon listeners feed
 * clickSignal, which is the only way rows talk to the rest of the app. Some views are toggled off
 * during binding and never toggled back on. Stable IDs and per-position view types keep each
 * holder tied to a single position.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.chapterReport.reportDetail.helper

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.divider.MaterialDivider
import com.ixrodor.api.ApiUtils
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ReportPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.loadDrawable

import kotlin.math.roundToInt

/**
 * Lists a chapter's reports, one row each. Tapping a row's report icon emits that ReportPojo on
 * signal.
 * The report icon pairs it with false (view the report), the download icon with true (download it).
 */
@StabilityInferred(parameters = 0)
class ChapterMasteryAdapter(val reports: List<ReportPojo>) :
    RecyclerView.Adapter<ChapterMasteryAdapter.ChapterMasteryViewHolder>() {

    /**
     * IDs come from getItemId, which returns the position, so an ID is only as stable as the list
     * order.
     */
    init {
        setHasStableIds(true)
    }

    interface ChapterMasteryItemView {}

    /**
     * Looks up its six views once, when the holder is created. rootView is kept so binding can
     * reach a Context.
     */
    inner class ChapterMasteryViewHolder(val rootView: View) :
        RecyclerView.ViewHolder(rootView), ChapterMasteryItemView {
        val masteryIcon: ImageView = itemView.findViewById(R.id.ivMasteryIcon)
        val masteryText: TextView = itemView.findViewById(R.id.tvMastery)
        val masteryDate: TextView = itemView.findViewById(R.id.tvMasteryDate)
        val reportIcon: ImageView = itemView.findViewById(R.id.ivMasteryReport)
        val downloadIcon: ImageView = itemView.findViewById(R.id.ivMasteryDownload)
        val divider: MaterialDivider = itemView.findViewById(R.id.dividerMasteryDetail)
    }

    /**
     * Both action icons emit on this signal. A subscriber tells viewing from downloading only by
     * the Boolean.
     */
    val clickSignal = Signal<Pair<ReportPojo, Boolean>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterMasteryViewHolder {
        // viewType is not used here, even though getItemViewType gives each position its own type.
        val view = ApiUtils.inflateView(
            parent,
            "parent",
            R.layout.mastery_detail_item,
            parent,
            false
        )
        return ChapterMasteryViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChapterMasteryViewHolder, position: Int) {
        val report = reports[position]
        // A mastery of -2 marks a report whose mastery is not available yet
        val isInProgress = -2.0 == report.mastery

        // Only an exact -2.0 counts as in progress. A null mastery takes this branch, rounds to 0
        // and shows as inadequate.
        if (!isInProgress) {
            // The bands are: rounded value 100 or more is complete, 90 to 99 is adequate, and
            // anything else, including negatives and null, is inadequate. For example, 89.5 rounds
            // to 90 and is adequate, while 99.6 rounds to 100 and is complete. A NaN mastery makes
            // roundToInt throw.
            holder.masteryText.text = when (report.mastery?.roundToInt() ?: 0) {
                in 100..Int.MAX_VALUE -> R.string.completeMastery
                in 90..99 -> R.string.adequateMastery
                else -> R.string.inadequateMastery
            }.let {
                getLocalizedString(
                    holder.rootView.context,
                    it,
                    null
                )
            }
            // These bands repeat the label bands above, so both when blocks must change together.
            loadDrawable(
                holder.rootView.context,
                when (report.mastery?.roundToInt() ?: 0) {
                    in 100..Int.MAX_VALUE -> R.drawable.ic_complete_mastery_icon
                    in 90..99 -> R.drawable.ic_adeuate_mastery_icon
                    else -> R.drawable.ic_inadequate_mastery_icon
                },
                holder.masteryIcon,
                false
            )
        } else {
            // While in progress, both action icons are toggled with false, so the row offers no
            // view or download taps.
            ViewUtil.toggleView(holder.reportIcon, false, false)
            ViewUtil.toggleView(holder.downloadIcon, false, false)
            // Only a quizTime of exactly 0.0 shows the waiting state. Any other value shows the
            // calculating state.
            if (0.0 == report.quizTime) {
                holder.masteryText.text =
                    getLocalizedString(holder.rootView.context, R.string.waitingMastery, null)
                loadDrawable(
                    holder.rootView.context,
                    R.drawable.ic_waiting_mastery,
                    holder.masteryIcon,
                    false
                )
            } else {
                holder.masteryText.text =
                    getLocalizedString(holder.rootView.context, R.string.calculateMastery, null)
                loadDrawable(
                    holder.rootView.context,
                    R.drawable.ic_not_completed,
                    holder.masteryIcon,
                    false
                )
            }
        }

        report.interactionDate.let {
            holder.masteryDate.text =
                InteractionDateTimeUtil.formatDateByStyle(it, "fullDateTime")
        }

        // Listeners are replaced on every bind, so each one captures the report at the position
        // just bound.
        holder.reportIcon.setOnClickListener { clickSignal.emit(Pair(report, false)) }
        // The download icon asks for the report's PDF
        holder.downloadIcon.setOnClickListener { clickSignal.emit(Pair(report, true)) }

        // Only the last row has its divider toggled off. As with the icons, nothing re-enables it.
        if (reports.lastIndex == position) {
            ViewUtil.toggleView(holder.divider, false, false)
        }
    }

    override fun getItemCount(): Int = reports.size

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, and RecyclerView reuses holders only within a view
     * type. A holder whose icons or divider were toggled off is therefore never rebound to another
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
