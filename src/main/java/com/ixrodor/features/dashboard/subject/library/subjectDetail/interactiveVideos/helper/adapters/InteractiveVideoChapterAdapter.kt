/*
 * Fills one chapter_item row per ChapterPojo with the chapter's name, icon and a line summing up
 * its topics and videos. In freemium mode the row also gets a label counting the chapter's active
 * videos. onCreateViewHolder inflates a row, and the holder looks up its views once.
 * onBindViewHolder then fills those views for a position and sets a click listener that emits the
 * shown chapter on clickSignal, which is how a tap reaches the host.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.helper.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.divider.MaterialDivider
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

@StabilityInferred(parameters = 0)
class InteractiveVideoChapterAdapter(
    private val chapters: List<ChapterPojo>,
    private val freemiumMode: Boolean
) :
    RecyclerView.Adapter<InteractiveVideoChapterAdapter.InteractiveVideoChapterViewHolder>() {

    /**
     * Each tap on a row emits that row's ChapterPojo here, typed as Any.
     */
    val clickSignal = Signal<Any>()

    interface InteractiveVideoChapterItemView

    inner class InteractiveVideoChapterViewHolder(view: View) :
        RecyclerView.ViewHolder(view),
        InteractiveVideoChapterItemView {
        val chapterLayout: ConstraintLayout = itemView.findViewById(R.id.clChapterItem)
        private val dividerView: MaterialDivider = itemView.findViewById(R.id.dividerChapterItem)
        val nameView: TextView = itemView.findViewById(R.id.tvChapterName)
        val detailView: TextView = itemView.findViewById(R.id.tvChapterDetail)
        val freemiumView: TextView = itemView.findViewById(R.id.tvChapterFreemium)
        val iconView: ImageView = itemView.findViewById(R.id.ivChapterIcon)
    }

    override fun onBindViewHolder(holder: InteractiveVideoChapterViewHolder, position: Int) {
        with(holder) {
            // position comes from RecyclerView and lies within chapters, because getItemCount
            // reports the size of the same list.
            val chapter = chapters[position]
            nameView.text = chapter.chapterName
            val isActive = chapter.isChapterActive
            val context = itemView.context
            val photoUrl = "${chapter.photoUrl}".toAssetUrl()
            context.loadImage(photoUrl, iconView, true, R.drawable.no)
            // topicCount stays null when the chapter has no topics list, and a null topics list
            // also leaves both video counters at zero.
            val topicCount = chapter.topics?.count()
            // Both counters are locals, so each bind starts from zero and a recycled holder
            // carries no count over from its previous chapter.
            var videosCount = 0
            var freemiumVideosCount = 0
            chapter.topics?.forEach {
                // A topic with a null videos list adds nothing; for example, topics holding 2,
                // null and 1 videos give videosCount 3.
                videosCount += it.videos?.count() ?: 0
                // Only freemium users see how many of the chapter's videos are free
                if (freemiumMode) {
                    it.videos?.forEach { video ->
                        if (video.isActive == true) freemiumVideosCount++
                    }
                }
            }
            // The freemium label is shown with its count when at least one video is free, and
            // hidden otherwise.
            if (freemiumVideosCount > 0) {
                freemiumView.apply {
                    text = itemView.context.getLocalizedFormattedString(
                        R.string.containsXFreemiumVideos,
                        freemiumVideosCount
                    )
                    ViewUtil.toggleView(this, true, false)
                }
            } else {
                // Setting GONE on every bind without free videos clears a label that a recycled
                // row may still show from an earlier chapter.
                freemiumView.visibility = View.GONE
            }
            // The plural string is chosen only above one. A null or zero topicCount selects
            // R.string.xTopic, as does 1, while 2 selects R.string.xTopics; the raw topicCount is
            // still passed as the format argument.
            val topics = itemView.context.getLocalizedFormattedString(
                if ((topicCount ?: 0) > 1) R.string.xTopics else R.string.xTopic,
                topicCount
            )
            val videos = itemView.context.getLocalizedFormattedString(
                if (videosCount > 1) R.string.xVideos else R.string.xVideo,
                videosCount
            )
            // The two already formatted phrases are joined by R.string.chapterDetailBullets, for
            // example the xTopics text for 2 and the xVideos text for 3.
            val detail = itemView.context.getLocalizedFormattedString(
                R.string.chapterDetailBullets,
                topics,
                videos
            )
            detailView.text = detail

            // Each bind replaces the previous listener, so a recycled row emits the chapter it
            // shows now rather than one it showed before.
            chapterLayout.setOnClickListener {
                clickSignal.emit(chapter)
            }
        }
    }


    /**
     * viewType is ignored and every row uses chapter_item, inflated without attaching so that
     * RecyclerView adds it to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InteractiveVideoChapterViewHolder =
        InteractiveVideoChapterViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.chapter_item,
                parent,
                false
            )
        )

    /**
     * chapters is read on each call, and the adapter has no method that changes it.
     */
    override fun getItemCount(): Int = chapters.count()
}
