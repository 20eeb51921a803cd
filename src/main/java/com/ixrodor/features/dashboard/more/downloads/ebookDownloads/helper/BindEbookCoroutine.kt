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
import com.ixrodor.utils.EbookDownloaderState
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.checkEbookPreviouslyDownloaded
import com.ixrodor.utils.findEbookDetail
import com.ixrodor.utils.formatPercent
import com.ixrodor.utils.getDownloaderState
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.loadImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Binds the adapter item at one position to its view holder, wiring download state, click handling
 * and the Compose downloader for that ebook.
 */
class BindEbookCoroutine(
    private val adapter: EbookDownloadsAdapter,
    private val position: Int,
    private val holder: EbookDownloadsAdapter.EbookViewHolder,
    private val mainScope: CoroutineScope,
    private val localErrorSignal: Signal,
    private val downloadSignal: Signal
) {
    fun bind() {
        // The item may be null, so every read below goes through safe calls.
        val pojo = adapter.items[position]

        /** set basic contents of the card */
        loadImage(adapter.context, pojo?.thumbnailUrl ?: "", holder.ebookImage, placeholder = R.drawable.no)
        holder.titleText.text = pojo?.bookName
        holder.categoryText.text = pojo?.aPolloSubjectName
        holder.dateText.text = pojo?.planEndDate

        val bookId: String? = pojo?.bookId
        // The state is read once per bind and handed to the callbacks below as a fixed value.
        val downloadState = bookId.getDownloaderState()
        val ebookDetail: EbookDetailPojo? = bookId.findEbookDetail()

        val completionDegree = ebookDetail?.completion
        holder.completedText.text =
            formatPercent(holder.completedText.context, completionDegree?.toDouble())
        ViewUtil.showView(
            holder.completedText,
            isNotEmpty(completionDegree)
        )
        ViewUtil.showView(
            holder.completedIcon,
            isNotEmpty(completionDegree)
        )
        // This must run after the visibility set above, because it overrides it to hidden whenever
        // a teacher dashboard is attached.
        if (adapter.teacherDashboardActivity != null) {
            /** don't show on the teacher dashboard */
            ViewUtil.showView(
                holder.completedText,
                false
            )
            ViewUtil.showView(
                holder.completedIcon,
                false
            )
        }
        adapter.downloads.add(holder.cardView)

        holder.cardView.setOnClickListener(AudioLoadTask(adapter, ebookDetail))

        checkEbookPreviouslyDownloaded(bookId) { isDownloaded ->
            when (downloadState) {
                EbookDownloaderState.NOT_STARTED -> {
                    // Only the not-started state sets a click listener on the download button. The
                    // failed and other states set none here.
                    mainScope.launch(block = EbookStartCoroutine(holder, adapter))
                    holder.downloadButton.setOnClickListener(
                        EbookClickListener(
                            position,
                            holder,
                            adapter,
                            pojo,
                            localErrorSignal,
                            mainScope
                        )
                    )
                }
                EbookDownloaderState.FAILED -> {
                    mainScope.launch(block = EbookFailedCoroutine(holder, adapter))
                }
                else -> {
                    // Covers every state other than NOT_STARTED and FAILED.
                    mainScope.launch(block = EbookCompletedCoroutine(holder))
                }
            }

            ViewUtil.toggleView(holder.downloaderView, show = true, progressView = false)
            holder.downloaderView.setContent {
                // The flag is kept per book under "DOWNLOADING_EBOOKS" plus the book id, and
                // defaults to false when absent. A null id makes the key "DOWNLOADING_EBOOKSnull".
                // `remember` keeps the first value across recompositions, and only the setter
                // passed to the callbacks changes it afterwards.
                val (isDownloading, setIsDownloading) = remember {
                    mutableStateOf(
                        PreferenceUtil.getPreferences(adapter.context)
                            .getBoolean("DOWNLOADING_EBOOKS" + bookId, false)
                    )
                }
                // Alpha, not removal, hides the indicator, so it keeps its size and the layout
                // does not shift when downloading toggles.
                CircularProgressIndicator(
                    progress = 0f,
                    modifier = Modifier
                        .alpha(if (isDownloading) 1f else 0f)
                        .width(dimensionResource(R.dimen.padding205))
                        .height(dimensionResource(R.dimen.padding205))
                        .padding(dimensionResource(R.dimen.padding)),
                    color = colorResource(R.color.primary)
                )
                // The start, cancel and state callbacks receive the same setter, so each can
                // switch the indicator above on or off.
                EbookDownloader(
                    context = holder.cardView.context,
                    pojo = pojo,
                    isDownloading = isDownloading,
                    onStateChanged = EbookStateCallback(
                        isDownloadingSetter = setIsDownloading,
                        mainScope = mainScope,
                        adapter = adapter,
                        position = position,
                        isDownloaded = isDownloaded,
                        downloadState = downloadState,
                        holder = holder
                    ),
                    onCancel = EbookCancelCallback(
                        isDownloadingSetter = setIsDownloading,
                        holder = holder,
                        pojo = pojo
                    ),
                    onDelete = EbookDeleteCallback(
                        adapter = adapter,
                        pojo = pojo
                    ),
                    onRefresh = EbookRefreshCallback(
                        adapter = adapter,
                        pojo = pojo,
                        isDownloaded = isDownloaded
                    ),
                    onStart = EbookStartCallback(
                        isDownloadingSetter = setIsDownloading,
                        mainScope = mainScope,
                        adapter = adapter,
                        isDownloaded = isDownloaded,
                        downloadState = downloadState,
                        holder = holder
                    ),
                    shouldOverwrite = true,
                    isDownloaded = isDownloaded,
                    onOpen = EbookOpenCallback(
                        adapter = adapter,
                        pojo = pojo
                    ),
                    onDownloadSignal = EbookSignalCallback(
                        adapter = adapter,
                        mainScope = mainScope,
                        localSignal = downloadSignal,
                        pojo = pojo,
                        holder = holder,
                        position = position
                    ),
                    errorSignal = localErrorSignal,
                    dashBoardActivity = adapter.dashboardActivity,
                    teacherActivity = adapter.teacherDashboardActivity,
                    animate = EbookErrorCallback(
                        adapter = adapter,
                        pojo = pojo,
                        mainScope = mainScope,
                        position = position,
                        holder = holder,
                        localSignal = downloadSignal
                    ),
                    downloadSignal = downloadSignal
                )
            }
        }

        // While the adapter reports an active download, the adapter's cancel is run and the card
        // is not shown here.
        if (adapter.isDownloading) adapter.onCancel()
        else ViewUtil.toggleView(holder.cardView, show = true, progressView = false)
    }
}
