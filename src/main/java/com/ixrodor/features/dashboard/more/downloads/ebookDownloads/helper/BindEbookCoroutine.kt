/*
 * Fills one row of EbookDownloadsAdapter for the item at the given position. It first sets the
 * thumbnail, titles and completion percent. Then it waits for the previously-downloaded check, and
 * inside mainScope it refreshes the row and places a Compose download control in
 * holder.downloaderView. Each callback object built here gets the adapter, holder, position or
 * pojo, so it can later update this same row. bind must run for each row, and its last step either
 * cancels the adapter's pending work or shows the card.
 */
package com.ixrodor.features.dashboard.more.downloads.ebookDownloads.helper

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.ixrodor.app.R
import com.ixrodor.components.compose.EbookDownloader
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.getEbookDetail
import com.ixrodor.utils.isEbookPreviouslyDownloaded
import com.ixrodor.utils.formatPercent
import com.ixrodor.utils.getDownloaderState
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.loadImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BindEbookCoroutine(
    private val adapter: EbookDownloadsAdapter,
    private val position: Int,
    private val holder: EbookDownloadsAdapter.EbookViewHolder,
    private val mainScope: CoroutineScope,
    private val localErrorSignal: Signal<Pair<String, String>>,
    private val downloadSignal: Signal<Int>
) {
    fun bind() {
        // The item can be null. Every field then reads through safe calls, so the texts become
        // null and loadImage falls back to the R.drawable.no placeholder.
        val pojo = adapter.items[position]

        /** set basic contents of the card */
        adapter.context.loadImage(pojo?.thumbnailUrl ?: "", holder.ebookImage, placeholder = R.drawable.no)
        holder.titleText.text = pojo?.bookName
        holder.categoryText.text = pojo?.aPolloSubjectName
        holder.dateText.text = pojo?.planEndDate

        // The id can be null, and both lookups receive it as it is.
        val bookId: String? = pojo?.bookId
        val downloadState = getDownloaderState(bookId)
        val ebookDetail: EbookDetailPojo? = getEbookDetail(bookId)

        // The completion text and icon appear only when isNotEmpty accepts the value.
        // formatPercent receives it converted to Double, or null.
        val completionDegree = ebookDetail?.completion
        holder.completedText.text =
            formatPercent(holder.completedText.context, completionDegree?.toDouble())
        ViewUtil.toggleView(
            holder.completedText,
            isNotEmpty(completionDegree)
        )
        ViewUtil.toggleView(
            holder.completedIcon,
            isNotEmpty(completionDegree)
        )
        // This runs after the toggles above, so on the teacher dashboard both views end up hidden
        // whatever the completion value is.
        if (adapter.teacherDashboardActivity != null) {
            /** don't show on the teacher dashboard */
            ViewUtil.toggleView(
                holder.completedText,
                false
            )
            ViewUtil.toggleView(
                holder.completedIcon,
                false
            )
        }
        // Every call to bind appends this row's card to adapter.downloads.
        adapter.downloads.add(holder.cardView)

        // The click handler is built from the stored detail, which may be null, not from the
        // adapter item.
        holder.cardView.setOnClickListener(AudioLoadTask(adapter, ebookDetail))

        // Everything in this block waits for the asynchronous answer and then runs inside
        // mainScope. The code after this call does not wait for it.
        isEbookPreviouslyDownloaded(bookId.toString()) { isDownloaded -> mainScope.launch {
            // The row's alpha, delete icon and download icon follow the stored state.
            DownloadItemRefreshAction(mainScope, adapter, position, pojo, holder, downloadSignal)()

            // The host view is made visible without animation before its Compose content is set.
            ViewUtil.toggleView(holder.downloaderView, show = true, isAnimate = false)
            holder.downloaderView.setContent {
                // The preference is read only on the first composition. After that the flag
                // changes only through setIsDownloading, which the callbacks below hold.
                val (isDownloading, setIsDownloading) = remember {
                    mutableStateOf(
                        PreferenceUtil.getPreferences(adapter.context)
                            .getBoolean("DOWNLOADING_EBOOKS" + bookId, false)
                    )
                }
                // The progress stays at 0. Alpha 0 hides the indicator but keeps its size in the
                // layout, so the row does not shift when the flag changes.
                CircularProgressIndicator(
                    progress = 0f,
                    modifier = Modifier
                        .alpha(if (isDownloading) 1f else 0f)
                        .width(dimensionResource(R.dimen.padding205))
                        .height(dimensionResource(R.dimen.padding205))
                        .padding(dimensionResource(R.dimen.padding)),
                    color = colorResource(R.color.primary)
                )
                // The progress, error and state callbacks receive the same setter, so each can
                // switch the indicator above on or off.
                EbookDownloader(
                    context = holder.cardView.context,
                    ebookDetail = pojo,
                    hideDownloadIcon = isDownloading,
                    onError = DownloadResultCallback(setIsDownloading, mainScope, adapter, position, isDownloaded, downloadState, holder),
                    toggleProgress = DownloadToggleCallback(setIsDownloading, holder, pojo),
                    confirmDelete = SignalRefreshCallback(adapter, pojo, isDownloaded),
                    handleDownloadClick = SignalPojoCallback(adapter, pojo),
                    onNetworkError = { NetworkErrorUpdate(isDownloaded, downloadState, holder, adapter)() },
                    showDividerLine = true,
                    isPopUpList = true,
                    getEbook = DownloadCompleteAction(adapter, pojo),
                    deleteEbookPackage = RemoveDownloadAction(adapter, mainScope, downloadSignal, pojo, holder, position),
                    isEbookDeletedSignal = localErrorSignal,
                    dashboardActivity = adapter.dashboardActivity,
                    teacherDashboardActivity = adapter.teacherDashboardActivity,
                    onEbookDownloadDone = DownloadItemRefreshAction(mainScope, adapter, position, pojo, holder, downloadSignal),
                    onPermissionGranted = downloadSignal
                )
            }
        } }

        // This runs right after the check is started, usually before the launched block. The card
        // is shown only when the adapter is not downloading.
        if (adapter.isDownloading) adapter.onCancel()
        else ViewUtil.toggleView(holder.cardView, show = true, isAnimate = false)
    }
}
