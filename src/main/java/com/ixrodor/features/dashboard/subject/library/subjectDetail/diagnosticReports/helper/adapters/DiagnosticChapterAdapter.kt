/*
 * Shows one row per chapter with its name, an image, a completion percentage and a mastery score.
 * Tapping anywhere on the row emits that ChapterPojo on signal. Every bind rewrites all four views
 * and the listener, so a recycled holder carries nothing over from its previous chapter. The
 * adapter keeps default item IDs and view types, so any holder can serve any position.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.helper.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixrodor.api.ApiUtils
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.formatPercent
import com.ixrodor.utils.formatScore
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

@StabilityInferred(parameters = 0)
class DiagnosticChapterAdapter(val chapters: List<ChapterPojo>) :
    RecyclerView.Adapter<DiagnosticChapterAdapter.DiagnosticChapterViewHolder>() {

    /**
     * An empty interface; the view holder implements it but no code here reads it.
     */
    interface InteractiveVideoChapterItemView {}

    inner class DiagnosticChapterViewHolder(view: View) :
        RecyclerView.ViewHolder(view), InteractiveVideoChapterItemView {
        val itemLayout: ConstraintLayout = itemView.findViewById(R.id.clDiagnosticItem)
        val testSubject: TextView = itemView.findViewById(R.id.tvTestSubject)
        val completed: TextView = itemView.findViewById(R.id.tvCompleted)
        val mastery: TextView = itemView.findViewById(R.id.tvMastery)
        val subjectIcon: ImageView = itemView.findViewById(R.id.ivTestSubject)
    }

    /**
     * Typed as Any, although only ChapterPojo values are emitted, so subscribers must cast.
     */
    val signal = Signal<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiagnosticChapterViewHolder {
        val view = ApiUtils.inflateView(
            parent,
            "parent",
            R.layout.chapter_diagnostic_item,
            parent,
            false
        )
        return DiagnosticChapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: DiagnosticChapterViewHolder, position: Int) {
        val chapter = chapters[position]

        holder.testSubject.text = chapter.chapterName
        // If photoUrl is null, Kotlin's toString yields the text "null", which is then passed to
        // toAssetUrl.
        holder.itemView.context.loadImage(
            chapter.photoUrl.toString().toAssetUrl(),
            holder.subjectIcon,
            true,
            R.drawable.no
        )

        // Completion and mastery go through separate helpers: a percentage for completion and a
        // score for mastery.
        holder.completed.text = formatPercent(
            holder.itemView.context,
            chapter.completion
        )

        holder.mastery.text = formatScore(holder.itemView.context, chapter.mastery)

        // The listener sits on the whole row layout and is replaced on each bind, so it captures
        // the chapter for this position.
        holder.itemLayout.setOnClickListener {
            signal.emit(chapter)
        }
    }

    override fun getItemCount(): Int {
        return chapters.size
    }
}
