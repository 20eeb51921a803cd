/*
 * Binds a list of nullable videos into rows that show the chapter, the title, a thumbnail and a
 * Compose download button. A row whose video id appears in the current or failed download ids is
 * dimmed, and its play button and card work only while the network is connected. Each row's
 * download button gets a view model built on the adapter's shared main-thread scope. Button events
 * go out through the constructor callbacks, keyed by video id or by row position. Taps on the play
 * button or card go through IvyDownloadClickListener, which emits the row's item on signal.
 */
package com.ixrodor.features.dashboard.more.downloads.ivyDownloads.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.api.Result
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.subject.ivy.IvyPlayerModel
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.ivy.components.downloadButton.IvyDownloadButton
import com.ixrodor.ivy.components.downloadButton.IvyDownloadViewModel
import com.ixrodor.ivy.helper.IvyDownloadUtil
import com.ixrodor.ivy.signal.Signal as IvySignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class IvyDownloadAdapter(
    val items: MutableList<VideoPojo?>,
    private val context: Context,
    private val onVideoClicked: (videoId: String?) -> Unit = {},
    private val onDownloadRequested: (Int) -> Unit = {},
    private val onSignalReady: (Pair<String?, IvySignal<Boolean>>) -> Unit = {},
    private val onUrlResolved: (String) -> Unit
) : RecyclerView.Adapter<IvyDownloadAdapter.IvyDownloadViewHolder>() {

    // Every row's download view model runs on this one main-dispatcher scope, so cancelling this
    // Job stops all of their work together.
    val scope = CoroutineScope(Dispatchers.Main + Job())

    // Carries the item of any tapped play button or card, emitted by IvyDownloadClickListener; the
    // value is null when the row's item is null.
    val signal = Signal<VideoPojo?>()

    // Looks up each child view once per inflated row, so binds reuse the references instead of
    // searching the layout again.
    inner class IvyDownloadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val playButton: ImageView = itemView.findViewById(R.id.ivVideoPlayButton)
        val card: CardView = itemView.findViewById(R.id.cvVideoCard)
        val thumbnail: ImageView = itemView.findViewById(R.id.ivVideoThumbnail)
        val downloadView: ComposeView = itemView.findViewById(R.id.cvDownload)
        val chapterText: TextView = itemView.findViewById(R.id.tvVideoClass)
        val titleText: TextView = itemView.findViewById(R.id.tvVideoTitle)
        val sizeText: TextView = itemView.findViewById(R.id.tvVideoSize)
    }

    override fun onBindViewHolder(holder: IvyDownloadViewHolder, position: Int) {
        val item = items[position]

        // Listeners are made again on each bind so that a recycled holder reports the item it now
        // shows; mode 0 is the play button and mode 1 the card.
        holder.playButton.setOnClickListener(IvyDownloadClickListener(this, item, 0))
        holder.card.setOnClickListener(IvyDownloadClickListener(this, item, 1))
        val ivyCurrentDownloadIds = IvyDownloadUtil.getCurrentDownloadIds()
        if (ivyCurrentDownloadIds.contains(item?.videoId) ||
            IvyDownloadUtil.getFailedDownloadIds().contains(item?.videoId)
        ) {
            // Rows whose download is running or has failed drop to 40% opacity, and their playback
            // controls follow the current network state.
            holder.titleText.alpha = 0.4f
            holder.chapterText.alpha = 0.4f
            val isNetworkConnected = NetworkUtil.isNetworkConnected(holder.card.context)
            ViewUtil.toggleView(holder.playButton, isNetworkConnected, false)
            holder.card.isClickable = isNetworkConnected
        } else {
            // Every value set in the dimmed branch is reset here, because a recycled holder would
            // otherwise keep the dim and disabled state of its previous row.
            holder.titleText.alpha = 1f
            holder.chapterText.alpha = 1f
            ViewUtil.toggleView(holder.playButton, true, false)
            holder.card.isClickable = true
        }

        // Content is replaced on each bind. The view model is remembered inside the composition
        // for the row's video, so recomposition keeps the same instance on the shared scope.
        holder.downloadView.setContent {
            val downloadViewModel = remember(item?.videoId) { IvyDownloadViewModel(scope) }
            // Each item fetches its own embed token for the download button.
            IvyDownloadButton(
                context = holder.card.context,
                viewModel = downloadViewModel,
                videoId = item?.videoId ?: "",
                videoName = item?.videoTitle ?: "",
                onUrlResolved = { url -> onUrlResolved(url) },
                resolveUrl = {
                    val ivyPlayerModel = IvyPlayerModel()
                    val result = ivyPlayerModel.getEmbedUrl(item?.videoId ?: "")
                    var token = ""
                    if (result is Result.Success) {
                        token = result.data.embedToken ?: ""
                    }
                    token
                },
                onSignalReady = { signal ->
                    onSignalReady(Pair(item?.videoId, signal))
                },
                onVideoClicked = { _ ->
                    onVideoClicked(item?.videoId)
                },
                onDownloadRequested = {
                    onDownloadRequested(position)
                }
            )
        }

        holder.chapterText.text = item?.chapterName
        holder.titleText.text = item?.videoTitle
        context.loadImage(
            item?.thumbNailUrl.toString().toAssetUrl(),
            holder.thumbnail,
            true
        )
    }

    // Inflates without attaching to the parent, because RecyclerView attaches each row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IvyDownloadViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.ivy_download_item, parent, false)
        return IvyDownloadViewHolder(itemView)
    }

    // Reads the public mutable list directly, so anyone who changes items has to notify the
    // adapter to keep the count and rows in step.
    override fun getItemCount(): Int {
        return items.size
    }
}
