/*
 * Lists videos to continue watching, one continue_watching_item card per ContinueWatchingPojo.
 * Each card shows the video title, chapter name, thumbnail, a localized label and the duration
 * when it can be formatted. onCreateViewHolder inflates the card, and the holder looks up its
 * views once. onBindViewHolder fills those views and sets a tap listener that emits the shown item
 * on clickSignal.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.helper.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.helper.pojos.ContinueWatchingPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

/**
 * The label is localized through the context passed here, while the thumbnail is loaded through
 * each row's own context.
 */
@StabilityInferred(parameters = 0)
class InteractiveVideoWatchingAdapter(
    private val context: Context,
    private val items: List<ContinueWatchingPojo>
) :
    RecyclerView.Adapter<InteractiveVideoWatchingAdapter.InteractiveVideoWatchingViewHolder>() {

    /**
     * Each tap emits the tapped ContinueWatchingPojo here, typed as Any.
     */
    val clickSignal = Signal<Any>()
    interface InteractiveVideoWatchingItemView

    inner class InteractiveVideoWatchingViewHolder(view: View) :
        RecyclerView.ViewHolder(view),
        InteractiveVideoWatchingItemView {
        val cardView: CardView = itemView.findViewById(R.id.cvContinueWatching)
        val chapterNameView: TextView = itemView.findViewById(R.id.tvChapterName)
        val videoTitleView: TextView = itemView.findViewById(R.id.tvVideoTitle)
        val timeView: TextView = itemView.findViewById(R.id.tvVideoTime)
        val continueLabelView: TextView = itemView.findViewById(R.id.continueWatching)
        val thumbnailView: ImageView = itemView.findViewById(R.id.ivCard)
    }

    override fun onBindViewHolder(holder: InteractiveVideoWatchingViewHolder, position: Int) {
        with(holder) {
            val item = items[position]
            videoTitleView.text = item.videoTitle
            chapterNameView.text = item.chapterName
            itemView.context.loadImage(
                "${item.thumbnailUrl}".toAssetUrl(),
                thumbnailView,
                true,
                null
            )
            continueLabelView.text = context.getLocalizedString(R.string.continueWatching)


            // A null result hides the time view, and any other string is shown as the duration.
            val timeString = InteractionDateTimeUtil.formatMinutesSeconds(item.videoDuration)
            timeView.apply {
                if (timeString == null) ViewUtil.toggleView(this, false, false)
                else {
                    text = timeString
                    // Visibility is set back to VISIBLE on every bind that has a time, because a
                    // recycled holder may still have the view hidden from an item without one.
                    visibility = View.VISIBLE
                }
            }

            // Each bind replaces the previous listener, so a tap emits the item the card shows
            // now.
            cardView.setOnClickListener {
                clickSignal.emit(item)
            }
        }
    }


    /**
     * viewType is ignored and every card uses continue_watching_item, inflated without attaching
     * so that RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InteractiveVideoWatchingViewHolder =
        InteractiveVideoWatchingViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.continue_watching_item,
                parent,
                false
            )
        )

    /**
     * items is read on each call, and the adapter offers no way to change it.
     */
    override fun getItemCount(): Int = items.count()

}
