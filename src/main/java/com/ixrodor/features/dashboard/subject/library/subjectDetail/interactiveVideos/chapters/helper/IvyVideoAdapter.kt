/*
 * Shows a list of video cards and exposes each card's interactions through callbacks and a signal.
 * IvyVideoAdapter reads the user role from PreferenceUtil on every bind. The role decides whether
 * progress and mastery are shown, whether an inactive video is locked, and whether a Compose
 * download button is built. A card tap emits the video and role on videoSignal. The download
 * button reports selections through onVideoIdSelected and its pause signal through onPausePressed.
 * All download view models share one adapter-wide coroutine scope.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.api.Result
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.subject.ivy.IvyPlayerModel
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.ivy.components.downloadButton.IvyDownloadButton
import com.ixrodor.ivy.components.downloadButton.IvyDownloadViewModel
import com.ixrodor.ivy.signal.Signal as IvySignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.formatPercent
import com.ixrodor.utils.formatScoreDefault
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * onPausePressed defaults to a no-op, so the pause signal from the download button is dropped
 * unless a caller supplies a handler.
 */
class IvyVideoAdapter(
    videos: MutableList<VideoPojo>,
    val videoSignal: Signal<Any>,
    val showDownload: Boolean = false,
    val onPausePressed: (Pair<String?, IvySignal<Boolean>>) -> Unit = {},
    val onVideoIdSelected: (String) -> Unit
) : RecyclerView.Adapter<IvyVideoAdapter.IvyVideoViewHolder>() {

    // getItemCount and onBindViewHolder read this list directly. After replacing it, the caller
    // must notify the adapter itself.
    var videos: MutableList<VideoPojo> = videos
    // Runs on the main dispatcher under its own Job, and every IvyDownloadViewModel created in
    // onBindViewHolder is given this scope.
    private val scope = CoroutineScope(
        Dispatchers.Main + Job()
    )

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): IvyVideoViewHolder {
        return IvyVideoViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.video_card_item, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    // Every position gets its own view type. RecyclerView only reuses holders within the same
    // type, so a holder is never rebound to a different position.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    // Item ids equal positions, so an id follows the slot rather than the video. After a reorder,
    // the ids would attach to different videos.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(
        holder: IvyVideoViewHolder,
        position: Int
    ) {
        val videoData = videos[position]
        with(holder) {
            val role = PreferenceUtil.getString(
                cardView.context,
                "ROLE"
            )
            // The role is compared as exact strings, so a null or differently cased role counts as
            // neither Student nor Teacher.
            val isStudent = role == "Student"
            itemView.context.loadImage(
                videoData.thumbNailUrl.toString().toAssetUrl(),
                thumbnail,
                true
            )
            // A null result from the formatter hides the duration label instead of leaving stale
            // text in it.
            InteractionDateTimeUtil.formatMinutesSeconds(videoData.videoDuration)
                ?.let {
                    durationText.text = it
                } ?: run {
                ViewUtil.toggleView(durationText, false, false)
            }
            chapterText.text = videoData.chapterName
            titleText.text = videoData.videoTitle
            completedText.text = itemView.context.formatPercent(
                videoData.percentageCompleted
            )
            masteryText.text = itemView.context.formatScoreDefault(
                videoData.masteryLevel
            )
            // The download view's final visibility is decided at the showDownload toggle further
            // down, which runs after both this toggle and the lock branch.
            ViewUtil.toggleView(downloadView, true, false)

            // The video is locked only when isActive is exactly false for a Student. A null
            // isActive neither locks the card nor, further down, allows a download.
            if (videoData.isActive == false &&
                PreferenceUtil.getString(
                    cardView.context,
                    "ROLE"
                ) == "Student") {
                ViewUtil.toggleView(lockIcon, true, false)
                ViewUtil.toggleView(space, true, false)
                ViewUtil.toggleView(downloadView, false, false)
                ViewUtil.toggleView(lockWrapper, true, false)
            }
            ViewUtil.toggleView(masteryIcon, isStudent, false)
            ViewUtil.toggleView(completedIcon, isStudent, false)
            ViewUtil.toggleView(completedText, isStudent, false)
            ViewUtil.toggleView(masteryText, isStudent, false)

            // The signal is typed Any, so receivers must cast the Pair of VideoPojo and the role
            // string themselves.
            cardView.setOnClickListener {
                videoSignal.emit(
                    Pair(videoData, role)
                )
            }

            ViewUtil.toggleView(downloadView, showDownload, false)
            val isValidUser = role == "Student" ||
                role == "Teacher"
            // The Compose content is set only when all three conditions hold. For example, a
            // Teacher viewing an active video with showDownload true gets the button, while a null
            // role gets none.
            if (showDownload && videoData.isActive == true && isValidUser) {
                downloadView.setContent {
                    Scaffold { _ ->
                        Box(
                            modifier = Modifier.padding(
                                PaddingValues(0.dp),
                            ),
                            contentAlignment = Alignment.Center
                        ) {
                            // Keyed on videoId, so a new view model is created only when this
                            // composition is given a different video id.
                            val viewModel = remember(videoData.videoId) { IvyDownloadViewModel(scope) }
                            // A missing id or title becomes an empty string, and that empty id is
                            // also what resolveUrl passes to getEmbedUrl.
                            val videoId = videoData.videoId ?: ""
                            val videoTitle = videoData.videoTitle ?: ""
                            IvyDownloadButton(
                                context = cardView.context,
                                viewModel = viewModel,
                                videoId = videoId,
                                videoName = videoTitle,
                                onUrlResolved = {},
                                onVideoClicked = {
                                    onVideoIdSelected(it)
                                },
                                // Resolves the embed token for the download, or "" when unavailable
                                resolveUrl = {
                                    var token = ""
                                    val result = IvyPlayerModel()
                                        .getEmbedUrl(videoId)
                                    if (result is Result.Success) {
                                        // The token stays empty when the call fails or the token
                                        // is absent.
                                        result.data.embedToken?.let { ivyToken ->
                                            token = ivyToken
                                        }
                                    }
                                    token
                                },
                                onSignalReady = {
                                    onPausePressed.invoke(
                                        Pair(videoData.videoId, it)
                                    )
                                },
                                onDownloadRequested = {}
                            )
                        }
                    }
                }
            }
        }
    }

    // Has no members; the view holder implements it only as a marker type.
    interface IvyVideoItemView

    // Declared inner so that instances belong to an adapter instance. Every child view is looked
    // up once here when the holder is created, and each bind only reads these fields.
    inner class IvyVideoViewHolder(view: View) :
        RecyclerView.ViewHolder(view), IvyVideoItemView {
        val cardView: CardView = itemView.findViewById(R.id.cvVideoCard)
        val thumbnail: ImageView = itemView.findViewById(R.id.ivCard)
        val durationText: TextView = itemView.findViewById(R.id.tvVideoTime)
        val chapterText: TextView = itemView.findViewById(R.id.tvVideoName)
        val titleText: TextView = itemView.findViewById(R.id.tvVideoDetail)
        val completedText: TextView = itemView.findViewById(R.id.tvCompleted)
        val completedIcon: ImageView = itemView.findViewById(R.id.ivCardCompleted)
        val masteryIcon: ImageView = itemView.findViewById(R.id.ivCardMastery)
        val masteryText: TextView = itemView.findViewById(R.id.tvMastery)
        val lockWrapper: FrameLayout = itemView.findViewById(R.id.flViewWrapper)
        val lockIcon: ImageView = itemView.findViewById(R.id.ivVideoLocked)
        val space: Space = itemView.findViewById(R.id.spaceVideo)
        val downloadView: ComposeView = itemView.findViewById(
            R.id.cvDownload
        )
    }
}
